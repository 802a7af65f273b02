/*
 * Shows popular movies in a two-column grid that grows page by page. onCreate binds the layout,
 * obtains the shared SharedPrefUtil instance, and creates the view model and an adapter over an
 * empty list. It then observes loading, token and error state, requests page 1, and only
 * afterwards observes results and failures. A LoadMoreListener is added once to the RecyclerView
 * for later pages. The observers and the scroll listener receive the activity itself, and the view
 * model, list, flags, page counter and accessor properties are public.
 */
package com.pellenex.freelivetv.movies.ui.popularmovies

import app.adapters.MoviesByGenreAdapter
import app.binding.ProgressListBinding
import app.callbacks.ActivityMessageObserver
import app.home2.LoadMoreListener
import app.lambdas.PopularMoviesObserver
import app.lambdas.PopularMoviesViewModel
import app.prefs.SharedPrefUtil
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.TokenResponse
import listeners.AccessTokenListener
import java.util.ArrayList

class PopularMoviesActivity : AppCompatActivity(), AccessTokenListener {

    lateinit var popularMoviesViewModel: PopularMoviesViewModel
    private lateinit var adapter: MoviesByGenreAdapter
    lateinit var relatedMoviesList: ArrayList<Movie>
    private lateinit var sessionManager: SharedPrefUtil
    /**
     * Starts null; nothing in this file assigns it.
     */
    var tokenResponse: TokenResponse? = null

    private val tag = "PopularMoviesActivity"
    // The names the popular-movies observer uses.
    val TAG: String
        get() = tag
    val sharedPrefUtil: SharedPrefUtil
        get() = sessionManager
    val moviesAdapter: MoviesByGenreAdapter
        get() = adapter
    /**
     * Both flags start false, and nothing in this file changes them.
     */
    var isLoadingMore = false
    var isFirstLoad = false

    lateinit var binding: ProgressListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // bind the layout, failing on the first missing view
        val rootView = layoutInflater.inflate(2131558470, null, false)
        // Only the back button, title, RecyclerView and progress bar go into the binding; the two
        // RelativeLayout lookups only make a missing view fail fast.
        val backButton = ViewBindings.findChildViewById<ImageView>(rootView, 2131362094)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131362094))
        val titleText = ViewBindings.findChildViewById<TextView>(rootView, 2131362389)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131362389))
        ViewBindings.findChildViewById<RelativeLayout>(rootView, 2131362605)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131362605))
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, 2131363284)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363284))
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, 2131363312)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363312))
        ViewBindings.findChildViewById<RelativeLayout>(rootView, 2131363837)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363837))
        // The cast assumes the inflated root is a RelativeLayout; any other root type throws
        // ClassCastException.
        val rootLayout = rootView as RelativeLayout
        binding = ProgressListBinding(rootLayout, backButton, titleText, recyclerView, progressBar)
        setContentView(rootLayout)

        // This is double-checked locking. The outer test skips the lock once an instance exists,
        // and the inner test stops a thread that waited on the lock from creating a second
        // instance.
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        // The !! relies on the block above having set the instance.
        sessionManager = SharedPrefUtil.instance!!

        // listeners
        binding.backButton.setOnClickListener {

            finish()
        }

        // set up the view model
        popularMoviesViewModel = ViewModelProvider(this).get(PopularMoviesViewModel::class.java)

        // related movies blank initially
        relatedMoviesList = ArrayList()

        // The grid has two columns, and the same manager is passed to the LoadMoreListener below.
        val manager = GridLayoutManager(this, 2)
        binding.recyclerView.layoutManager = manager

        // The progress bar is made visible before the first page is requested.
        binding.progressBar.visibility = View.VISIBLE
        // The adapter starts over the empty list created above and gets null as its third
        // argument.
        adapter = MoviesByGenreAdapter(this@PopularMoviesActivity, relatedMoviesList,null )
        binding.recyclerView.adapter = adapter

        // observers
        val loginData = LoginData()
        loginData.password = "YOUR_PASSWORD"
        loginData.username = "demo_user"

        // The loading, token and error observers are in place before loadPage is called, so state
        // the first request produces already has listeners.
        popularMoviesViewModel.isLoading.observe(this, PopularMoviesObserver(this, 0))
        // The token observer also receives the login data built above.
        popularMoviesViewModel.tokenState.observe(this,ActivityMessageObserver(this,loginData,12))
        popularMoviesViewModel.errorTypes.observe(this, PopularMoviesObserver(this, 1))

        // get first batch
        popularMoviesViewModel.loadPage(page)

        // The result and failure observers are attached only after the first page has been
        // requested.
        popularMoviesViewModel.moviesResult.observe(this, PopularMoviesObserver(this, 2))
        popularMoviesViewModel.moviesFailure.observe(this,PopularMoviesObserver(this,3))

        // set load more listener
        try {
            // scrollListener starts null, so the first pass always adds a listener; the check
            // stops a second listener being added if this code runs again.
            if (scrollListener == null) {
                scrollListener = LoadMoreListener(4, manager, this)
                binding.recyclerView.addOnScrollListener(scrollListener!!)
            }
        } catch (ignored: Exception) {
        }

    }
    /**
     * This is required by AccessTokenListener; the body is empty, so the callback does nothing
     * here.
     */
    override fun onContentUpdated() {

    }


    companion object {
        private const val defaultIndex = 0
    }

    /**
     * Although page is declared after onCreate, it is set when the object is built, so it is
     * already 1 when onCreate requests the first batch.
     */
    var page = 1
    var query = ""

    // pagination
    protected var scrollListener: LoadMoreListener? = null

}
