/*
 * Shows one movie's details, with the id, name and icon URL taken from intent extras, and plays
 * its trailers in an embedded YouTube player or opens them in a browser custom tab. onCreate
 * inflates the layout, checks each required child view, builds the binding, reads preferences,
 * then attaches OttMovieDetailsHandler observers to the view model's detail and error LiveData.
 * The observers, player listeners, click listeners and timeout task all receive this activity and
 * share its public fields, such as trailerClips, trailerUrl and mHandler. Both handlers are
 * lateinit and set in onCreate, so cancelHandlerCallbacks or onDestroy throws
 * UninitializedPropertyAccessException if it runs before they are assigned.
 */
package com.pellenex.freelivetv.movies.ui

import app.analytics.AnalyticsLogger
import app.auth.ApiClientFactory
import app.binding.OttDetailsBinding
import app.core.AppContext
import app.home.ActivityPlayerListener
import app.home.AdsActivityHolder
import app.home.EllipsisLayoutListener
import app.home.OttDetailClickListener
import app.home.OttMovieDetailsHandler
import app.home.RemoteAdsConfigLoader
import app.player.PlayerTimeoutTask
import app.movies.adapters.CastAdapter
import app.movies.adapters.MovieOfferAdapter
import app.movies.adapters.SimilarMoviesAdapter
import app.ott.MovieDetailViewModel
import app.prefs.SharedPrefUtil
import app.remote2.PageLiveData
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.pellenex.freelivetv.R
import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel
import com.pellenex.freelivetv.movies.models.ott.Clip
import com.pellenex.freelivetv.movies.models.ott.OttMovieDetails
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

class OttMovieDetailsActivity : AppCompatActivity() {
    lateinit var binding: OttDetailsBinding
    lateinit var ottMovieId: String
    lateinit var ottMovieName: String
    lateinit var ottMovieIconUrl: String
    lateinit var ottMovieDetailViewModel: MovieDetailViewModel
    lateinit var ottMovieDetailOfferAdapter: MovieOfferAdapter
    /**
     * Backing field for both movieDetails and getOttMovieDetails; reading it before anything
     * assigns it throws because it is lateinit.
     */
    private lateinit var ottMovieDetails: OttMovieDetails
    // The names the detail observer (OttMovieDetailsHandler) and the similar-titles click use.
    var movieDetails: OttMovieDetails
        get() = ottMovieDetails
        set(value) { ottMovieDetails = value }
    val similarMoviesGenresList = ArrayList<String>()
    lateinit var ottMovieNSeriesDetailCastAdapter: CastAdapter
    lateinit var ottMovieDetailSimilarAdapter: SimilarMoviesAdapter
    lateinit var sharedPrefUtil: SharedPrefUtil
    lateinit var adsHandler: Handler
    /**
     * onCreate replaces this with a fresh empty list; showTrailer and playTrailer index into it,
     * so it must already hold the clips they read.
     */
    lateinit var trailerClips: ArrayList<Clip>
    /**
     * showTrailer resets this to 0, so the name shown after it is always that of the first clip.
     */
    var selectedTrailerIndex = 0
    var isPlaying = false
    lateinit var mYoutubePlayer: YouTubePlayer

    // The names the player callbacks (ActivityPlayerListener) use.
    var startSeconds = 0f
    /**
     * Both this and prepareViews clear only mHandler; adsHandler keeps its queue until onDestroy.
     */
    fun clearHandlerCallbacks() = cancelHandlerCallbacks()
    // The YouTube timeout task (PlayerTimeoutTask 2): stop what is queued and open the trailer in a tab.
    fun prepareViews() = cancelHandlerCallbacks()
    fun loadData() = openTrailerInChrome()
    val logTag = "OttMovieDetailActivity"
    var similarTitle = ""
    lateinit var mHandler: Handler
    var trailerExternalId: String = ""
    var trailerUrl: String = ""
    var trailerName: String = ""
    var autoPlay: Boolean = true
    var relatedItems = ArrayList<Any>()
    val gson = Gson()
    /**
     * Milliseconds, used as the postDelayed delay for the YouTube timeout task.
     */
    var youtubeTimeout = 4000

    var playbackSpeed = 0.0f
    /**
     * Guards openTrailerInChrome against opening more than one custom tab.
     */
    private var trailerLaunched = false

    /**
     * Called only for configuration changes the activity handles itself instead of being
     * recreated; orientation decides the player's full-screen state.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            binding.youtubePlayerView.enterFullScreen()
        else binding.youtubePlayerView.exitFullScreen()
    }


    /**
     * Passing null to removeCallbacksAndMessages removes every pending runnable and message, so no
     * queued timeout task can reach the released player or this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.youtubePlayerView.release()
        cancelHandlerCallbacks()
        adsHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The listener gets code 0 and runs on layout passes of the description text's view tree.
     */
    fun addGlobalLayoutListener() {
        binding.descriptionText.viewTreeObserver.addOnGlobalLayoutListener(
            EllipsisLayoutListener(this, 0)
        )
    }

    fun getOttMovieDetails(): OttMovieDetails {
        return ottMovieDetails
    }

    /**
     * The public trailerClips property already generates a JVM getter named getTrailerClips, so
     * this function takes another JVM name to avoid a signature clash.
     */
    @JvmName("trailerClipsRef")
    fun getTrailerClips(): ArrayList<Clip> {
        return trailerClips
    }

    fun openTrailerInChrome() {
        // The flag is cleared only when no browser can open the link, so the custom tab opens at
        // most once per activity instance and any later call otherwise returns at once.
        if (trailerLaunched)
            return
        trailerLaunched = true

        // Clears the pending timeout task so it cannot try to open the trailer a second time once
        // the tab is starting.
        cancelHandlerCallbacks()
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.black_1))
        builder.setShowTitle(true)
        builder.setExitAnimations(this, android.R.anim.fade_in, android.R.anim.fade_out)
        builder.setStartAnimations(this, android.R.anim.fade_in, android.R.anim.fade_out)

        val customTabsIntent = builder.build()
        try {
            // Pinning the package means launchUrl throws when Chrome is missing. The catch then
            // launches again without a pinned package.
            customTabsIntent.intent.setPackage("com.android.chrome")
            customTabsIntent.launchUrl(this, trailerUrl.toUri())
        } catch (e: Exception) {
            try {
                customTabsIntent.intent.setPackage(null)
                customTabsIntent.launchUrl(this, trailerUrl.toUri())
            } catch (e2: Exception) {
                e2.printStackTrace()
                trailerLaunched = false
            }
        }
    }

    /**
     * i must be a valid index into trailerClips, or the lookup throws IndexOutOfBoundsException.
     * Updating trailerUrl makes a later openTrailerInChrome open this clip, and loadVideo starts
     * it from 0 seconds.
     */
    fun playTrailer(i: Int) {
        trailerUrl = getTrailerClips()[i].url
        (mYoutubePlayer as YouTubePlayer).loadVideo(getTrailerClips()[i].externalId, 0f)
        binding.trailerNameText.text = trailerName

        // Analytics event
        val params: Bundle = Bundle()
        // Both keys go into one event named OTT_Detail, with the second argument passed as false.
        params.putString("section_name", "Trailer")
        params.putString("OTT_Detail", "viewTrailer")
        AnalyticsLogger.logEvent("OTT_Detail", false, params)

    }

    fun cancelHandlerCallbacks() {
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Each RecyclerView gets its own LayoutManager instance, because the framework rejects a
     * LayoutManager that is already attached to another RecyclerView.
     */
    fun bindMovieDetails(ottMovieDetails: OttMovieDetails) {
        val llm1 = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.offersRecycler.layoutManager = llm1
        val llm2 = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.castRecycler.layoutManager = llm2
        val llm3 = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.similarRecycler.layoutManager = llm3
        // The offer and similar adapters take this activity and their lists as properties, while
        // the cast adapter takes them through its constructor.
        ottMovieDetailOfferAdapter = MovieOfferAdapter().apply {
            activity = this@OttMovieDetailsActivity
            offers = ottMovieDetails.movieDetails.movieOffers
        }
        ottMovieNSeriesDetailCastAdapter =
            CastAdapter(this, ottMovieDetails.movieDetails.credits)
        ottMovieDetailSimilarAdapter = SimilarMoviesAdapter().apply {
            activity = this@OttMovieDetailsActivity
            similarMovies = ottMovieDetails.similarMovies
        }
        binding.offersRecycler.adapter = ottMovieDetailOfferAdapter
        binding.castRecycler.adapter = ottMovieNSeriesDetailCastAdapter
        binding.similarRecycler.adapter = ottMovieDetailSimilarAdapter
    }

    /**
     * The id and URL come from the passed clip, but the name comes from trailerClips[0], so the
     * list must hold at least one clip or this throws.
     */
    fun showTrailer(ottMovieClips: Clip) {
        trailerExternalId = ottMovieClips.externalId
        trailerUrl = ottMovieClips.url

        selectedTrailerIndex = 0
        trailerName = getTrailerClips()[selectedTrailerIndex].name
        binding.trailerNameText.text = trailerName

        // Each call registers a new player listener and full-screen listener. addObserver ties the
        // player view to this activity's lifecycle.
        binding.youtubePlayerView.addYouTubePlayerListener(ActivityPlayerListener(this, 0))
        binding.youtubePlayerView.addFullScreenListener(AdsActivityHolder(this, 0))
        lifecycle.addObserver(binding.youtubePlayerView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and not attached; setContentView attaches the root later.
        val view = layoutInflater.inflate(2131558462, null, false)

        // Looks up a child view of the layout; a missing one fails with its resource name.
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        // Fails with ClassCastException if the layout's root is not a RelativeLayout.
        val root = view as RelativeLayout
        // Arguments go in the binding's constructor order. Each also block only checks that views
        // the binding does not keep are present, so a layout missing any of them fails here with
        // that view's resource name.
        binding = OttDetailsBinding(
            root,
            requireView<ImageView>(2131362094).also { requireView<RelativeLayout>(2131362095) },
            requireView<TextView>(2131362315),
            requireView<ImageView>(2131362546).also { requireView<LinearLayout>(2131362637) },
            requireView<LottieAnimationView>(2131362876),
            requireView<ImageView>(2131363098).also { requireView<RelativeLayout>(2131363150) },
            requireView<TextView>(2131363155),
            requireView<TextView>(2131363156).also {
                requireView<LinearLayout>(2131363158)
                requireView<LinearLayout>(2131363159)
                requireView<TextView>(2131363160)
            },
            requireView<RecyclerView>(2131363161).also { requireView<LinearLayout>(2131363162) },
            requireView<RecyclerView>(2131363163).also {
                requireView<TextView>(2131363164)
                requireView<LinearLayout>(2131363165)
            },
            requireView<TextView>(2131363166),
            requireView<TextView>(2131363167),
            requireView<LinearLayout>(2131363168),
            requireView<TextView>(2131363169).also { requireView<NestedScrollView>(2131363170) },
            requireView<ImageView>(2131363176).also { requireView<CardView>(2131363180) },
            requireView<TextView>(2131363181),
            requireView<TextView>(2131363184).also { requireView<LinearLayout>(2131363187) },
            requireView<RecyclerView>(2131363204),
            requireView<YouTubePlayerView>(2131363210),
            requireView<TextView>(2131363211),
            requireView<TextView>(2131363219),
            requireView<ImageView>(2131363294),
            requireView<RelativeLayout>(2131363656).also { requireView<ImageView>(2131363657) },
            requireView<View>(2131363836),
            requireView<TextView>(2131363839)
        )
        // Attaches the root only after every required view lookup has succeeded.
        setContentView(root)

        // Double-checked creation makes only one thread build the shared instance, and the inner
        // check stops a second thread from replacing it after waiting on the lock.
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        adsHandler = Handler()
        sharedPrefUtil.getNumber("ad_refresh_timeout")

        // A missing or malformed stored JSON string is caught and logged, and onCreate carries on.
        try {
            val remoteConfigAds = sharedPrefUtil.getString("remote_config_ads")
            val remoteConfigAdsModel: RemoteConfigAdsModel =
                gson.fromJson(remoteConfigAds, RemoteAdsConfigLoader().type)
            remoteConfigAdsModel.interstitial_11
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mHandler = Handler()
        // Replaces the initial 4000 with the stored value. A missing key keeps the 4000 default.
        youtubeTimeout = (sharedPrefUtil.preferences as SharedPreferences).getInt("youtube_timeout", youtubeTimeout)
        // The loading view is made visible before the detail request is set up.
        binding.loadingView.visibility = View.VISIBLE
        trailerClips = ArrayList()
        relatedItems = ArrayList()
        ottMovieDetailViewModel = ViewModelProvider(this).get(MovieDetailViewModel::class.java)
        // Both extras are required; if either is missing, !! throws NullPointerException and the
        // activity fails in onCreate.
        ottMovieId = intent.getStringExtra("ott_movie_id")!!
        ottMovieName = intent.getStringExtra("ott_movie_name")!!
        // The icon URL is optional: if it is missing, the throw is caught, no image loads, and
        // ottMovieIconUrl stays uninitialized.
        try {
            ottMovieIconUrl =
                intent.getStringExtra("ott_movie_icon_url")!!
            Glide.with(this)
                .load(ottMovieIconUrl).into(binding.movieIconImage)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.movieNameText.text = ottMovieName
        // For example, an ottMovieName of Dune gives Similar like Dune.
        similarTitle = "Similar like $ottMovieName"
        binding.similarTitleText.text = similarTitle

        Log.d("ABC_V_ getMovByGenPgs: ", "v2/movies")
        Log.e("Repository", "onActive:")
        // A new API client is installed before the PageLiveData is built for this movie id.
        AppContext.apiClient = ApiClientFactory.create()
        ottMovieDetailViewModel.movieDetailResponse =
            PageLiveData(ottMovieId, ottMovieDetailViewModel, 3)

        // LiveData sends updates only while this activity is at least started, and it drops both
        // observers once the activity is destroyed.
        ottMovieDetailViewModel.ottMovieDetailResponse
            .observe(this, OttMovieDetailsHandler(this, 0))
        ottMovieDetailViewModel.errorLiveData.observe(
            this,
            OttMovieDetailsHandler(this, 1)
        )

        // The timeout task is posted only when clips are already in the list, and it runs after
        // youtubeTimeout milliseconds unless a cancelHandlerCallbacks call clears it first.
        try {
            if (trailerClips.isNotEmpty()) {
                mHandler.postDelayed(
                    PlayerTimeoutTask(this, 2),
                    youtubeTimeout.toLong()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each view gets the same listener class with its own code, from 0 to 5.
        binding.shareButton.setOnClickListener(OttDetailClickListener(this, 0))
        binding.playTrailerButton.setOnClickListener(OttDetailClickListener(this, 1))
        binding.watchTrailerText.setOnClickListener(OttDetailClickListener(this, 2))
        binding.readMoreText.setOnClickListener(OttDetailClickListener(this, 3))
        binding.backButton.setOnClickListener(OttDetailClickListener(this, 4))
        // Registered after the binding exists, because the listener is added to the description
        // text's view tree.
        addGlobalLayoutListener()

        binding.openInChromeText.setOnClickListener(
            OttDetailClickListener(this, 5)
        )
    }
}
