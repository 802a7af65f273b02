/*
 * Builds a screen that lists the user's OTT movies and series in a vertical RecyclerView, filled
 * page by page from UserOttMovSerViewModel. onCreate binds the views by hand and makes sure the
 * SharedPrefUtil singleton exists. It then gets the view model, puts an adapter over a list that
 * starts empty, and registers handlers on the view model's message, error, list and last-page
 * streams. Finally it requests page currentPage and attaches a LoadMoreListener. Every listener,
 * observer and handler is given this activity, so the public paging fields and adapter here are
 * the state they share with it.
 */
package com.pellenex.freelivetv.movies.ui.userspecific

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bindings.ActivityUserOttMovSerBinding
import com.pellenex.freelivetv.R
import app.movies.adapters.OttMovSerViewAllAdapter
import app.home2.LoadMoreListener
import app.prefs.SharedPrefUtil
import app.userspecific.OttMovSerClickListener
import app.userspecific.OttMovSerObserver
import app.userspecific.OttMovSerResultHandler
import app.userspecific.UserOttMovSerViewModel

class UserOttMovSerActivity : AppCompatActivity() {
    companion object {
        /**
         * Index 0 is passed to the click listener, the first observer and the first result
         * handler; the other registrations pass the literal 1.
         */
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: ActivityUserOttMovSerBinding
    val TAG: String = "UserMoviesActivity"
    lateinit var userMovieList: ArrayList<Any>
    lateinit var userOttMovSerViewModel: UserOttMovSerViewModel

    lateinit var adapter: OttMovSerViewAllAdapter
    /**
     * The getter just returns adapter, so reading it before onCreate assigns adapter throws
     * UninitializedPropertyAccessException.
     */
    val ottMovSerViewAllAdapter: OttMovSerViewAllAdapter
        get() = adapter
    /**
     * Page 1 is the first page requested; a new activity instance, such as one created after a
     * configuration change, starts again at 1.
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


        // Inflate the layout and look up its views, failing on the first missing one
        val view = layoutInflater.inflate(2131558497, null, false)
        // findChildViewById returns null when the id is absent, and the elvis turns that into an
        // exception whose message carries the name from getResourceName.
        val backButton = ViewBindings.findChildViewById<ImageView>(view, 2131362094)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362094))
        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131362182)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362182))
        val detailText = ViewBindings.findChildViewById<TextView>(view, 2131362389)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362389))
        val listView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363284)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363284))
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363312)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363312))
        // A layout whose root is not a ConstraintLayout fails here with ClassCastException.
        val layout = view as ConstraintLayout
        binding = ActivityUserOttMovSerBinding(layout, backButton, titleText, detailText, listView, progressBar, 14)
        setContentView(layout)

        // Make sure the shared preferences singleton exists
        if (SharedPrefUtil.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance; only the first to enter assigns it.
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }

        // ViewModelProvider scoped to this activity hands back the same view model after a
        // configuration change, so its streams outlive the activity's own fields.
        userOttMovSerViewModel = ViewModelProvider(this)[UserOttMovSerViewModel::class.java]
        userMovieList = ArrayList()

        // Set up back button click listener
        binding.backButton.setOnClickListener(
            OttMovSerClickListener(
                this,
                DEFAULT_INDEX
            )
        )


        binding.progressBar.visibility = View.VISIBLE
        // The adapter receives the list created just above, which is still empty here.
        adapter = OttMovSerViewAllAdapter(this, userMovieList)
        binding.listView.adapter = adapter


        val title = getString(R.string.user_ott_movies_series)
        binding.titleText.text = title


        // The message and error streams each get their own OttMovSerObserver, told apart only by
        // the second argument, 0 or 1.
        userOttMovSerViewModel.userOttMovSerMessage.observe(this,
            OttMovSerObserver(
                this,
                DEFAULT_INDEX
            )
        )
        userOttMovSerViewModel.errorTypes.observe(this,
            OttMovSerObserver(
                this,
                1
            )
        )

        // Requesting before the list observers are added loses nothing: an observer registered
        // during onCreate gets the latest LiveData value once the activity starts.
        userOttMovSerViewModel.pageLoader.loadPage(currentPage)

        // The list and last-page streams use OttMovSerResultHandler instead, again with indices 0
        // and 1.
        userOttMovSerViewModel.userOttMovSerList.observe(this,
            OttMovSerResultHandler(
                this,
                DEFAULT_INDEX
            )
        )
        userOttMovSerViewModel.isLastPageMsg.observe(this,
            OttMovSerResultHandler(
                this,
                1
            )
        )


        val layoutManager = LinearLayoutManager(this)
        // The same LinearLayoutManager is handed to LoadMoreListener below, so replacing the
        // list's layout manager means giving the listener the new one too.
        binding.listView.layoutManager = layoutManager
        try {
            if (scrollListener == null) { // Only add listener if not already added
                scrollListener = LoadMoreListener(
                    7,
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
