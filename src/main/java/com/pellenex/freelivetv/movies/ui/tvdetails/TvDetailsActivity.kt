/*
 * Shows the details screen for one series, taken from the "SERIES" intent extra as either a
 * SeriesModel or a Series. onCreate copies the id, artwork links, platform and title into fields,
 * loads the artwork and platform logo, and decides whether to show the rating card. It then hands
 * clicks and TvDetailsViewModel LiveData results to TvDetailsClickListener and TvDetailsObserver
 * instances, most of which get this activity and an integer code. The binding and seriesId must be
 * set before the view model is asked for season details, so the order of steps in onCreate
 * matters.
 */
package com.pellenex.freelivetv.movies.ui.tvdetails

import com.google.android.play.core.review.ReviewManager
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.AppUtils
import app.adapters.EpisodeAdapter
import app.analytics.AnalyticsLogger
import app.binding.PlaylistBinding
import app.callbacks.ActivityMessageObserver
import app.home.EllipsisLayoutListener
import listeners.AccessTokenListener
import app.prefs.SharedPrefUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.Episode
import com.pellenex.freelivetv.movies.models.FavouriteList
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.Series
import com.pellenex.freelivetv.movies.models.SeriesDetail
import com.pellenex.freelivetv.movies.models.SeriesFavourite
import com.pellenex.freelivetv.movies.models.SeriesLikeDislike
import com.pellenex.freelivetv.movies.models.newmoviserresponse.SeriesModel
import livechannel.EventObserver
import tvdetails.TvDetailsClickListener
import tvdetails.TvDetailsObserver
import tvdetails.TvDetailsViewModel

class TvDetailsActivity : AppCompatActivity(), AccessTokenListener {

    companion object {
        const val ZERO = 0

        @JvmStatic
        fun logRating(from: String, screenName: String, rating: Float) {
            val params = AppUtils.createBundle(from, screenName)
            params.putString("ratingPopupRated", rating.toString() + "")
            AnalyticsLogger.logEvent("Rating", true, params)
        }
    }

    /**
     * selectedIndex and counter both start at ZERO.
     */
    var selectedIndex = ZERO
    lateinit var sharedPrefUtil : SharedPrefUtil
    lateinit var tvDetailsViewModel: TvDetailsViewModel
    lateinit var series: Parcelable
    lateinit var adsHandler: Handler
    lateinit var sharedPrefUtilCache: ReviewManager
    // The review manager, as the rating listeners name it.
    val manager: ReviewManager
        get() = sharedPrefUtilCache
    var isFavourite = false
    var isLiked = false
    var isDisliked = false
    lateinit var favResponse : FavouriteList
    val logTag = "TvDetailsActivity"
    var pendingUrl = ""
    val gson = Gson()
    var counter = ZERO
    lateinit var seriesDetail: SeriesDetail
    /**
     * One request object is reused and rewritten by every submitLikeDislike call, not created per
     * tap.
     */
    val likeDislikeRequest = SeriesLikeDislike()
    val favouriteRequest = SeriesFavourite()
    var isPlaying = false
    var isFirstLoad = true
    /**
     * Created empty in onCreate just before the adapter is built, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var episodesList: ArrayList<Episode>
    var isFromDeeplink = false
    var seriesId = ""
    var posterLink = ""
    var thumbnailLink = ""
    var platform = ""
    var seriesTitle = ""
    var episodeCount = 0

    lateinit var binding : PlaylistBinding


    override fun onAccessTokenRefreshed() {
        // Each call registers another observer with code 4; it is bound to this activity's
        // lifecycle, so it is dropped when the activity is destroyed.
        tvDetailsViewModel.accessTokenResult().observe(this, TvDetailsObserver(this, 4))
    }

    override fun onBackPressed() {
        // Back is routed through the icon's click listener (code 3), and super is not called, so
        // the activity closes only if that listener closes it.
        binding.icon.performClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlaylistBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Lazily create the shared preferences singleton
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        // Posts queued on this handler are all cleared in onDestroy.
        adsHandler = Handler()

        sharedPrefUtil.getLong("ad_refresh_timeout")
        // The card stays hidden once either flag is true; both default to false, and the !! throws
        // if the preferences object is null.
        val hasRatedApp = (sharedPrefUtil.preferences as SharedPreferences?)!!.getBoolean("rating_submitted", false) ||
            (sharedPrefUtil.preferences as SharedPreferences?)!!.getBoolean("remove_session_rating", false)

        if(!hasRatedApp) {
            (binding.includedBar.ratingCard as CardView).visibility = View.VISIBLE
        } else {
            if((binding.includedBar.ratingCard as CardView).visibility == View.VISIBLE) {
                (binding.includedBar.ratingCard as CardView).visibility = View.GONE
            }
        }

        (binding.includedBar.rateButton as TextView).setOnClickListener(TvDetailsClickListener(this, 0))

        (binding.includedBar.laterButton as TextView).setOnClickListener(TvDetailsClickListener(this, 2))

        binding.icon.setOnClickListener(TvDetailsClickListener(this, 3))


        // Scoped to this activity, so the same view model and its LiveData values survive a
        // configuration change and onCreate re-observes them.
        tvDetailsViewModel = ViewModelProvider(this)[TvDetailsViewModel::class.java]

        // The extra may hold either a SeriesModel or a Series
        try {
            series = intent.getParcelableExtra<Parcelable>("SERIES")!!
            seriesId = (series as SeriesModel).seriesId
            posterLink = (series as SeriesModel).posterLink
            // An empty thumbnail list throws here too, so a SeriesModel with no thumbnails falls
            // into the Series branch, where the cast fails and finish() is called.
            thumbnailLink = (series as SeriesModel).thumbnail[0]
            platform = (series as SeriesModel).platform
            seriesTitle = (series as SeriesModel).title
            val tags = (series as SeriesModel).tags as ArrayList<String>
        } catch (e : Exception) {
            e.printStackTrace()
            try {
                series = intent.getParcelableExtra<Parcelable>("SERIES")!!
                seriesId = (series as Series).series_id
                posterLink = (series as Series).posterUrl
                thumbnailLink = (series as Series).thumbnail[0]
                platform = (series as Series).platform
                seriesTitle = (series as Series).title
                val tags = (series as Series).tags as ArrayList<String>
            } catch (e : Exception) {
                e.printStackTrace()
                // finish() only schedules the close; onCreate keeps running with whatever fields
                // were set before the failure.
                finish()
            }

        }

        // Defaults to false when the extra is absent.
        isFromDeeplink = intent.getBooleanExtra("IS_FROM_DEEPLINK", false)
        binding.footer.visibility = View.GONE
        val seriesLoginRequest = LoginData()
        seriesLoginRequest.apply {
            password = "YOUR_PASSWORD"
            username = "demo_user"
        }
        setupGlobalLayoutListener()

        binding.status.setOnClickListener(TvDetailsClickListener(this, 4))
        tvDetailsViewModel.requestSeasonDetails(seriesId)


        val favouriteFlag = tvDetailsViewModel.favouriteFlag
        // Flips the view model's current value, so it needs a non-null starting value or the !!
        // throws; because the view model outlives recreation, each new onCreate flips it again.
        favouriteFlag.value = !favouriteFlag.value!!

        // This observer receives the login request built above along with its code 19.
        tvDetailsViewModel.errorMessage17.observe(this, ActivityMessageObserver(this, seriesLoginRequest, 19))
        tvDetailsViewModel.errorTypes.observe(this, TvDetailsObserver(this, 0))

        tvDetailsViewModel.requestSeasonDetails(seriesId)
        tvDetailsViewModel.seasonDetailsResponse.observe(this, TvDetailsObserver(this, 1))

        tvDetailsViewModel.episodesResult.observe(this, TvDetailsObserver(this, 2))

        Log.d(logTag, "onCreate:$seriesId")
        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        try {
            // The poster is preferred when its link is non-empty, e.g. "" falls back to the
            // thumbnail; any exception while starting the load also retries with the thumbnail.
            if (posterLink.length > 0) {
                Glide.with(this)
                    .load(posterLink).apply(requestOptions)
                    .into(binding.badge)
            } else {
                Glide.with(this)
                    .load(thumbnailLink).apply(requestOptions)
                    .into(binding.badge)
            }
        }  catch (e : Exception) {
            Glide.with(this)
                .load(thumbnailLink).apply(requestOptions)
                .into(binding.badge)
        }

        // Matching is exact and case-sensitive, so "tubitv" or an empty platform both get the
        // fallback drawable in the else branch.
        when (platform) {
            "discoveryplus" -> {
                binding.arrow.setImageResource(R.drawable.discoveryplus)
            }
            "TubiTv" -> {
                binding.arrow.setImageResource(R.drawable.tubitv)
            }
            "youtube" -> {
                binding.arrow.setImageResource(R.drawable.youtube)
            }
            "mxplayer" -> {
                binding.arrow.setImageResource(R.drawable.mx)
            }
            "popcornflix" -> {
                binding.arrow.setImageResource(R.drawable.popcorn)
            }
            "xumo" -> {
                binding.arrow.setImageResource(R.drawable.xuma)
            }
            else -> {
                binding.arrow.setImageResource(R.drawable.amzon)
            }
        }
        // Empty when neither extra type could be read.
        binding.time.text = "$seriesTitle"
        binding.badge.setOnClickListener(TvDetailsClickListener(this, 5))

        binding.footer.setOnClickListener(TvDetailsClickListener(this, 6))

        episodesList = ArrayList()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = EpisodeAdapter(this, episodesList)
        binding.recyclerView.adapter = adapter

        tvDetailsViewModel.favouritesResponse.observe(this, TvDetailsObserver(this, 3))
        tvDetailsViewModel.detailsResult.observe(this, TvDetailsObserver(this, 5))


        // Unlike the TvDetailsObserver calls, these EventObservers get no reference to the
        // activity, only a code.
        tvDetailsViewModel.createUserResult.observe(this, EventObserver(14))

        tvDetailsViewModel.requestTrigger.observe(this, TvDetailsObserver(this, 6))

        binding.container.setOnClickListener(TvDetailsClickListener(this, 8))

        binding.section.setOnClickListener(TvDetailsClickListener(this, 9))


        tvDetailsViewModel.seriesDetailsResult.observe(this, EventObserver(15))

        tvDetailsViewModel.seriesDetailsData.observe(this, TvDetailsObserver(this, 7))


        binding.panel.setOnClickListener(TvDetailsClickListener(this, 10))

        binding.header.setOnClickListener(TvDetailsClickListener(this, 1))

    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message, so nothing posted to adsHandler
        // runs after the activity is gone.
        adsHandler.removeCallbacksAndMessages(null)
    }

    fun setupGlobalLayoutListener() {
        // A global layout listener runs on every layout pass of the title's view tree, not just
        // the first, until it is removed.
        binding.title.viewTreeObserver.addOnGlobalLayoutListener(EllipsisLayoutListener(
            this, 10)
        )
    }

    fun submitLikeDislike(like: Boolean) {
        // Prepare and configure the LikeDislikeRequest object
        likeDislikeRequest.apply {
            // Both values are read again on each tap, so a changed user id or version is picked up
            // without recreating the screen.
            val userId = sharedPrefUtil.getString("USER_ID")
            val versionCode = sharedPrefUtil.getString("APPVERSION")

            this.setUserId(userId)
            this.setAppVersion(versionCode)
            // Uses the id read in onCreate; it is still "" if neither extra type could be read.
            this.setKeyId(seriesId)
            this.setPackageId("livetv.movies.freemovies.watchtv.tvshows")
            this.setOsPlatform("android")
        }

        // Log the request
        Log.d("1200__", likeDislikeRequest.toString())

        // The previous tap's source is no longer observed, so it neither sends its vote again when
        // the screen restarts nor handles later responses. Before the first tap there is none.
        try { tvDetailsViewModel.accessTokenResult().removeObservers(this) } catch (e: UninitializedPropertyAccessException) {}
        // Call the appropriate method on the view model. postDislike's kind 1 posts the upvote
        // (LikeDislikeLiveData2 sends kind 0 as postSeriesDownvote), so a like goes through it.
        if (like) {
            tvDetailsViewModel.postDislike(likeDislikeRequest, this)
        } else {
            tvDetailsViewModel.postLike(likeDislikeRequest, this)
        }
    }

    // Getter call as the click listener writes it.
    @JvmName("seriesDetailRef")
    fun getSeriesDetail() = seriesDetail
}
