package com.pellenex.freelivetv.movies.ui

import app.player.PlayerTimeoutTask

import app.home.EllipsisLayoutListener
import app.home.ActivityPlayerListener
import app.home.AdsActivityHolder
import app.home.OttSeriesDetailsClickListener
import app.home.SeriesDetailsObserver

import app.ott.SeriesDetailViewModel

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel
import com.pellenex.freelivetv.movies.models.ott.Clip
import com.pellenex.freelivetv.movies.models.ott.Credit
import com.pellenex.freelivetv.movies.models.ott.OttSeriesDetails
import com.pellenex.freelivetv.movies.models.ott.SeriesOffer
import com.pellenex.freelivetv.movies.models.ott.SimilarSeries
import com.safedk.android.utils.Logger

import java.lang.reflect.Type

import app.movies.adapters.SeriesOfferAdapter
import app.movies.adapters.SimilarSeriesAdapter
import app.movies.adapters.CastAdapter

import app.analytics.AnalyticsLogger

import app.binding.OttDetailsBinding

import app.prefs.SharedPrefUtil

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer


import app.core.AppContext

import app.auth.ApiClientFactory

import app.remote2.PageLiveData

class OttSeriesDetailsActivity : AppCompatActivity() {
    val tag = "OttSeriesDetailActivity"
    lateinit var binding: OttDetailsBinding
    val gson = Gson()
    var customTabLaunched = false
    var isAutoPlayEnabled: Boolean = true
    lateinit var ottSeriesDetailViewModel: SeriesDetailViewModel
    lateinit var ottSeriesId: String
    lateinit var ottSeriesName: String
    lateinit var ottSeriesIconUrl: String
    var similarTitle: String = ""
    var trailerExternalId: String = ""
    var trailerName: String = ""
    var currentTrailerIndex: Int = 0
    var isDataLoaded = false
    lateinit var offerList: ArrayList<SeriesOffer>
    lateinit var ottSeriesDetailOfferAdapter: SeriesOfferAdapter
    lateinit var ottMovieNSeriesDetailCastAdapter: CastAdapter
    lateinit var ottSeriesDetailSimilarAdapter: SimilarSeriesAdapter
    lateinit var sharedPrefUtil: SharedPrefUtil
    lateinit var ottSeriesDetails: OttSeriesDetails
    lateinit var trailerClips: ArrayList<Clip>
    // The names the detail observer and click listener (SeriesDetailsObserver,
    // OttSeriesDetailsClickListener) use.
    var similarByName: String
        get() = similarTitle
        set(value) { similarTitle = value }
    val similarSeriesGenresList = ArrayList<String>()

    @JvmName("trailerClipsRef")
    fun getTrailerClips(): ArrayList<Clip> = trailerClips

    // The YouTube timeout task (PlayerTimeoutTask 3): stop what is queued and open the trailer in a tab.
    fun prepareViews() = clearHandlerCallbacks()
    fun loadData() = openInChromeTab()
    lateinit var mYoutubePlayer: YouTubePlayer
    lateinit var mHandler: Handler
    /**
     * Overwritten in onCreate by the stored value, if one is stored.
     */
    var youtubeTimeout = 4000 // Initialize with a default value
    lateinit var remoteConfigAdsModel: RemoteConfigAdsModel
    lateinit var adsHandler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OttDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Lazily create the shared preferences singleton
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        // Not null here, because the block above creates the instance when it is absent.
        sharedPrefUtil = SharedPrefUtil.instance!!
        adsHandler = Handler()

        sharedPrefUtil.getValue("ad_refresh_timeout")

        // If the stored JSON is missing or does not parse, the exception is only printed. The
        // property then stays uninitialized, and reading it later throws
        // UninitializedPropertyAccessException.
        try {
            val remoteConfigAdsJson = sharedPrefUtil.getString("remote_config_ads")
            val type: Type = object : TypeToken<RemoteConfigAdsModel>() {}.type
            remoteConfigAdsModel = gson.fromJson<RemoteConfigAdsModel>(remoteConfigAdsJson, type)
            remoteConfigAdsModel.native_rectangle_10
            remoteConfigAdsModel.interstitial_11
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mHandler = Handler()

        // Initialize YouTube timeout value from SharedPreferences
        val sharedPref: SharedPreferences = sharedPrefUtil.sharedPreferences!!
        // A missing key keeps the 4000 default.
        youtubeTimeout = sharedPref.getInt("youtube_timeout", youtubeTimeout)

        binding.loadingView.visibility = View.VISIBLE

        trailerClips = ArrayList()
        offerList = ArrayList()

        // Initialize ViewModel
        ottSeriesDetailViewModel = ViewModelProvider(this).get(SeriesDetailViewModel::class.java)

        // Get intent data
        ottSeriesId = intent.getStringExtra("ott_series_id")!!
        ottSeriesName = intent.getStringExtra("ott_series_name")!!
        // The icon extra is optional (the push routes send none): without it the screen opens
        // without a poster.
        try {
            ottSeriesIconUrl = intent.getStringExtra("ott_series_icon_url")!!

        // Set movie poster using Glide
        Glide.with(this)
            .load(ottSeriesIconUrl)
            .into(binding.thumbnailImage)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Set title
        binding.titleText.text = ottSeriesName
        similarTitle = "Similar like $ottSeriesName"
        binding.similarTitleText.text = similarTitle

        Log.d("ABC_V_ getMovByGenPgs: ", "v2/movies")
        Log.e("Repository", "onActive:")
        AppContext.service = ApiClientFactory.createService()
        ottSeriesDetailViewModel.seriesDetailApiResponse = PageLiveData(ottSeriesId, ottSeriesDetailViewModel, 6)
        // One observer class serves both streams: 0 handles the detail response and 1 handles
        // errors.
        ottSeriesDetailViewModel.seriesDetailResponse.observe(this, SeriesDetailsObserver(this,0))
        ottSeriesDetailViewModel.seriesErrorLiveData.observe(this, SeriesDetailsObserver(this,1))

        try {
            val clips = trailerClips
            if (clips.isNotEmpty()) {
                // Schedule the delayed trailer task after the YouTube timeout
                mHandler.postDelayed(PlayerTimeoutTask(this, 3), youtubeTimeout.toLong())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The views of the layout the movie screen shares, each with the movie screen's action:
        // full screen, previous and next trailer, similar titles, back, then the description
        binding.shareButton.setOnClickListener(OttSeriesDetailsClickListener(this,0))
        binding.playTrailerButton.setOnClickListener(OttSeriesDetailsClickListener(this, 1))
        binding.watchTrailerText.setOnClickListener(OttSeriesDetailsClickListener(this, 2))
        binding.readMoreText.setOnClickListener(OttSeriesDetailsClickListener(this, 3))
        binding.backButton.setOnClickListener(OttSeriesDetailsClickListener(this, 4))

        setupGlobalLayoutListener()

        binding.openInChromeText.setOnClickListener(OttSeriesDetailsClickListener(this,5))
    }
    fun setupGlobalLayoutListener() {
        val contentLayout = binding.contentLayout
        contentLayout.viewTreeObserver.addOnGlobalLayoutListener(
            EllipsisLayoutListener(this, 1)
        )
    }
    /**
     * Called only when the activity handles orientation changes itself; otherwise Android
     * recreates the activity and this method is not called.
     */
    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            // Set full-screen for YouTubePlayerView in landscape mode
            binding.youtubePlayerView.enterFullScreen()
        } else {
            // Exit full-screen when switching back to portrait
            binding.youtubePlayerView.exitFullScreen()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released and both handlers are emptied so no delayed task touches views
        // after the activity is destroyed.
        binding.youtubePlayerView.release()
        // Remove all posting callbacks.
        clearHandlerCallbacks()
        adsHandler.removeCallbacksAndMessages(null)
    }
    /**
     * Each call builds new adapters and replaces the current ones. Null lists from the response
     * reach the adapters as empty lists.
     */
    fun bindSeriesDetails(ottSeriesDetails: OttSeriesDetails) {
        // Initialize RecyclerViews
        binding.offersRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.castRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.similarRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // Bind offers
        val offers: List<SeriesOffer?>? = ottSeriesDetails.seriesDetails.seriesOffers
        ottSeriesDetailOfferAdapter = SeriesOfferAdapter().apply {
            this.activity = this@OttSeriesDetailsActivity
            this.offers = (offers ?: ArrayList<SeriesOffer?>()) as MutableList<SeriesOffer>
        }

        // Bind cast
        val credits: List<Credit?>? = ottSeriesDetails.seriesDetails.credits
        ottMovieNSeriesDetailCastAdapter = CastAdapter(this, (credits ?: ArrayList<Credit?>()) as List<Credit>)

        // Bind similar series
        val similarSeries: List<SimilarSeries?>? = ottSeriesDetails.similarSeries
        ottSeriesDetailSimilarAdapter = SimilarSeriesAdapter().apply {
            this.activity = this@OttSeriesDetailsActivity
            this.similarSeries = (similarSeries ?: ArrayList<SimilarSeries?>()) as MutableList<SimilarSeries>
        }

        // Set adapters to RecyclerViews
        binding.offersRecyclerView.adapter = ottSeriesDetailOfferAdapter
        binding.castRecyclerView.adapter = ottMovieNSeriesDetailCastAdapter
        binding.similarRecyclerView.adapter = ottSeriesDetailSimilarAdapter
    }
     fun openInChromeTab() {
        // Only the first call opens a tab. The flag is cleared only when no browser can open the
        // link, so later calls on the same activity instance otherwise do nothing.
        if (!customTabLaunched) {
            customTabLaunched = true
            // Pending delayed tasks on mHandler are dropped before the tab opens, so none of them
            // runs while the tab is in front.
            clearHandlerCallbacks()
            val builder = CustomTabsIntent.Builder()

            // Set Toolbar Color
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.black))

            // Enable URL Bar Hiding
            builder.setShowTitle(true)

            // Set custom transition animations for both entering and exiting the Chrome Custom Tab
            builder.setStartAnimations(
                this@OttSeriesDetailsActivity,
                android.R.anim.fade_in, //enterAnimResId
                android.R.anim.fade_out //exitAnimResId
            )
            builder.setExitAnimations(
                this@OttSeriesDetailsActivity,
                android.R.anim.fade_in, //enterAnimResId
                android.R.anim.fade_out //exitAnimResId
            )


            // Build Custom Tabs Intent
            val customTabsIntent = builder.build()
            try {
                val packageName = "com.android.chrome"
                // This limits the intent to Chrome. If Chrome is missing, launchUrl throws
                // ActivityNotFoundException, and the catch below launches again without a pinned
                // package.
                customTabsIntent.intent.setPackage(packageName)
                launchCustomTabUrl(
                    customTabsIntent,
                    this,
                    Uri.parse("https://www.youtube.com/watch?v=$trailerExternalId")
                )
            } catch (e: Exception) {
                try {
                    customTabsIntent.intent.setPackage(null)
                    launchCustomTabUrl(customTabsIntent, this, Uri.parse("https://www.youtube.com/watch?v=$trailerExternalId"))
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    customTabLaunched = false
                }
            }
        }
    }

     /**
      * position must be a valid index into trailerClips. Playback starts at 0 seconds.
      */
     fun playTrailer(position: Int) {
        val trailerId = trailerClips[position].externalId
        (mYoutubePlayer as YouTubePlayer).loadVideo(trailerId, 0f)
        binding.trailerNameText.text = trailerName

        //trailer
        val trailerBundle = Bundle()
        trailerBundle.putString("section_name", "Trailer")
        trailerBundle.putString("OTT_Detail", "viewTrailer")
        AnalyticsLogger.c("OTT_Detail",false,  trailerBundle)
    }

     /**
      * Shared by onDestroy and openInChromeTab. Passing null removes every pending callback and
      * message on mHandler.
      */
     fun clearHandlerCallbacks() {
        // Remove all pending callbacks and messages
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Prepares the trailer player for the given clip.
     * */
     fun loadTrailer(clip: Clip) {
        // The index is reset to 0 and the name is read from the first stored clip rather than from
        // clip, so trailerClips must hold at least one clip or this throws
        // IndexOutOfBoundsException.
        trailerExternalId = clip.externalId
        currentTrailerIndex = 0
        trailerName = trailerClips[currentTrailerIndex].name
        binding.trailerNameText.text = trailerName

        // Register player listeners
        binding.youtubePlayerView.addYouTubePlayerListener(ActivityPlayerListener(this, 1))
        binding.youtubePlayerView.addFullScreenListener(AdsActivityHolder(this, 1))

        // Observe the player's lifecycle
        lifecycle.addObserver(binding.youtubePlayerView)
    }

    companion object {
        const val LAUNCH_CHROME_TAB = 0

        /**
         * Lets Java callers reach this as a static method on the activity class.
         */
        @JvmStatic
        fun launchCustomTabUrl(
            customTabsIntent: CustomTabsIntent,
            context: Context,
            parse: Uri?
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V")
            // A null Uri skips the launch instead of passing null to launchUrl.
            if (parse == null) {
                return
            }
            customTabsIntent.launchUrl(context, parse)
        }
    }
}
