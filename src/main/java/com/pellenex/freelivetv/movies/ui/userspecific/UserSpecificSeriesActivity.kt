/*
 * Shows a vertically scrolling, paged list of the user's series. onCreate inflates the generated
 * list binding and makes sure the SharedPrefUtil singleton exists. It sets an adapter over an
 * empty list and registers one SeriesResultObserver on each of the view model's message, error,
 * list and last-page streams. It then requests page currentPage and attaches a LoadMoreListener
 * given this activity, which can reach the public paging fields and adapter.
 */
package com.pellenex.freelivetv.movies.ui.userspecific

import com.pellenex.freelivetv.movies.models.userspecific.UserSpecificSeriesItem
import app.adapters.UserSeriesAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListFragmentBinding
import com.pellenex.freelivetv.R
import app.home2.LoadMoreListener
import app.prefs.SharedPrefUtil
import app.userspecific.SeriesClickListener
import app.userspecific.SeriesResultObserver
import app.userspecific.UserSpecificSeriesViewModel

class UserSpecificSeriesActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: ListFragmentBinding
    val TAG: String = "UserSeriesActivity"
    lateinit var userSeriesList: ArrayList<UserSpecificSeriesItem>
    lateinit var userSpecificSeriesViewModel: UserSpecificSeriesViewModel

    lateinit var adapter: UserSeriesAdapter
    /**
     * The getter returns adapter and throws UninitializedPropertyAccessException if read before
     * onCreate assigns it.
     */
    val userSpecificSeriesAdapter: UserSeriesAdapter
        get() = adapter
    /**
     * A new activity instance starts back at page 1, so loadPage is called with 1 after every
     * recreation.
     */
    var currentPage = 1
    var isLoading =
        false
    var isLastPage =
        false


    var scrollListener: LoadMoreListener? = null
    var searchQuery = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = ListFragmentBinding.inflate( layoutInflater)
        setContentView(binding.root)

        // Make sure the shared preferences singleton exists
        if (SharedPrefUtil.instance == null) {
            // The second check under the lock keeps two racing threads from both creating the
            // singleton.
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }

        // Scoped to this activity, the view model outlives configuration changes, while the list
        // and fields here are rebuilt.
        userSpecificSeriesViewModel = ViewModelProvider(this)[UserSpecificSeriesViewModel::class.java]
        userSeriesList = ArrayList()

        // The click listener goes on logoImage, with index 0.
        binding.logoImage.setOnClickListener(
            SeriesClickListener(
                this,
                DEFAULT_INDEX
            )
        )


        binding.progressBar.visibility = View.VISIBLE
        adapter = UserSeriesAdapter(this, userSeriesList)
        binding.listView.adapter = adapter


        val title = getString(R.string.user_series)
        binding.titleText.text = title


        // A single observer class handles all four streams, told apart by index: 0 for the
        // message, 1 for errors, 2 for the list and 3 for the last page.
        userSpecificSeriesViewModel.userSpecificSeriesMsg.observe(this,
            SeriesResultObserver(
                this,
                DEFAULT_INDEX
            )
        )
        userSpecificSeriesViewModel.errorTypes.observe(this,
            SeriesResultObserver(
                this,
                1
            )
        )

        // Observers registered during onCreate still get the latest LiveData value once the
        // activity starts, so requesting first misses nothing.
        userSpecificSeriesViewModel.pageLoader.loadPage(currentPage)

        userSpecificSeriesViewModel.userSpecificSeriesList.observe(this,
            SeriesResultObserver(
                this,
                2
            )
        )
        userSpecificSeriesViewModel.isLastPageMsg.observe(this,
            SeriesResultObserver(
                this,
                3
            )
        )


        // This LinearLayoutManager is also handed to LoadMoreListener below, so the two must stay
        // the same instance.
        val layoutManager = LinearLayoutManager(this)
        binding.listView.layoutManager = layoutManager

        try {
            if (scrollListener == null) { // Only add listener if not already added
                scrollListener = LoadMoreListener(
                    9,
                    layoutManager,
                    this
                )
                binding.listView.addOnScrollListener(scrollListener!!)
            }
        } catch (e: Exception) {
            // Failures while attaching the scroll listener are ignored
        }

    }
}
