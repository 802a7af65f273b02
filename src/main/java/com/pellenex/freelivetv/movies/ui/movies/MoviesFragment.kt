/*
 * Shows the movie home rows in a RecyclerView, seeding them from a JSON cache file when one exists
 * and otherwise showing a loading animation while the view model refreshes. onViewCreated reads ad
 * and rating settings from shared preferences and registers MoviesObserver instances on the view
 * model's LiveData. Those observers write rows and readiness flags back through the public
 * properties near the end of the class and call setupRecyclerWithGenre and setupRecyclerWithAds.
 * The genre path adds a genre placeholder row and rewrites the cache. The ad path, which runs only
 * once movies are loaded and the tab is visible, inserts a rating row, hands the list to
 * NativeAdAdapters and schedules a delayed rerun on a main-thread Handler that onPause cancels.
 */
package com.pellenex.freelivetv.movies.ui.movies

import app.alerts.AlerterFactory
import app.adapters.MovieHomeAdapter
import app.login.UiActionRunnable
import app.movies.MovieListType
import app.movies.MoviesObserver
import app.movies.MoviesViewModel
import app.movies.RemoteConfigAdsType
import app.prefs.SharedPrefUtil
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.App
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.Genre
import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.models.newmoviserresponse.DynamicMovieResponseItem
import appopen.Item
import perf.logging.AdManager
import ads.adapters.NativeAdAdapters
import listeners.AccessTokenListener
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader

class MoviesFragment : Fragment() ,AccessTokenListener{

    lateinit var moviesViewModel: MoviesViewModel
    private lateinit var moviesHomeParentAdapter: MovieHomeAdapter
    lateinit var sharedPrefUtil: SharedPrefUtil
    lateinit var tokenResponse: TokenResponse
    /**
     * Rows currently shown; loadMovies fills it from the cache, and the ad path inserts the rating
     * row into it.
     */
    lateinit var movieResponseList: ArrayList<DynamicMovieResponseItem>
    /**
     * Rows that receive the genre placeholder and are serialized to the cache file by
     * setupRecyclerWithGenre.
     */
    lateinit var movieResponseListForCaching: ArrayList<DynamicMovieResponseItem>



    private var nativeAdsLoaded = false
    private lateinit var adsHandler:Handler
    private var genreReady = false
    private var genreSetupPending = false
    var userVisible = false
    private var moviesLoaded = false
    var adManager: AdManager? = null
    var removeSessionRating = false

    /**
     * Set in onViewCreated and cleared in onDestroyView, so a null value means there is no live
     * view to draw into.
     */
    private var binding: Item? = null

    /**
     * Kept in the app's private files directory; the existence check, openFileInput and
     * openFileOutput all resolve to that same location.
     */
    private val fileName = "movies_frag_cache.json"
    val TAG = "MoviesFragment"
    private var lastGenre: String = ""
    private val gson = Gson()
    private var nativeRectangleEnabled = true
    /**
     * The initial value is overwritten in onViewCreated by the ad_refresh_timeout preference,
     * which falls back to 0 when the key is missing.
     */
    private var adRefreshTimeout=60000
    /**
     * A single instance shared across inserts, so the genre list set on it appears wherever it
     * sits in a row list.
     */
    private val placeholderItem: DynamicMovieResponseItem = DynamicMovieResponseItem()
   private  val adList = ArrayList<String>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       return inflater.inflate(R.layout.movies_layout_item, container, false)
    }



    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Removes every pending callback, including the delayed UiActionRunnable, so no ad refresh
        // fires while the fragment is paused.
        adsHandler.removeCallbacksAndMessages(null)
    }
    override fun onTokenReceived() {

    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        // The application keeps a refresh flag under the key movies; it is cleared before
        // toggling, so one flag triggers a single refresh.
        if (activity != null && (requireActivity().application as App).shouldRefresh("movies")) {
            (requireActivity().application as App).clearRefresh("movies")
            moviesViewModel.toggleRefreshing()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            userVisible = true
            Log.d(TAG, "setUserVisibleHint: ")
            // The hint can arrive before onViewCreated or after onDestroyView, so the rows are set
            // up only while a view exists.
            if(binding != null){
                setupRecyclerWithAds()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottieView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lottieView))
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView))
        binding  = Item(lottieView, false, recyclerView, 15)
        sharedPrefUtil = SharedPrefUtil.getInstance()!!
        if (activity != null) {
            adManager = (requireActivity().application as App).adManager
        }

        Log.d(TAG, "onViewCreated: ")
        // The !! throws if SharedPrefUtil returns no preferences object.
        removeSessionRating = sharedPrefs().getSharedPreferences()!!.getBoolean("remove_session_rating",false)
        genreReady = false
        genreSetupPending = false
        adsHandler = Handler(Looper.getMainLooper())
        adRefreshTimeout =  sharedPrefs().getSharedPreferences()!!.getInt("ad_refresh_timeout",0);

        try {
            val json = sharedPrefs().getString("remote_config_ads")
            val type = RemoteConfigAdsType().type
            // A missing or malformed config makes fromJson fail or return null, which the catch
            // absorbs; nativeRectangleEnabled then stays at its default of true.
            val adsList: RemoteConfigAdsModel = gson.fromJson(json, type)

            nativeRectangleEnabled = adsList.native_rectangle_3


        } catch (e:Exception) {
            e.printStackTrace()
        }


        (binding!!.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(requireActivity())

        // Scoped to this fragment, so the view model survives view recreation but not the fragment
        // itself.
        moviesViewModel = ViewModelProvider(this).get(MoviesViewModel::class.java)

        moviesViewModel.screenData.observe(
            viewLifecycleOwner,
            MoviesObserver(this, 3)
        )


        (binding!!.lottieView as LottieAnimationView).visibility = View.VISIBLE

        moviesViewModel.errorMessage8.observe(
            viewLifecycleOwner,
            MoviesObserver(this, 1)
        )


        // Cached rows are shown immediately when the file exists; otherwise the loader stays
        // visible until the observers deliver data.
        if( File(requireActivity().filesDir.absolutePath + "/" + fileName).exists()){
            try {
                Log.d(TAG, "onViewCreated: try presently")
                val context: Context = requireActivity()
                var movieInStr: String? = null
                try {
                    val reader = BufferedReader(InputStreamReader(context.openFileInput(fileName)))
                    val builder = StringBuilder()
                    reader.use {
                        while (true) {
                            // Lines are joined without separators, which is harmless here because
                            // Gson writes the cached list compactly.
                            val line = reader.readLine() ?: break
                            builder.append(line)
                        }
                    }
                    movieInStr = builder.toString()
                } catch (e: IOException) {
                    // an unreadable cache leaves null, which loadMovies rejects
                }
                loadMovies(movieInStr)
            }
            catch (e:Exception)
            {
                // Any failure while parsing or showing the cache falls back to the same
                // refresh-and-loader path used when no cache file exists.
                Log.d(TAG, "onViewCreated: try load")
                moviesViewModel.toggleRefreshing()
                (binding!!.lottieView as LottieAnimationView).visibility = View.VISIBLE
            }
        }
        else
        {
            Log.d(TAG, "onViewCreated: load data in else")
            moviesViewModel.toggleRefreshing()
            (binding!!.lottieView as LottieAnimationView).visibility = View.VISIBLE

        }


        moviesViewModel.bannerResponse.observe(
            viewLifecycleOwner,
            MoviesObserver(this, 2)
        )

        moviesViewModel.bannerData.observe(
            viewLifecycleOwner,
            MoviesObserver(this, 3)
        )

        moviesViewModel.genreResponse.observe(
            viewLifecycleOwner,
            MoviesObserver(this, 4)
        )

        moviesViewModel.genreData.observe(
            viewLifecycleOwner,
            MoviesObserver(this, 5)
        )

        moviesViewModel.errorTypes.observe(viewLifecycleOwner,MoviesObserver(this, 6))
    }


    private fun sharedPrefs(): SharedPrefUtil{
       return sharedPrefUtil
    }

    private fun movieList(): ArrayList<DynamicMovieResponseItem> {
        return movieResponseList
    }
    private fun homeAdapter(): MovieHomeAdapter{
        return moviesHomeParentAdapter
    }


    fun loadMovies(json: String?)
    {
        (binding!!.lottieView as LottieAnimationView).visibility = View.GONE
        val type = MovieListType().type
        // Gson returns null for null input, and a malformed string throws; in both cases the
        // assignment to this non-null property fails and the onViewCreated catch handles it.
        movieResponseList = gson.fromJson(json, type)
        Log.d(TAG, "setupRcvs: data "+movieList())
        moviesHomeParentAdapter =  MovieHomeAdapter(
            requireActivity(),
            movieList(),
            lifecycle
        )
        (binding!!.recyclerView as RecyclerView).adapter = homeAdapter()
        // Even when cached rows are already visible, the view model is still toggled to refresh.
        moviesViewModel.toggleRefreshing()
    }

    fun setupRecyclerWithGenre(){
        Log.d(TAG, "setupRcvWithGenre: $moviesLoaded $genreReady")
        // Both flags must be set by the observers; clearing them further down means each set-once
        // pair inserts the placeholder exactly once.
        if (genreSetupPending && genreReady) {
            // Index 1 requires at least one row already in the list; the placeholder becomes the
            // second row.
            movieResponseListForCaching.add(1,placeholderItem)
            Log.d(TAG, "setupRcvWithGenre: data "+movieResponseListForCaching)
            // This adapter is stored but not attached here; the else branch of
            // setupRecyclerWithAds attaches it later, and removeRatingItem uses it as a fallback.
            moviesHomeParentAdapter =  MovieHomeAdapter(
                requireActivity(),
                movieResponseListForCaching,
                lifecycle
            )
            genreSetupPending = false
            genreReady = false
            try {
                // The serialized list includes the placeholder and its genre names, so the next
                // cold start shows the genre row straight from the cache.
                val data = gson.toJson(movieResponseListForCaching)
                val context: Context = requireActivity()
                try {
                    val stream = context.openFileOutput(fileName, Context.MODE_PRIVATE)
                    stream.use { it.write(data.toByteArray(Charsets.UTF_8)) }
                } catch (e: IOException) {
                    // failing to write the cache is ignored
                }
            }
            catch (e:Exception)
            {
                e.printStackTrace()
            }

        }
    }

    fun setupRecyclerWithAds() {
        Log.d("777__","Movie $moviesLoaded $userVisible")
        // All three conditions are required; if only moviesLoaded holds, the else branch attaches
        // a plain adapter instead.
        if (nativeRectangleEnabled && moviesLoaded && userVisible) {

            // With a timeout of 0 the runnable runs on the next main-loop pass; it calls
            // refreshAds, which repeats this path only if both flags have been set again.
            adsHandler.postDelayed(
                UiActionRunnable(
                    this,
                    1
                ),
                adRefreshTimeout.toLong()
            )


            adList.clear()
            // Adds the marker MaxAd five times when an AdManager is present, and nothing when it
            // is absent, so NativeAdAdapters receives either five entries or an empty list.
            for (i in 1..5) {
                if( adManager != null)
                {
                    try {
                        adList.add("MaxAd")
                        Log.d("TAG", "Adding ad no: $i")
                    } catch (e: Exception) {
                        try {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // The rating item goes at index 3, or at the end of a shorter list.
            if (!removeSessionRating) {
                val item = DynamicMovieResponseItem()
                item.ratingBar = true
                // For example, a two-row list gets the rating row at index 2, while a ten-row list
                // gets it at index 3.
                movieList().add(minOf(3, movieList().size), item)
            }

            NativeAdAdapters.setupRecyclerAds(
                activity,
                adList,
                movieList(),
                binding!!.recyclerView as RecyclerView,
                2,
                null,
                lifecycle
            )
            // Clearing both flags limits this path to one run per load-and-visible pair, so a
            // later rerun adds no second rating row.
            moviesLoaded = false
            userVisible = false
        }
        else if(moviesLoaded) {
            // Throws immediately if the view has been destroyed, before either adapter branch
            // runs.
            binding!!
            if (this::moviesHomeParentAdapter.isInitialized){
                (binding!!.recyclerView as RecyclerView).adapter = homeAdapter()
            }
            else
            {

                Log.d(TAG, "setupRcvsWithAds: data "+movieList())
                moviesHomeParentAdapter =  MovieHomeAdapter(
                    requireActivity(),
                    movieList(),
                    lifecycle
                )
                (binding!!.recyclerView as RecyclerView).adapter = homeAdapter()
            }
        }
    }

    /** Drops the answered rating row (HomeActivity.rateDialogClicked). */
    fun hideRateDialog() = removeRatingItem()

    /**
     * Uses the position AlerterFactory reports; a null position leaves the list unchanged, and a
     * stale index throws inside the try and is only printed.
     */
    fun removeRatingItem() {
        // The adapter the list shows, as the ad path attaches one of its own; without a view, the
        // tab's own.
        val adapter = ((binding?.recyclerView as RecyclerView?)?.adapter ?: homeAdapter()) as MovieHomeAdapter
        try {
            AlerterFactory.getPosition()?.let {
                adapter.items.removeAt(it)
                adapter.notifyItemRemoved(AlerterFactory.getPosition()!!)
            }

        } catch (e:Exception)
        {
            e.printStackTrace()
        }
    }

    // The names MoviesObserver reads and writes, over the state above: the home rows (itr, kept
    // also as itr2 for the cache), the two readiness flags and the two list builders.
    var _binding: Item?
        get() = binding
        set(value) {
            binding = value
        }
    /**
     * Error text and alert state are read and written only by MoviesObserver.
     */
    var errorMsg = ""
    var isAlertShown = false
    var itr: ArrayList<DynamicMovieResponseItem>
        get() = movieResponseList
        set(value) {
            movieResponseList = value
        }
    var itr2: ArrayList<DynamicMovieResponseItem>
        get() = movieResponseListForCaching
        set(value) {
            movieResponseListForCaching = value
        }
    var isMoviesLoaded: Boolean
        get() = moviesLoaded
        set(value) {
            moviesLoaded = value
        }
    /**
     * Stands for genreSetupPending, which setupRecyclerWithGenre requires together with
     * isGenresLoaded.
     */
    var isMoviesSetUp: Boolean
        get() = genreSetupPending
        set(value) {
            genreSetupPending = value
        }
    var isGenresLoaded: Boolean
        get() = genreReady
        set(value) {
            genreReady = value
        }
    // The genre row is placeholderItem, so the genres MoviesObserver hands over as
    // moviesAdapter.setGenreNameList(genres) land there, before or after the rows arrive.
    val moviesAdapter: MoviesFragment
        get() = this

    fun setGenreNameList(genres: ArrayList<Genre>) {
        placeholderItem.genreNameList = genres
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onViewCreated has assigned
     * sharedPrefUtil.
     */
    fun getPrefUtil(): SharedPrefUtil = sharedPrefs()

    /**
     * Entry point for the observers: this name runs the genre-and-cache step.
     */
    fun setObserverForBanners() = setupRecyclerWithGenre()

    /**
     * Entry point for the observers: this name runs the ads step, which falls back to a plain
     * adapter when the ad conditions are not all met.
     */
    fun setObserverForMovies() = setupRecyclerWithAds()

    // UiActionRunnable(this, 1), posted every adRefreshTimeout ms, logs under logTag and refreshes.
    val logTag: String
        get() = TAG

    /**
     * Target of the delayed UiActionRunnable; it reruns the whole ads step, including its flag
     * checks.
     */
    fun refreshAds() = setupRecyclerWithAds()
}
