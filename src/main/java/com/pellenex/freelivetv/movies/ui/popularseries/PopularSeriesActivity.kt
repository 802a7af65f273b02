/*
 * Shows popular series in a two-column grid that loads more pages as the list scrolls. onCreate
 * binds the layout, takes the shared SharedPrefUtil instance, and creates the view model and an
 * adapter over an empty list. It then observes loading, token and error state, asks the view
 * model's page loader for page 1, and then observes results and failures. One LoadMoreListener is
 * attached to the RecyclerView for later pages. Each observer and the scroll listener gets the
 * activity itself, whose view model, list, adapter and page counter are public.
 */
package com.pellenex.freelivetv.movies.ui.popularseries

import app.home2.LoadMoreListener
import app.prefs.SharedPrefUtil
import app.binding.ProgressListBinding
import app.callbacks.ActivityMessageObserver
import series.SeriesObserver
import movies.seriesbygenre.callbacks.SeriesByGenreViewModel
import app.adapters.SeriesByGenreAdapter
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
import com.pellenex.freelivetv.movies.models.Series
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.TokenResponse
import listeners.AccessTokenListener
import java.util.ArrayList

class PopularSeriesActivity : AppCompatActivity(), AccessTokenListener {

    lateinit var seriesByGenreViewModel: SeriesByGenreViewModel
    lateinit var adapter: SeriesByGenreAdapter
    lateinit var relatedSeriesList: ArrayList<Series>
    lateinit var sessionManager: SharedPrefUtil
    /**
     * Starts null; nothing in this file sets it.
     */
    var tokenResponse: TokenResponse? = null

    private val tag = "PopularSeriesActivity"
    /**
     * The isLoadingMore flag is private and the isFirstLoad flag is public, both start false, and
     * this file never changes them.
     */
    private var isLoadingMore = false
    var isFirstLoad = false

    lateinit var binding: ProgressListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // bind the layout, failing on the first missing view
        val rootView = layoutInflater.inflate(2131558471, null, false)
        // The binding keeps only the back button, title, RecyclerView and progress bar; the other
        // three lookups only make a missing view throw during onCreate.
        val backButton = ViewBindings.findChildViewById<ImageView>(rootView, 2131362094)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131362094))
        ViewBindings.findChildViewById<TextView>(rootView, 2131362182)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131362182))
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
        // The cast assumes the inflated root is a RelativeLayout and throws ClassCastException
        // otherwise.
        val rootLayout = rootView as RelativeLayout
        binding = ProgressListBinding(rootLayout, backButton, titleText, recyclerView, progressBar)
        setContentView(rootLayout)

        // The outer null test avoids locking once the instance exists; the inner test, under the
        // class lock, keeps two racing threads from each creating one.
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        // The !! depends on the block above having assigned the instance.
        sessionManager = SharedPrefUtil.instance!!

        binding.backButton.setOnClickListener {

            finish()
        }

        // set up the view model
        seriesByGenreViewModel = ViewModelProvider(this).get(SeriesByGenreViewModel::class.java)

        // related series blank initially
        relatedSeriesList = ArrayList()


        // Unlike the movies screen, the progress bar is shown here before the layout manager is
        // set; both steps finish before any request is made.
        binding.progressBar.visibility = View.VISIBLE
        val manager = GridLayoutManager(this, 2)
        binding.recyclerView.layoutManager = manager
        // The adapter is built over the empty list above and gets null as its third argument.
        adapter = SeriesByGenreAdapter(this@PopularSeriesActivity, relatedSeriesList, null)
        binding.recyclerView.adapter = adapter

        // observers
        val loginData = LoginData().apply {
            password = "YOUR_PASSWORD"
            username = "demo_user"
        }

        // Loading, token and error observers are registered before the first page is requested.
        seriesByGenreViewModel.isLoading.observe(this, SeriesObserver(this, 0))
        // The token observer is handed the login data as well as the activity.
        seriesByGenreViewModel.tokenState.observe(this,ActivityMessageObserver(this,loginData,13))
        seriesByGenreViewModel.errorMessage.observe(this, SeriesObserver(this, 1))

        // get first batch
        seriesByGenreViewModel.pageLoader.load(page)


        // The result and failure observers are attached only after pageLoader.load has been
        // called.
        seriesByGenreViewModel.seriesResult.observe(this, SeriesObserver(this, 2))
        seriesByGenreViewModel.seriesFailure.observe(this,SeriesObserver(this,3))

        // set load more listener
        try {
            // scrollListener is null at construction, so the first run adds one listener; the
            // check keeps later runs from adding another.
            if (scrollListener == null) {
                scrollListener = LoadMoreListener(5, manager, this)
                binding.recyclerView.addOnScrollListener(scrollListener!!)
            }
        } catch (ignored: Exception) {
        }

    }
    /**
     * AccessTokenListener requires this method; its empty body makes the callback a no-op.
     */
    override fun onContentUpdated() {

    }


    companion object {
        private const val defaultIndex = 0
    }

    /**
     * Although declared after onCreate, page is initialized when the activity is built, so the
     * first load uses page 1.
     */
    var page = 1
    var query = ""

    // pagination
    protected var scrollListener: LoadMoreListener? = null

}
