/*
 * Shows a vertically scrolling, paged list of the user's movies. onCreate inflates the generated
 * list binding and makes sure the SharedPrefUtil singleton exists. It then sets an adapter over an
 * empty list and registers one UserSpecificMoviesObserver on each view-model stream, with indices
 * 0 to 3. Last, it requests page currentPage and attaches a LoadMoreListener given this activity.
 * onItemClick logs an analytics event for a tapped title before starting OttMovieDetailsActivity
 * with that title's id, name and poster.
 */
package com.pellenex.freelivetv.movies.ui.userspecific

import com.pellenex.freelivetv.movies.ui.OttMovieDetailsActivity
import com.pellenex.freelivetv.movies.models.userspecific.UserSpecificMovieItem
import app.analytics.AnalyticsLogger
import android.content.Intent
import app.adapters.UserMoviesAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListFragmentBinding
import com.pellenex.freelivetv.R
import app.home2.LoadMoreListener
import app.prefs.SharedPrefUtil
import app.userspecific.UserSpecificMoviesClickListener
import app.userspecific.UserSpecificMoviesObserver
import app.userspecific.UserSpecificMoviesViewModel

class UserSpecificMoviesActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: ListFragmentBinding
    val TAG: String = "UserMoviesActivity"
    lateinit var userMovieList: ArrayList<UserSpecificMovieItem>
    lateinit var userSpecificMoviesViewModel: UserSpecificMoviesViewModel

    lateinit var adapter: UserMoviesAdapter
    /**
     * The getter returns adapter, so using it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    val userSpecificMoviesAdapter: UserMoviesAdapter
        get() = adapter
    /**
     * Page 1 is requested on every onCreate, because a recreated activity starts with this field
     * back at its initial value.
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


        binding = ListFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Make sure the shared preferences singleton exists
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                // The inner check keeps a thread that waited on the lock from replacing the
                // instance another thread has already created.
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }

        // The view model survives configuration changes, while this activity's paging fields start
        // over.
        userSpecificMoviesViewModel = ViewModelProvider(this)[UserSpecificMoviesViewModel::class.java]
        userMovieList = ArrayList()

        // On this screen the click listener goes on logoImage from ListFragmentBinding, with index
        // 0.
        binding.logoImage.setOnClickListener(
            UserSpecificMoviesClickListener(
                this,
                DEFAULT_INDEX
            )
        )


        binding.progressBar.visibility = View.VISIBLE
        adapter = UserMoviesAdapter(this, userMovieList)
        binding.listView.adapter = adapter


        val title = getString(R.string.user_movies)
        binding.titleText.text = title


        // One observer class serves all four streams, told apart by index: 0 for the message, 1
        // for errors, 2 for the list and 3 for the last page.
        userSpecificMoviesViewModel.userSpecificMoviesMsg.observe(this,
            UserSpecificMoviesObserver(
                this,
                DEFAULT_INDEX
            )
        )
        userSpecificMoviesViewModel.errorTypes.observe(this,
            UserSpecificMoviesObserver(
                this,
                1
            )
        )

        // Because observers added in onCreate receive the latest LiveData value once the activity
        // starts, making the request before registering indices 2 and 3 drops no result.
        userSpecificMoviesViewModel.pageLoader.loadPage(currentPage)

        userSpecificMoviesViewModel.userSpecificMoviesList.observe(this,
            UserSpecificMoviesObserver(
                this,
                2
            )
        )
        userSpecificMoviesViewModel.isLastPageMsg.observe(this,
            UserSpecificMoviesObserver(
                this,
                3
            )
        )


        val layoutManager = LinearLayoutManager(this)
        binding.listView.layoutManager = layoutManager

        try {
            if (scrollListener == null) { // Only add listener if not already added
                // The listener is given the same layoutManager that the list uses.
                scrollListener = LoadMoreListener(
                    8,
                    layoutManager,
                    this
                )
                binding.listView.addOnScrollListener(scrollListener!!)
            }
        } catch (e: Exception) {
            // Failures while attaching the scroll listener are ignored
        }

    }

    /** A tapped title opens its details screen. */
    fun onItemClick(item: UserSpecificMovieItem) {
        // The event fields come from the item, while genre, click type and platform are fixed; for
        // example, a title "Alpha" with mediaId "m1" logs selection_name Alpha and titleId m1.
        val bundle = Bundle()
        bundle.putString("selection_name", item.title)
        bundle.putString("titleId", item.mediaId)
        bundle.putString("imgLink", item.poster)
        bundle.putString("genreName", "User Specific Movies")
        bundle.putString("click_type", "Title")
        bundle.putString("Platform", "NA")
        // The event is logged before navigation, so it is recorded even if startActivity then
        // throws.
        AnalyticsLogger.logEvent("OTT", false, bundle)
        // The details screen can find these values only under these exact extra keys; it receives
        // the same mediaId, title and poster that were logged.
        val intent = Intent(this, OttMovieDetailsActivity::class.java)
        intent.putExtra("ott_movie_id", item.mediaId)
        intent.putExtra("ott_movie_name", item.title)
        intent.putExtra("ott_movie_icon_url", item.poster)
        startActivity(intent)
    }
}
