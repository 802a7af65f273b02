/*
 * Runs the detail and playback screen for one movie. onCreate reads the movie's id, poster,
 * thumbnail, platform and title from the launching intent, shows the artwork and a platform icon,
 * asks MovieViewModel for details, and attaches numbered ElmeVoObserver and ElmeVoNewClickListener
 * instances to the view model's LiveData and to the views. Those helpers receive this activity,
 * which exposes its state as public fields and alias properties. Likes, dislikes and favourites
 * change local counters and icons at once and send a request through the view model, and sharing
 * builds a short dynamic link. Playback uses the embedded YouTube player once one is assigned,
 * falls back to a browser Custom Tab, and holds audio focus from onCreate to onDestroy.
 */
package com.pellenex.freelivetv.movies.ui.ytmovies

import com.google.android.play.core.review.ReviewManager
import app.analytics.AnalyticsLogger
import app.core.AppContext
import app.adapters.AppUtils
import app.adapters.RelatedMoviesAdapter
import app.adapter.MovieViewModel
import app.binding.ActivityElmeVoBinding
import app.callbacks.ActivityMessageObserver
import app.home.ActivityPlayerListener
import app.home.AdsActivityHolder
import app.prefs.SharedPrefUtil
import app.elmevo.ElmeVoNewEllipsisLayoutListener
import app.elmevo.ElmeVoNewClickListener
import app.elmevo.ElmeVoObserver
import listeners.AccessTokenListener
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import livechannel.EventObserver
import listeners.AudioFocusListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.applovin.impl.N0_2
import com.bumptech.glide.Glide
import com.google.firebase.dynamiclinks.DynamicLink
import linkservice.putParameters
import com.google.gson.Gson
import com.pellenex.freelivetv.R
import com.pellenex.freelivetv.movies.models.FavouriteList
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.models.MovieFavourite
import com.pellenex.freelivetv.movies.models.MovieLikeDislike
import com.pellenex.freelivetv.movies.models.newmoviserresponse.MoviesModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * Implements AccessTokenListener through observeViewModel, and passes itself to the view model's
 * like, dislike and favourite calls.
 */
@Suppress("SpellCheckingInspection")
class ElmeVoActivityNew : AppCompatActivity(), AccessTokenListener {

    /**
     * Created in onCreate over relatedMoviesList and shown in a two-column grid; moviesAdapter
     * returns this same instance.
     */
    lateinit var relatedAdapter: RelatedMoviesAdapter
    /**
     * Replaced in onCreate by "youtube_timeout" when that key is stored; otherwise 4000 stays.
     */
    var adsTimeout = 4000

    /**
     * relatedMoviesList starts empty in onCreate.
     */
    lateinit var relatedMoviesList: ArrayList<Movie>
    /**
     * Never assigned in this class, yet the toggles, shareMovie and onDestroy read its first
     * element and that element's first thumbnail, so it must be set and non-empty before any of
     * them runs.
     */
    lateinit var movieResponseList: ArrayList<Movie>
    /**
     * Must be assigned before openChromeCustomTab or onActivityResult reads it.
     */
    lateinit var movieUrl: String
    var pendingTitle: String? = null
    var pendingPoster: String? = null

    /**
     * Shown counts. The toggles change them by one and write them to the count views without
     * waiting for any server response.
     */
    var likeCount = 0
    var dislikeCount = 0

    /**
     * toggleLike and toggleDislike keep at most one of these two flags true, starting from both
     * false.
     */
    var isLiked = false
    var isDisliked = false
    var isFavourite = false


    var isAdRequested = false
    /**
     * Main-looper handler created in onCreate; onDestroy clears its queue separately from
     * mHandler's.
     */
    lateinit var adsHandler : Handler
    var showRatingCard = true
    /**
     * Set on the first openChromeCustomTab call and never cleared here, so a Custom Tab opens at
     * most once per activity instance.
     */
    var customTabLaunched = false

    lateinit var binding: ActivityElmeVoBinding
    /**
     * Filled from intent extras in onCreate. It stays "" until then, and also when an earlier
     * extra in the same try is missing.
     */
    var movieId = ""
    var posterUrl = ""
    var thumbnailUrl = ""
    var platform = ""
    var movieTitle = ""
    /**
     * Holds either a MoviesModel or a Movie; toggleFavourite tries the first cast and falls back
     * to the second.
     */
    lateinit var movie: Any
    lateinit var movieCast: List<String>
    // The movie's details, as ElmeVoObserver fills them in; unusedCount walks the tags backwards.
    var movieDescription = ""
    var movieDirectors: List<String> = ArrayList()
    var cast = ""
    var directors = ""
    var unusedCount = 0
    var isPlaying = false
    val moviesAdapter: RelatedMoviesAdapter
        get() = relatedAdapter
    var isPlayerReady = false
    var videoId = ""

    /**
     * Main-looper handler for delayed work; openChromeCustomTab and onDestroy empty its queue
     * through cancelPendingCallbacks.
     */
    lateinit var mHandler: Handler

    /**
     * One request object is reused for every vote, and updateLikeDislike overwrites all five
     * fields before each send. favouriteRequest is refilled the same way by toggleFavourite.
     */
    val likeDislikeRequest = MovieLikeDislike()
    val favouriteRequest = MovieFavourite()

    val TAG = "ElmeVoActNew"

    /**
     * Stays uninitialized until something assigns it through player; onPause and onActivityResult
     * check isInitialized before using it.
     */
    lateinit var youTubePlayerr: YouTubePlayer

    // The names the player callbacks (ActivityPlayerListener) use.
    var player: YouTubePlayer
        get() = youTubePlayerr
        set(value) { youTubePlayerr = value }
    // The player as AudioFocusListener tests it: null until the player is ready.
    val youTubePlayer: YouTubePlayer?
        get() = if (::youTubePlayerr.isInitialized) youTubePlayerr else null
    /**
     * JvmName keeps this function from clashing with the JVM getter of the youTubePlayer property,
     * which has the same name and no parameters.
     */
    @JvmName("youTubePlayerRef")
    fun getYouTubePlayer() = youTubePlayerr
    /**
     * Renamed for the same reason: the sharedPrefUtil property already produces a getter with this
     * JVM name.
     */
    @JvmName("sharedPrefUtilRef")
    fun getSharedPrefUtil() = sharedPrefUtil
    // The player's error layout, shown when the video can't play here.
    val errorView: View?
        get() = binding.errorLayout.b as View?
    fun extractYoutubeId(url: String) = extractVideoId(url)
    fun clearHandlerCallbacks() = cancelPendingCallbacks()
    /**
     * onDestroy uses these two for the watched percentage. playbackPosition is also the default
     * start second in onActivityResult.
     */
    var playbackPosition = 0f
    var duration = 0

    /**
     * Only ever raised from 0 to 1, in onPause, which lets the first pause pass without pausing
     * the player.
     */
    var pauseCount = 0
    var name: String? = null
    var channelCount = 0

    var isFromDeeplink = false
    var shareUrl = ""

    var autoPlay = true

    lateinit var sharedPrefHolder: ReviewManager
    // The review manager, as the rating listeners name it.
    val manager: ReviewManager
        get() = sharedPrefHolder

    /**
     * Looked up by id in onCreate; it is nullable because findViewById returns null when that id
     * is absent from the layout.
     */
    var rootView: View? = null

    /**
     * The process-wide SharedPrefUtil instance, created on first use in onCreate.
     */
    lateinit var sharedPrefUtil: SharedPrefUtil
    lateinit var movieDetailsViewModel: MovieViewModel
    var castList: List<Any>? = null

    var watchHistory = ArrayList<String>()

    lateinit var favResponse: FavouriteList

    var audioManager: AudioManager? = null

    /**
     * Built together with the activity, so requestAudioFocus in onCreate and abandonAudioFocus in
     * onDestroy get the same listener instance, which is what abandoning matches on.
     */
    val audioFocusListener = AudioFocusListener(this,9)

    /**
     * Each call adds one more observer. updateLikeDislike removes this owner's observers from the
     * same LiveData before every new vote.
     */
    override fun observeViewModel(){
        // Observe LiveData from ViewModel
        movieDetailsViewModel.likeDislikeApiResponse.observe(this, ElmeVoObserver(this, 6))
    }

    val gson = Gson()

    /**
     * Pulls the video id out of a short-link, watch, /v/, embed or user-path URL. The id is the
     * first capture group, which ends at &, #, ? or a newline, so for a watch URL the trailing
     * query parameters are dropped.
     */
    fun extractVideoId(youtubeUrl: String): String {
        val pattern = "http(?:s)?:\\/\\/(?:m.)?(?:www\\.)?youtu(?:\\.be\\/|be\\.com\\/(?:watch\\?(?:feature=youtu.be\\&)?v=|v\\/|embed\\/|user\\/(?:[\\w#]+\\/)+))([^&#?\\n]+)"

        // CASE_INSENSITIVE lets the scheme, host and path words match in any letter case.
        val compiledPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE)
        val matcher = compiledPattern.matcher(youtubeUrl)

        // find() searches anywhere in the string, so text before the URL is allowed. With no
        // match, videoId keeps whatever the last successful call stored, and that value is
        // returned.
        if (matcher.find()) {
            videoId = matcher.group(1)
        }
        return videoId
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun logRatingEvent(key: String, value: String, rating: Float) {
            val bundle = AppUtils.createBundle(key, value)
            bundle.putString("ratingPopupRated", rating.toString())
            AnalyticsLogger.logEvent("Rating", true, bundle)
        }
    }

    /**
     * Opens movieUrl in a Custom Tab with a white toolbar, the page title and fade animations.
     */
    fun openChromeCustomTab() {
        if (customTabLaunched) return
        customTabLaunched = true

        // Pending mHandler callbacks are dropped first, so none of them fires after the tab has
        // taken over.
        cancelPendingCallbacks()
        val builder = CustomTabsIntent.Builder()

        builder.setToolbarColor(ContextCompat.getColor(this, R.color.white))
        builder.setShowTitle(true)

        // Optional: animations
        builder.setStartAnimations(this, android.R.anim.fade_in, android.R.anim.fade_out)
        builder.setExitAnimations(this, android.R.anim.fade_in, android.R.anim.fade_out)

        val customTabsIntent = builder.build()

        try {
            // setPackage limits the intent to that one browser package. If it is not installed,
            // launchUrl throws, and the catch only logs the error.
            customTabsIntent.intent.setPackage("com.android.chrome")
            customTabsIntent.launchUrl(this, Uri.parse(movieUrl))
        } catch (e: Exception) {
            Log.e(TAG, "likeOrDislikeApi: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * The branch depends on the state before the tap. Disliked switches the vote to a like, liked
     * removes the like, and neither starts a like. Only the two branches that add a like log a
     * "like" analytics event.
     */
    fun toggleLike() {

        // A like request goes out on every tap, before whichever branch below runs, including a
        // tap that removes the like.
        updateLikeDislike(true)

        when {
            // Switching the vote: with likes 5 and dislikes 3, the counts become 6 and 2, the like
            // icons fill and the dislike icons empty.
            isDisliked -> {
                val bundle = AppUtils.createBundle("mediaType","movie")
                bundle.putString("titleId",movieResponseList[0].title)
                bundle.putString("imgLink",movieResponseList[0].thumbnail[0])
                bundle.putString("section","social")
                bundle.putString("click_type","like")
                AnalyticsLogger.logEvent("videoPlayer", false, bundle)
                dislikeCount--
                isDisliked = false
                likeCount++
                isLiked = true
                // Each count is shown in two views (innerText and footerText for likes, labelText
                // and countText for dislikes), so every change must update both.
                binding.innerText.setText(likeCount.toString())
                binding.labelText.setText(dislikeCount.toString())
                binding.footerText.setText(likeCount.toString())
                binding.countText.setText(dislikeCount.toString())
                binding.badgeImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_dislike_yt_unfilled))
                binding.innerImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_like_yt_filled))
                binding.iconImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_dislike_yt_unfilled))
                binding.headerImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_like_yt_filled))
            }
            //pressing like second time
            isLiked -> {
                // Removing the like: 6 likes become 5, and the like icons go back to unfilled.
                likeCount--
                isLiked = false
                binding.footerText.setText(likeCount.toString())
                binding.innerText.setText(likeCount.toString())
                binding.headerImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_like_yt_unfilled))
                binding.innerImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_like_yt_unfilled))
            }
            //pressing like for first time
            else -> {
                val bundle = AppUtils.createBundle("mediaType","movie")
                bundle.putString("titleId",movieResponseList[0].title)
                bundle.putString("imgLink",movieResponseList[0].thumbnail[0])
                bundle.putString("section","social")
                bundle.putString("click_type","like")
                AnalyticsLogger.logEvent("videoPlayer", false, bundle)
                likeCount++
                isLiked = true
                binding.footerText.setText(likeCount.toString())
                binding.innerText.setText(likeCount.toString())
                binding.headerImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_like_yt_filled))
                binding.innerImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_like_yt_filled))
            }
        }
    }

    /**
     * Mirror of toggleLike. Liked switches the vote to a dislike, disliked removes the dislike,
     * and neither starts a dislike. The request is sent before the branch runs.
     */
    fun toggleDislike() {
        updateLikeDislike(false)

        when {

            //after liking pressing the dislike
            isLiked -> {
                val bundle = AppUtils.createBundle("mediaType","movie")
                bundle.putString("titleId",movieResponseList[0].title)
                bundle.putString("imgLink",movieResponseList[0].thumbnail[0])
                bundle.putString("section","social")
                bundle.putString("click_type","dislike")
                AnalyticsLogger.logEvent("videoPlayer", false, bundle)
                likeCount--
                isLiked = false
                dislikeCount++
                isDisliked = true
                binding.countText.setText(dislikeCount.toString())
                binding.footerText.setText(likeCount.toString())
                binding.labelText.setText(dislikeCount.toString())
                binding.innerText.setText(likeCount.toString())
                binding.badgeImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_dislike_yt_filled))
                binding.innerImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_like_yt_unfilled))
                binding.iconImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_dislike_yt_filled))
                binding.headerImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_like_yt_unfilled))
            }
            //pressing dislike second time
            isDisliked -> {
                // Removing the dislike only touches the dislike views; the like counts are left as
                // they are.
                dislikeCount--
                isDisliked = false
                binding.countText.setText(dislikeCount.toString())
                binding.labelText.setText(dislikeCount.toString())
                binding.badgeImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_dislike_yt_unfilled))
                binding.iconImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_dislike_yt_unfilled))
            }
            //first press of dislike
            else -> {
                val bundle = AppUtils.createBundle("mediaType","movie")
                bundle.putString("titleId",movieResponseList[0].title)
                bundle.putString("imgLink",movieResponseList[0].thumbnail[0])
                bundle.putString("section","social")
                bundle.putString("click_type","dislike")
                AnalyticsLogger.logEvent("videoPlayer", false, bundle)
                dislikeCount++
                isDisliked = true
                binding.countText.setText(dislikeCount.toString())
                binding.labelText.setText(dislikeCount.toString())
                binding.badgeImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_dislike_yt_filled))
                binding.iconImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_dislike_yt_filled))
            }
        }
    }

    /**
     * A null token removes every queued callback and message on mHandler; it must not run before
     * onCreate sets mHandler.
     */
    // The platform video in a Custom Tab, as the timeout callback names it.
    fun openPlatformVideo() = openChromeCustomTab()

    fun cancelPendingCallbacks() {
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Flips isFavourite, updates both favourite icons, shows a toast and logs an event before the
     * view model call. The screen therefore shows the new state whatever the call returns.
     */
    fun toggleFavourite() {
        // These fields come from AppContext.sharedPrefUtil, while updateLikeDislike reads them
        // from this activity's sharedPrefUtil.
        favouriteRequest.userId = AppContext.sharedPrefUtil.getString("USER_ID")
        favouriteRequest.appVersion = AppContext.sharedPrefUtil.getString("APPVERSION")
        favouriteRequest.keyId = movieId
        favouriteRequest.packageId = "livetv.movies.freemovies.watchtv.tvshows"
        favouriteRequest.osPlatform = "android"

        if (isFavourite) {
           val bundle = N0_2.bundleOf("section","social","click_type","unfavourite")
            bundle.putString("mediaType","movie")
            bundle.putString("titleId",movieResponseList[0].title)
            bundle.putString("imgLink",movieResponseList[0].thumbnail[0])
            AnalyticsLogger.logEvent("videoPlayer", false, bundle)
            isFavourite = false
            binding.statusImage.setImageDrawable(ContextCompat.getDrawable(this,
                R.drawable.ic_add_to_fav))
            binding.chevronImage.setImageDrawable(ContextCompat.getDrawable(this,
                R.drawable.ic_add_to_fav))
            Toast.makeText(this, "Removed from favourites", Toast.LENGTH_LONG).show()
            movieDetailsViewModel.removeFavourite(this, movieId, favouriteRequest)
        } else {
            val bundle = N0_2.bundleOf("section","social","click_type","mark favourite")
            bundle.putString("mediaType","movie")
            bundle.putString("titleId",movieResponseList[0].title)
            bundle.putString("imgLink",movieResponseList[0].thumbnail[0])
            AnalyticsLogger.logEvent("videoPlayer", false, bundle)
            isFavourite = true
            binding.statusImage.setImageDrawable(ContextCompat.getDrawable(this,
                R.drawable.ic_added_to_fav))
            binding.chevronImage.setImageDrawable(ContextCompat.getDrawable(this,
                R.drawable.ic_added_to_fav))
            Toast.makeText(this, "Added to favourites", Toast.LENGTH_LONG).show()
            // The movie is either a MoviesModel or a Movie, depending on where it came from
            try {
                // A wrong cast throws ClassCastException. It is caught here, and the Movie cast
                // runs next; if that cast also fails, the exception propagates.
                movieDetailsViewModel.addFavourite(this, movie as MoviesModel, favouriteRequest)
            }catch (e : java.lang.Exception){
                e.printStackTrace()
                movieDetailsViewModel.addFavouriteMovie(this, movie as Movie, favouriteRequest)
            }
        }
    }

    /**
     * Logs a share event, then asks Firebase Dynamic Links for a short link to this movie's page.
     * The link path ends with movieId, so an empty movieId gives a link without an id.
     */
    fun shareMovie() {

        val bundle = AppUtils.createBundle("mediaType","movie")
        bundle.putString("titleId",movieResponseList[0].title)
        bundle.putString("imgLink",movieResponseList[0].thumbnail[0])
        bundle.putString("section","social")
        bundle.putString("click_type","share")
        AnalyticsLogger.logEvent("videoPlayer", false, bundle)
        Log.e(TAG, "getLink:oldMovies", )
        val dynamicLinks = FirebaseDynamicLinks.getInstance()
        val linkBuilder = dynamicLinks.createDynamicLink()
        linkBuilder.setLink(Uri.parse("https://www.movies-site.example/movie/$movieId"))
        linkBuilder.setDomainUriPrefix("https://links.movies-site.example")
        val androidParameters = Bundle()
        androidParameters.putString("apn", "movies.old.watched.free")
        // The two parameter bundles are added one after another through putParameters.
        linkBuilder.putParameters(androidParameters)
        val navigationParameters = Bundle()
        navigationParameters.putInt("efr", 1)
        linkBuilder.putParameters(navigationParameters)
        // The share sheet opens only when a short link comes back; on failure a short message is
        // shown to the user.
        linkBuilder.buildShortDynamicLink()
            .addOnSuccessListener { result ->
                val shortLink = result.shortLink

                // The chooser carries the app name as its title and plain text that ends with the
                // short link.
                ShareCompat.IntentBuilder(this)
                    .setType("text/plain")
                    .setChooserTitle(getString(R.string.app_name))
                    .setText("Hey!\n" +
                        "Watch this amazing Hollywood, Bollywood movies and TV Shows for free. I have already watched and it's pretty good!\n\n " +
                            "\n\n" +
                            "Click here: $shortLink"
                    )
                    .startChooser()
            }
            .addOnFailureListener {
                Toast.makeText(this, "Unable to share right now", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Registers the player listener and the full-screen listener, both with index 13, and sends
     * overlay taps to click listener 10.
     */
    fun setupClickListeners() {
        binding.youtubePlayer.addYouTubePlayerListener(ActivityPlayerListener(this, 13))
        binding.youtubePlayer.addFullScreenListener(AdsActivityHolder(this, 13))

        binding.overlayLayout.setOnClickListener(ElmeVoNewClickListener(this, 10))
    }

    /**
     * super is not called, so Back only does what the click listener on thumbnailImage (index 8)
     * does.
     */
    override fun onBackPressed() {
        binding.thumbnailImage.performClick()
    }

    /**
     * Android calls this only for configuration changes the activity declares it handles; for any
     * other change the activity is recreated. Landscape enters full screen, and every other
     * orientation exits it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // When the screen is in landscape mode, set the player to full screen.
            binding.youtubePlayer.enterFullScreen()

        } else {
            // When the screen is in portrait mode, exit full screen mode.
            binding.youtubePlayer.exitFullScreen()
        }
    }

    /**
     * Sets up the screen in this order: layout, prefs, player lifecycle, rating card, handlers,
     * timeout, view model, intent extras, artwork, platform icon, related list, detail fetch with
     * its observers and click listeners, then audio focus.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityElmeVoBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        rootView = findViewById(R.id.video_detail_root)

        // Lazily create the shared preferences helper singleton
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        // Non-null here because the block above assigns the instance whenever it was null.
        sharedPrefUtil = SharedPrefUtil.instance!!

        // Adding the player view as a lifecycle observer lets it follow this activity's lifecycle
        // events.
        lifecycle.addObserver(binding.youtubePlayer)
        Log.d("XYZ_YT: ","ElmeVoActivity")
        Log.e(TAG, "getLink: oldMovies", )
        val argss = ArrayList<Any>()


        // The rating card is shown until a rating was submitted or dismissed for the session
        if (sharedPrefUtil.prefs!!.getBoolean("rating_submitted", false) || sharedPrefUtil.prefs!!.getBoolean("remove_session_rating", false)) {
            if (binding.ratingLayout.ratingCard.getVisibility() == View.VISIBLE) binding.ratingLayout.ratingCard.setVisibility(
                View.GONE)
        } else {
            binding.ratingLayout.ratingCard.setVisibility(View.VISIBLE)
        }


        binding.ratingLayout.rateText.setOnClickListener(ElmeVoNewClickListener(this, 9))
        binding.ratingLayout.laterText.setOnClickListener(ElmeVoNewClickListener(this, 3))
        binding.thumbnailImage.setOnClickListener(ElmeVoNewClickListener(this, 8))

        // Both handlers are created before any listener or observer that might post to them is
        // attached.
        mHandler = Handler(Looper.getMainLooper())
        adsHandler = Handler(Looper.getMainLooper())

        sharedPrefUtil.getInt("ad_refresh_timeout")
        // A missing key keeps the field's initial 4000.
        adsTimeout = sharedPrefUtil.prefs!!.getInt("youtube_timeout",adsTimeout)


        // The provider scopes the view model to this activity, so the same instance survives
        // recreation after a configuration change.
        movieDetailsViewModel = ViewModelProvider(this)[MovieViewModel::class.java]

        try {
            // All five extras are read in one try, so a missing extra stops at its !! and every
            // later field keeps its "" default; a missing poster URL just leaves posterUrl empty.
            movieId = intent.getStringExtra("movie_id")!!
            posterUrl = intent.getStringExtra("movie_poster_url") ?: ""
            thumbnailUrl = intent.getStringExtra("movie_thumbnail_url")!!
            platform = intent.getStringExtra("movie_platform")!!
            movieTitle = intent.getStringExtra("movie_title")!!
        }catch (e : Exception){
            e.printStackTrace()
        }

        // Defaults to false when the launching intent has no such extra.
        isFromDeeplink = intent!!.getBooleanExtra("IS_FROM_DEEPLINK", false)

        val requestOptions = N0_2.logRequestOptions("onCreate:", movieId, TAG)
            .diskCacheStrategy(DiskCacheStrategy.ALL) as RequestOptions

        N0_2.logError("onCreate: ", posterUrl, TAG)

        // A non-empty poster URL is preferred, with the thumbnail as the second choice. If
        // building the request throws, the catch loads the thumbnail instead.
        try {
            if(posterUrl.isNotEmpty()){
                Glide
                    .with(this)
                    .load(posterUrl)
                    .apply(requestOptions)
                    .into(binding.overlayImage)
            }else{
                Glide
                    .with(this)
                    .load(thumbnailUrl)
                    .apply(requestOptions)
                    .into(binding.overlayImage)
            }
        }catch (e : Exception){
            Glide
                .with(this)
                .load(thumbnailUrl)
                .apply(requestOptions)
                .into(binding.overlayImage)
        }


        // Each known platform string picks its own icon resource. Any other value, including the
        // "" left by a missing extra, gets the else icon.
        when(platform){
            "discoveryplus" -> {
                binding.listImage.setImageResource(2131232009)
            }
            "TubiTv" -> {
                binding.listImage.setImageResource(2131232012)
            }
            "youtube" -> {
                binding.listImage.setImageResource(2131232014)
            }
            "mxplayer" -> {
                binding.listImage.setImageResource(2131231722)
            }
            "popcornflix" -> {
                binding.listImage.setImageResource(2131232011)
            }
            "xumo" -> {
                binding.listImage.setImageResource(2131232013)
            }
            else -> {
                binding.listImage.setImageResource(2131232010)
            }
        }

        binding.overlayTitleText.setText(movieTitle)

        pendingTitle = ""
        pendingPoster = ""

        // Set up the related movies RecyclerView
        relatedMoviesList = ArrayList()

        // Two columns, so related movies fill the grid in rows of two.
        binding.recyclerView.setLayoutManager(GridLayoutManager(this, 2))

        relatedAdapter = RelatedMoviesAdapter(this,relatedMoviesList)
        binding.recyclerView.setAdapter(relatedAdapter)

        // This object is handed only to the ActivityMessageObserver registered below.
        val loginData = LoginData().apply {
            password = "PASSWORD_PLACEHOLDER"
            username = "demo_user"
        }

        // Fetch movie details from API
        Log.d("XYZ_YT_03: ",movieId)
        // The fetch starts before the observers below are attached. LiveData gives its latest
        // value to an observer once that observer becomes active, so an early response is not
        // lost.
        movieDetailsViewModel.fetchMovieDetails(movieId)

        movieDetailsViewModel.movieApiResponse.observe(this, ElmeVoObserver(this, 1))
        movieDetailsViewModel.movieDetails.observe(this, ElmeVoObserver(this, 2))
        val favouriteFlag = movieDetailsViewModel.favouriteFlag
        // Flipping the value notifies the flag's observers. The !! requires the flag to hold a
        // value already.
        favouriteFlag.value = !favouriteFlag.value!!
        movieDetailsViewModel.messageLiveData.observe(this, ActivityMessageObserver(this, loginData, 22)) // Observe the Message LiveData
        movieDetailsViewModel.favourites.observe(this, ElmeVoObserver(this, 3))
        movieDetailsViewModel.likeDislikeResponse.observe(this, ElmeVoObserver(this, 4))
        movieDetailsViewModel.eventLiveData.observe(this, EventObserver(21)
        )
        movieDetailsViewModel.loginResult.observe(this, ElmeVoObserver(this, 5))
        binding.overlayContainer.setOnClickListener(ElmeVoNewClickListener(this, 12))
        binding.statusLayout.setOnClickListener(ElmeVoNewClickListener(this, 13))
        movieDetailsViewModel.movieFavouriteSaver.observe(this, EventObserver(22)
        )
        movieDetailsViewModel.favouriteMovies.observe(this, ElmeVoObserver(this, 10),)
        binding.innerLayout.setOnClickListener(ElmeVoNewClickListener(this, 14))

        binding.actionLayout.setOnClickListener(ElmeVoNewClickListener(this, 15))
        binding.innerContainer.setOnClickListener(ElmeVoNewClickListener(this, 16))

        binding.moreLayout.setOnClickListener(ElmeVoNewClickListener(this, 0))
        binding.arrowImage.setOnClickListener(ElmeVoNewClickListener(this, 1))

        rootView?.setOnClickListener(ElmeVoNewClickListener(this, 2))

        setupPlayerLayoutListener()

        binding.overlayCountText.setOnClickListener(ElmeVoNewClickListener(this, 4))

        setupVideoLayoutListener()

        binding.overlaySubtitleText.setOnClickListener(ElmeVoNewClickListener(this, 5))
        binding.listHeaderLayout.setOnClickListener(ElmeVoNewClickListener(this, 6))
        binding.listFooterLayout.setOnClickListener(ElmeVoNewClickListener(this, 7))

        movieDetailsViewModel.errorTypes.observe(this, ElmeVoObserver(this, 0))


        // The manager is kept in a field because onDestroy abandons focus through it.
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
            .build()

        // API 26 and later use an AudioFocusRequest; older versions use the stream-based call in
        // the else branch.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val audioRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setWillPauseWhenDucked(true)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(audioFocusListener, Handler())
                .build()

            val audioFocusRequest = audioManager!!.requestAudioFocus(audioRequest)

            // A delayed grant counts as success because the request accepts delayed focus gain.
            // Either outcome is only logged.
            if (audioFocusRequest == AudioManager.AUDIOFOCUS_REQUEST_GRANTED || audioFocusRequest == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                Log.e(TAG, "onCreate:YES")
            } else {
                Log.e(TAG, "onCreate:FAIL")
            }

        }
        else{
            // Before API 26, focus is requested on the music stream.
            audioManager!!.requestAudioFocus(
                audioFocusListener,
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN)
        }

    }

    /**
     * Attaches ellipsis listener 1 to titleText's global layout events.
     */
    fun setupVideoLayoutListener() {
        binding.titleText.viewTreeObserver.addOnGlobalLayoutListener(ElmeVoNewEllipsisLayoutListener(this, 1))
    }

    /**
     * Attaches ellipsis listener 0 to the same titleText, so both listeners react to the same
     * layout passes.
     */
    fun setupPlayerLayoutListener() {
        binding.titleText.viewTreeObserver.addOnGlobalLayoutListener(ElmeVoNewEllipsisLayoutListener(this, 0))
    }

    /**
     * super.onPause runs first, then the method returns early if no player exists yet. Any
     * exception thrown in this method is swallowed.
     */
    public override fun onPause() {
        try {
            super.onPause()

            if (!::youTubePlayerr.isInitialized) return

            // The first pause is only counted, later ones pause the player
            if (pauseCount != 0) {
                Log.e(TAG, "onPause:", )
                (youTubePlayerr as YouTubePlayer).pause()
            } else {
                pauseCount++
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Releases the player, drops pending callbacks on both handlers and abandons audio focus.
     * After that it logs watch analytics, but only when movieResponseList was set.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.youtubePlayer.release()
        cancelPendingCallbacks()
        @Suppress("DEPRECATION")
        audioManager?.abandonAudioFocus(audioFocusListener)
        adsHandler.removeCallbacksAndMessages(null)
        if (::movieResponseList.isInitialized) {
            try {
                // Float divided by Int, scaled to percent: 30f of 120 gives 25.0, stored as
                // "25.0". A duration of 0 yields NaN or Infinity rather than an exception.
                val watchPercent = playbackPosition / duration * 100
                var refinedString = "0"
                try {
                    refinedString = watchPercent.toString()
                }catch (e : Exception){
                }

                val bundle = Bundle()
                bundle.putString("mediaType","movie")
                bundle.putString("timeWatched",playbackPosition.toString())
                bundle.putString("TotalDuration",duration.toString())
                bundle.putString("percentWatched",refinedString)
                bundle.putString("titleId",movieResponseList[0].title)
                bundle.putString("imgLink",movieResponseList[0].thumbnail[0])
                AnalyticsLogger.logEvent("videoPlayer", false, bundle)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Both branches fill the shared request with the same five values; they differ only in the
     * view-model call and the log tag.
     */
    fun updateLikeDislike(isLike : Boolean) {
        // The previous tap's source is no longer observed, so it neither sends its vote again when
        // the screen restarts nor handles later responses. Before the first tap there is none.
        try { movieDetailsViewModel.likeDislikeApiResponse.removeObservers(this) } catch (e: UninitializedPropertyAccessException) {}

        if(isLike){
            likeDislikeRequest.userId = sharedPrefUtil.getString("USER_ID")
            likeDislikeRequest.appVersion = sharedPrefUtil.getString("APPVERSION")
            likeDislikeRequest.keyId = movieId
            likeDislikeRequest.packageId = "livetv.movies.freemovies.watchtv.tvshows"
            likeDislikeRequest.osPlatform = "android"
            Log.d("1200__",likeDislikeRequest.toString())
            movieDetailsViewModel.likeMovie(likeDislikeRequest, this)
        }else{
            likeDislikeRequest.userId = sharedPrefUtil.getString("USER_ID")
            likeDislikeRequest.appVersion = sharedPrefUtil.getString("APPVERSION")
            likeDislikeRequest.keyId = movieId
            likeDislikeRequest.packageId = "livetv.movies.freemovies.watchtv.tvshows"
            likeDislikeRequest.osPlatform = "android"
            Log.d("1200__1",likeDislikeRequest.toString())
           movieDetailsViewModel.dislikeMovie(likeDislikeRequest, this)
        }
    }


    /**
     * Handles only request code 100 with RESULT_OK. The returned second is used to restart the
     * video in the embedded player, or to open the Custom Tab when no player exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 100 && resultCode == RESULT_OK) {

            // Retrieving the returned values from the data Intent
            val sec = data!!.getFloatExtra("SEC", playbackPosition)
            Log.e(TAG, "onYouTubePlayerEnterFullScreen: $sec")
            Log.d("XYZ_YT_youReady: ",movieUrl)
            if (::youTubePlayerr.isInitialized) {
                // The video id is taken again from movieUrl, so the embedded player loads the same
                // video at the returned second and then plays it.
                val videoIdyt = extractVideoId(movieUrl)
                (youTubePlayerr as YouTubePlayer).loadVideo(videoIdyt, sec)
                (youTubePlayerr as YouTubePlayer).play()
            } else {
                openChromeCustomTab()
            }
            // Runs in both paths, so the screen always leaves full screen after a result from that
            // request.
            binding.youtubePlayer.exitFullScreen()
        }
    }

}
