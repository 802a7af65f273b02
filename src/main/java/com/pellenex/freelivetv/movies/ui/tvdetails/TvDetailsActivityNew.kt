/*
 * Shows the details of one series: onCreate reads the series id, artwork URLs, platform and title
 * from the launching intent, draws the artwork and platform logo, and passes the id to
 * TvDetailsViewModel to request season details. Results come back through LiveData observers
 * registered with this activity as lifecycle owner, each a TvDetailsResultObserver, EventObserver
 * or ActivityMessageObserver picked out by a number. Every click listener set here is a
 * TvDetailsNewClickListener with its own number. These helpers read the activity's public fields
 * and renamed getters, so binding, the view model and sharedPrefUtil must be set in onCreate
 * before any of them runs.
 */
package com.pellenex.freelivetv.movies.ui.tvdetails

import com.pellenex.freelivetv.movies.models.Episode
import com.google.android.play.core.review.ReviewManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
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
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.DetailsOfSeries
import com.pellenex.freelivetv.movies.models.FavouriteList
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.SeriesDetail
import com.pellenex.freelivetv.movies.models.SeriesFavourite
import com.pellenex.freelivetv.movies.models.SeriesLikeDislike
import com.bumptech.glide.request.RequestOptions
import kotlin.jvm.internal.Ref
import livechannel.EventObserver
import tvdetails.TvDetailsNewClickListener
import tvdetails.TvDetailsResultObserver
import tvdetails.TvDetailsViewModel

/**
 * The observeViewModel override below comes from AccessTokenListener, since AppCompatActivity
 * declares no such method.
 */
class TvDetailsActivityNew: AppCompatActivity(),
    AccessTokenListener {

    var seriesId:String = ""
    var seriesPosterUrl:String = ""
    var seriesThumbnailUrl:String = ""
    var seriesPlatform:String = ""
    var seriesTitle:String = ""

    /**
     * Reading this through seriesDetailRef before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var seriesDetail: SeriesDetail
    lateinit var binding:PlaylistBinding
    lateinit var tvDetailsViewModel: TvDetailsViewModel
    lateinit var sharedPrefUtil: SharedPrefUtil
    lateinit var adsHandler:Handler
    /**
     * Created empty in onCreate just before the episode adapter is built, so nothing may read it
     * earlier.
     */
    lateinit var episodesList: ArrayList<Episode>
    var detailsOfSeries: DetailsOfSeries? = null
    var position: Int = DEFAULT_ZERO
    var isBookmarked: Boolean = false
    var episodeIndex: Int = DEFAULT_ZERO
    var seasonIndex: Int = DEFAULT_ZERO
    lateinit var favResponse: FavouriteList
    var isLikedState = false
    var isDislikedState = false
    // The vote count the like and dislike listeners keep in step with the screen.
    var retryCount = 0
    var isRated = false
    var isFromDeeplink = false
    val logTag = "TvDetailsActivityNew"
    var selectedSeason:String = ""

    companion object {
        @JvmStatic
        fun logRatingEvent(eventName: String, screenSource: String, rating: Float) {
            // The rating travels as text, so 4.5f is logged as "4.5" beside the bundle that
            // AppUtils builds from the event name and screen source.
            AnalyticsLogger.logEvent(
                "Rating",
                true,
                AppUtils.createBundle(eventName, screenSource).apply {
                    putString("ratingPopupRated", rating.toString())
                })
        }
        const val DEFAULT_ZERO = 0
    }
    val gson = Gson()
    /**
     * One request object is reused, so each like or dislike overwrites the fields of the one
     * before.
     */
    private val likeDislikeRequest = SeriesLikeDislike()
    val favouriteRequest = SeriesFavourite()


    lateinit var sharedPrefHelper: ReviewManager
    // The review manager, as the rating listeners name it.
    val manager: ReviewManager
        get() = sharedPrefHelper
    var isActive = true

    /**
     * Subscribes to the like/dislike result with observer number 4, tied to this activity's
     * lifecycle.
     */
    override fun observeViewModel() {
        tvDetailsViewModel.getLikeDislikeApiResponse().observe(this, TvDetailsResultObserver(this, 4))
    }

    override fun onBackPressed() {
        // Back runs the same TvDetailsNewClickListener (number 3) as tapping the icon; super is
        // not called, so the activity only closes if that listener closes it.
        binding.icon.performClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlaylistBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        // Lazily create the shared preferences helper singleton
        if (SharedPrefUtil.instance == null) {
            // The outer check skips the lock once the instance exists, and the inner check stops
            // two threads that both passed the outer check from creating two instances.
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        // After the block above the instance is set, so this assertion cannot fail on that path.
        sharedPrefUtil = SharedPrefUtil.instance!!
        adsHandler = Handler()
        sharedPrefUtil.getPrefValue("ad_refresh_timeout")
        // The card shows only when both flags are false or absent; either flag being true hides
        // it.
        if (sharedPrefUtil.prefs!!.getBoolean(
                "rating_submitted",
                false
            ) || (sharedPrefUtil.prefs!!.getBoolean(
                "remove_session_rating",
                false
            ))
        ) {
            // Hide the rating card once the user has rated or dismissed it
            if (binding.includedBar.ratingCard.visibility == View.VISIBLE) {
                binding.includedBar.ratingCard.visibility = View.GONE
            }
        } else {
            binding.includedBar.ratingCard.visibility = View.VISIBLE
        }

        binding.includedBar.primaryAction.setOnClickListener(TvDetailsNewClickListener(this, 0))
        binding.includedBar.secondaryAction.setOnClickListener(TvDetailsNewClickListener(this, 2))

        binding.icon.setOnClickListener(TvDetailsNewClickListener(this, 3))
        tvDetailsViewModel = ViewModelProvider(this)[TvDetailsViewModel::class.java]
        try {
            // Each missing extra throws on its assertion and ends the whole block, so later fields
            // keep their empty defaults: if series_platform is missing, seriesPlatform and
            // seriesTitle both stay empty.
            seriesId = intent.getStringExtra("series_id")!!
            seriesPosterUrl = intent.getStringExtra("series_poster_url")!!
            seriesThumbnailUrl = intent.getStringExtra("series_thumbnail_url")!!
            seriesPlatform = intent.getStringExtra("series_platform")!!
            seriesTitle = intent.getStringExtra("series_title")!!
        }catch (exception:Exception){
            exception.printStackTrace()
        }

        // Defaults to false when the launching intent carries no such extra.
        val fromDeeplink = intent.getBooleanExtra("IS_FROM_DEEPLINK",false)
        isFromDeeplink = fromDeeplink

        binding.footer.isVisible = false
        // The login data sits in a mutable holder, and ActivityMessageObserver gets that holder
        // rather than the bare object.
        val loginData = Ref.ObjectRef<LoginData>()
        loginData.element = LoginData()
        loginData.element.password = "PASSWORD_PLACEHOLDER"
        loginData.element.username = "demo_user"

        setupLayoutListener()
        binding.status.setOnClickListener(TvDetailsNewClickListener(this, 4))
        tvDetailsViewModel.requestSeasonDetails(seriesId)
        // Inverts the current flag; the assertion throws if the flag holds no value yet.
        tvDetailsViewModel.favouriteFlag.value = !(tvDetailsViewModel.favouriteFlag.value!!)

        tvDetailsViewModel.getErrorMessage17().observe(this, ActivityMessageObserver(this,loginData,20))
        tvDetailsViewModel.errorTypes1.observe(this, TvDetailsResultObserver(this, 0))

        tvDetailsViewModel.requestSeasonDetails(seriesId)
        tvDetailsViewModel.getSeasonDetailsResponse().observe(this, TvDetailsResultObserver(this, 1))
        tvDetailsViewModel.getEpisodesResult().observe(this, TvDetailsResultObserver(this, 2))


        Log.d(logTag, "onCreate:$seriesId")
        // DiskCacheStrategy.ALL lets Glide keep both the downloaded image and its resized form on
        // disk.
        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        try {
            // The poster is preferred, and the thumbnail is used when the poster URL is empty.
            if(seriesPosterUrl.isNotEmpty()){
                Glide
                    .with(this)
                    .load(seriesPosterUrl)
                    .apply(requestOptions)
                    .into(binding.badge)
            }else{
                Glide
                    .with(this)
                    .load(seriesThumbnailUrl)
                    .apply(requestOptions)
                    .into(binding.badge)
            }
        } catch (e:Exception){
            // If the poster load throws, the thumbnail is tried instead, outside any try, so a
            // failure here is not caught.
            Glide
                .with(this)
                .load(seriesThumbnailUrl)
                .apply(requestOptions)
                .into(binding.badge)
        }


        // Matching is exact and case-sensitive, so "Youtube" or an empty platform falls to the
        // default logo.
        when (seriesPlatform) {
            "discoveryplus" -> binding.arrow.setImageResource(R.drawable.discovery_plus)
            "TubiTv" -> binding.arrow.setImageResource(R.drawable.tubi_tv)
            "youtube" -> binding.arrow.setImageResource(R.drawable.youtube)
            "mxplayer" -> binding.arrow.setImageResource(R.drawable.mxplayer_image)
            "popcornflix" -> binding.arrow.setImageResource(R.drawable.popcornflix)
            "xumo" -> binding.arrow.setImageResource(R.drawable.xumo)
            else -> binding.arrow.setImageResource(R.drawable.ic_peacock)
        }

        binding.time.text = seriesTitle
        
        binding.badge.setOnClickListener(TvDetailsNewClickListener(this, 5))

        binding.footer.setOnClickListener(TvDetailsNewClickListener(this, 6))

        episodesList = ArrayList()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = EpisodeAdapter(this, episodesList)
        binding.recyclerView.adapter = adapter

        // The numbers passed to each observer select which response it handles, so two observers
        // must not share a number for different sources.
        tvDetailsViewModel.getFavouritesResponse().observe(this, TvDetailsResultObserver(this, 3))
        tvDetailsViewModel.getDetailsResult().observe(this,TvDetailsResultObserver(this,5))
        tvDetailsViewModel.createUserResult.observe(this, EventObserver(16))
        tvDetailsViewModel.requestTrigger.observe(this, TvDetailsResultObserver(this,6))

        binding.container.setOnClickListener(TvDetailsNewClickListener(this, 8))

        binding.section.setOnClickListener(TvDetailsNewClickListener(this, 9))

        tvDetailsViewModel.getSeriesDetailsResult().observe(this, EventObserver(17))
        tvDetailsViewModel.getSeriesDetailsData().observe(this,TvDetailsResultObserver(this,7))

        binding.panel.setOnClickListener(TvDetailsNewClickListener(this, 10))
        binding.header.setOnClickListener(TvDetailsNewClickListener(this, 1))

    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token clears every pending callback and message on this handler, so none runs
        // after the activity is gone.
        adsHandler.removeCallbacksAndMessages(null)
    }

    fun setupLayoutListener() {
        // The listener runs on every layout pass of the title view, not only the first.
        binding.title.viewTreeObserver.addOnGlobalLayoutListener(EllipsisLayoutListener(this, 11))
    }

    /**
     * A Kotlin property's JVM getter is already named getFavResponse, so this function needs
     * another JVM name to avoid a signature clash; it throws if favResponse was never set.
     */
    @JvmName("favResponseRef")
    fun getFavResponse():FavouriteList{
        return this.favResponse
    }

    @JvmName("seriesDetailRef")
    public fun getSeriesDetail():SeriesDetail{
        return this.seriesDetail
    }

    @JvmName("sharedPrefUtilRef")
    public fun getSharedPrefUtil():SharedPrefUtil{
        return this.sharedPrefUtil
    }

    /**
     * True sends a dislike and false sends a like, each for seriesId with the user id and app
     * version read from preferences; for example, submitLikeDislike(true) calls postDislike with
     * that filled request.
     */
    fun submitLikeDislike(flag: Boolean){
        // The previous tap's source is no longer observed, so it neither sends its vote again when
        // the screen restarts nor handles later responses. Before the first tap there is none.
        try { tvDetailsViewModel.likeDislikeApiResponse.removeObservers(this) } catch (e: UninitializedPropertyAccessException) {}
        // Both branches fill the same fields in the same way and differ only in which view model
        // call they make.
        if(flag==true) {
            likeDislikeRequest?.userId = getSharedPrefUtil()!!.getPrefString("USER_ID")
            likeDislikeRequest?.appVersion = getSharedPrefUtil(
            )!!.getPrefString("APPVERSION")
            likeDislikeRequest?.keyId = seriesId
            likeDislikeRequest?.packageId = "livetv.movies.freemovies.watchtv.tvshows"
            likeDislikeRequest?.osPlatform = "android"
            Log.d("1200__",likeDislikeRequest.toString())
            tvDetailsViewModel.postDislike(likeDislikeRequest!!,this@TvDetailsActivityNew)
        }else{
            likeDislikeRequest?.userId= getSharedPrefUtil()!!.getPrefString("USER_ID")
            likeDislikeRequest?.appVersion = getSharedPrefUtil()!!.getPrefString("APPVERSION")
            likeDislikeRequest?.keyId = seriesId
            likeDislikeRequest?.packageId = "livetv.movies.freemovies.watchtv.tvshows"
            likeDislikeRequest?.osPlatform = "android"
            Log.d("1200__",likeDislikeRequest.toString())
            tvDetailsViewModel.postLike(likeDislikeRequest!!,this@TvDetailsActivityNew)
        }
    }


}
