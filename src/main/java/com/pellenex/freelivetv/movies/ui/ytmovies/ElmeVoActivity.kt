/*
 * Runs the detail and playback screen for one movie, which arrives in the launching intent as a
 * Parcelable under "MOVIE" and may be either a MoviesModel or a Movie. onCreate reads that movie
 * and loads its artwork. It also wires numbered ElmeVoClickListener, MovieDataObserver and
 * EllipsisLayoutListener instances, which call back into this activity's fields and methods, and
 * it requests audio focus. The like, dislike and favourite toggles keep local flags and counters
 * in step with the views, then send requests through the shared MovieViewModel. Playback uses an
 * embedded YouTube player, with a custom tab on movieUrl as the other route. onDestroy releases
 * the player, handlers and audio focus, then logs how much was watched.
 */
package com.pellenex.freelivetv.movies.ui.ytmovies

import com.google.android.play.core.review.ReviewManager
import app.home.ActivityPlayerListener
import app.home.AdsActivityHolder
import app.home.NotificationHelper
import listeners.AudioFocusListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import app.adapter.MovieViewModel

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.lambdas.SwitchLambda
import com.applovin.impl.N0_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.dynamiclinks.DynamicLink
import linkservice.putParameters
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.FavouriteList
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.models.MovieFavourite
import com.pellenex.freelivetv.movies.models.MovieLikeDislike
import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel
import com.pellenex.freelivetv.movies.models.newmoviserresponse.MoviesModel

import app.adapters.AppUtils
import app.adapters.RelatedMoviesAdapter

import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.jvm.internal.Ref

import app.analytics.AnalyticsLogger

import app.home.RemoteAdsConfigLoader
import app.elmevo.ElmeVoClickListener
import app.elmevo.MovieDataObserver
import app.elmevo.EllipsisLayoutListener
import app.elmevo.RatingPromptListener

import app.prefs.SharedPrefUtil

import app.binding.ActivityElmeVoBinding

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

import listeners.AccessTokenListener


import audio.AudioFocusBuilder
import livechannel.EventObserver
import app.callbacks.ActivityMessageObserver
import ui.music.ForwardingSuccessListener
import app.AppGlobals

/**
 * Fields carry no visibility modifier, so all of them are public; this lets the numbered listener
 * classes read and change the screen state directly.
 */
class ElmeVoActivity : AppCompatActivity(), AccessTokenListener {
    var isFirstLaunch: Boolean = true
    /**
     * Shown counts; each tap in toggleLike or toggleDislike moves them by one and writes them into
     * two text views each.
     */
    var dislikeCount: Int = 0
    lateinit var mHandler: Handler
    /**
     * The toggles keep at most one of isLiked and isDisliked true, provided they do not start out
     * both true, because switching to one clears the other.
     */
    var isLiked: Boolean = false
    var isDisliked: Boolean = false
    /**
     * Decides whether the next toggleFavourite tap removes the favourite or adds it.
     */
    var isFavourite: Boolean = false
    /**
     * Filled in onCreate from the intent's movie, then used as keyId in every request, as the
     * detail fetch key and in the share link path.
     */
    var movieId: String = ""
    var posterLink: String = ""
    var thumbnailLink: String = ""
    var platform: String = ""
    var movieTitle: String = ""
    var tags: ArrayList<String> = ArrayList<String>()
    /**
     * Default start position for loadVideo in onActivityResult, and the time watched reported in
     * onDestroy.
     */
    var playbackPosition: Float = 0.0f
    /**
     * Stays unset until something assigns it, for example through player; reading it earlier
     * throws UninitializedPropertyAccessException, which is why onActivityResult tests
     * isInitialized and youTubePlayer returns null.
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
     * The JvmName keeps this function's JVM signature apart from the getter Kotlin generates for
     * the youTubePlayer property, so both can exist; the same holds for the sharedPrefUtil getter
     * below.
     */
    @JvmName("youTubePlayerRef")
    fun getYouTubePlayer() = youTubePlayerr
    @JvmName("sharedPrefUtilRef")
    fun getSharedPrefUtil() = sharedPrefUtil
    var isPlayerReady: Boolean = false
    /**
     * Created in onCreate; onDestroy clears all of its pending callbacks together with those on
     * mHandler.
     */
    lateinit var adsHandler: Handler
    /**
     * Exposed read-only through manager; reading either one before assignment throws.
     */
    lateinit var prefUtilBackup: ReviewManager
    // The review manager, as the rating listeners name it.
    val manager: ReviewManager
        get() = prefUtilBackup
    lateinit var binding: ActivityElmeVoBinding
    /**
     * Nullable so the safe call in onDestroy skips abandoning focus if onCreate never set it.
     */
    var audioManager: AudioManager? = null
    /**
     * Once true, openInChromeTab does nothing until something clears the flag, so repeated taps
     * cannot open several tabs.
     */
    var isCustomTabOpen: Boolean = false
    /**
     * onPause ignores the first pause and pauses the player only from the second one on.
     */
    var pauseCount: Int = 0
    /**
     * The same instance is registered in the focus request and passed to abandonAudioFocus in
     * onDestroy, and the release only matches when the same listener is given.
     */
    val audioFocusListener: AudioFocusListener = AudioFocusListener(this, 8)
    val tag: String = "ElmeVoActivity"
    /**
     * Holds either a MoviesModel or a Movie; onCreate and toggleFavourite try the MoviesModel cast
     * first and fall back to Movie when that cast throws.
     */
    lateinit var movie: Parcelable
    /**
     * Read by openInChromeTab and onActivityResult, so it must be assigned before either runs or
     * the access throws.
     */
    lateinit var movieUrl: String
    /**
     * Divisor for the percent-watched figure in onDestroy.
     */
    var totalDuration: Int = 0
    var trailerUrl: String? = null
    lateinit var movieCast: List<Any>
    lateinit var movieGenres: List<String>
    var lastQuery: String? = null
    var lastSearch: String? = null
    /**
     * The toggles and shareMovie read element 0's title and first thumbnail cast to String, so the
     * list must be non-empty with a String thumbnail first, or they throw.
     */
    lateinit var movieResponseList: ArrayList<Movie>
    lateinit var relatedMoviesAdapter: RelatedMoviesAdapter
    lateinit var movieDetailsViewModel: MovieViewModel
    lateinit var relatedMoviesList: ArrayList<Movie>
    /**
     * Index of the last tag, used as the genre key; it is -1 when the movie has no tags.
     */
    var lastIndex: Int = 0
    var isFromDeeplink: Boolean = false
    lateinit var sharedPrefUtil: SharedPrefUtil
    var lastUrl: String = ""
    val gson: Gson = Gson()
    lateinit var favResponse: FavouriteList
    var isLoading: Boolean = false
    /**
     * One request object reused by every like and dislike call; sendLikeDislike overwrites all
     * five fields each time before posting it.
     */
    val likeDislikeRequest: MovieLikeDislike = MovieLikeDislike()
    val favouriteRequest: MovieFavourite = MovieFavourite()
    var likeCount: Int = 0
    var isAdEnabled: Boolean = true
    /**
     * The default applies only when preferences hold no "youtube_timeout"; onCreate reads the
     * stored value over it.
     */
    var youtubeTimeout: Int = 4000

    // The movie's text, as MovieDataObserver fills it in (type 2); cast and directors are the
    // joined names.
    var movieDescription: String = ""
    var movieDirectors: List<String> = ArrayList()
    var cast: String = ""
    var directors: String = ""
    /**
     * Alias for relatedMoviesAdapter; reading it before onCreate assigns the adapter throws.
     */
    val moviesAdapter: RelatedMoviesAdapter
        get() = relatedMoviesAdapter

    /**
     * Opens movieUrl in a custom tab with the app's primary colour, the page title and fade
     * animations, at most once while isCustomTabOpen stays set.
     */
    fun openInChromeTab(
    ) {
        if (!this.isCustomTabOpen) {
            this.isCustomTabOpen = true
            // Drops pending mHandler work so delayed callbacks do not fire after playback has
            // moved to the tab.
            this.cancelPendingCallbacks()
            val builderE: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
            builderE.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
            builderE.setShowTitle(true)
            builderE.setStartAnimations(this, android.R.anim.fade_in, android.R.anim.fade_out)
            builderE.setExitAnimations(this, android.R.anim.fade_in, android.R.anim.fade_out)
            val builderA: CustomTabsIntent = builderE.build()
            try {
                // Pins the intent to the browser package named here; launching throws
                // ActivityNotFoundException when that package is missing, and the catch below only
                // logs it.
                builderA.intent.setPackage("com.android.chrome")
                builderA.launchUrl(this, Uri.parse(this.movieUrl))
            } catch (e: Exception) {
                Log.e(this.tag, "likeOrDislikeApi: " + e.message)
                e.printStackTrace()
            }
        }
    }

    /**
     * Flips the favourite state: it logs an analytics event, swaps both status icons, shows a
     * toast and then asks the view model to delete or save the favourite, updating the UI before
     * the request's outcome is known.
     */
    fun toggleFavourite(
    ) {
        // Reads user id and app version from AppGlobals.sharedPrefUtil, not from this activity's
        // own sharedPrefUtil field.
        val sharedPref: String? = AppGlobals.sharedPrefUtil.getString("USER_ID")
        this.favouriteRequest.userId = sharedPref
        this.favouriteRequest.appVersion = AppGlobals.sharedPrefUtil.getString("APPVERSION")
        this.favouriteRequest.keyId = this.movieId
        this.favouriteRequest.packageId = "livetv.movies.freemovies.watchtv.tvshows"
        this.favouriteRequest.osPlatform = "android"
        if (this.isFavourite) {
            val bundle: Bundle = N0_2.bundleOf(
                "section",
                "social",
                "click_type",
                "unfavourite"
            )
            bundle.putString(
                "mediaType",
                "movie"
            )
            // Needs movieResponseList to be non-empty, as every analytics bundle in this class
            // does.
            bundle.putString(
                "titleId",
                this.movieResponseList[0].title
            )
            bundle.putString(
                "imgLink",
                this.movieResponseList[0].thumbnail[0] as String
            )
            AnalyticsLogger.logEvent(
                "videoPlayer",
                false,
                bundle
            )
            this.isFavourite = false
            this.binding.statusImage.setImageDrawable(
                this.resources.getDrawable(R.drawable.status_unfavourite)
            )
            this.binding.chevronImage.setImageDrawable(
                this.resources.getDrawable(R.drawable.status_unfavourite)
            )
            Toast.makeText(this, "Removed from favourites", Toast.LENGTH_LONG).show()
            // Deletion is keyed by movieId, so it needs no cast of movie.
            this.movieDetailsViewModel.deleteFavourite(this, this.movieId, this.favouriteRequest)
        } else {
            val bundle2: Bundle = N0_2.bundleOf(
                "section",
                "social",
                "click_type",
                "mark favourite"
            )
            bundle2.putString(
                "mediaType",
                "movie"
            )
            bundle2.putString(
                "titleId",
                this.movieResponseList[0].title
            )
            bundle2.putString(
                "imgLink",
                this.movieResponseList[0].thumbnail[0] as String
            )
            AnalyticsLogger.logEvent(
                "videoPlayer",
                false,
                bundle2
            )
            this.isFavourite = true
            this.binding.statusImage.setImageDrawable(
                this.resources.getDrawable(R.drawable.status_favourite)
            )
            this.binding.chevronImage.setImageDrawable(
                this.resources.getDrawable(R.drawable.status_favourite)
            )
            Toast.makeText(this, "Added to favourites", Toast.LENGTH_LONG).show()
            // A movie that is not a MoviesModel throws ClassCastException here and is saved as a
            // Movie in the catch; any other exception from saveFavouriteFromModel also leads to
            // that second save.
            try {
                this.movieDetailsViewModel.saveFavouriteFromModel(
                    this,
                    this.movie as MoviesModel,
                    this.favouriteRequest
                )
            } catch (e: Exception) {
                e.printStackTrace()
                this.movieDetailsViewModel.saveFavourite(
                    this,
                    this.movie as Movie,
                    this.favouriteRequest
                )
            }
        }
    }

    /**
     * Handles a tap on like across three states: disliked turns into liked, liked is undone, and
     * neutral becomes liked; only the first and third log an analytics "like" event.
     */
    fun toggleLike(
    ) {
        // The request goes out before the local state changes and in every branch, including an
        // undo.
        sendLikeDislike(true)
        if (this.isDisliked) {
            val bundle: Bundle = AppUtils.createBundle(
                "mediaType",
                "movie"
            )
            bundle.putString(
                "titleId",
                movieResponseList[0].title
            )
            bundle.putString(
                "imgLink",
                movieResponseList[0].thumbnail[0] as String
            )
            bundle.putString(
                "section",
                "social"
            )
            bundle.putString(
                "click_type",
                "like"
            )
            AnalyticsLogger.logEvent(
                "videoPlayer",
                false,
                bundle
            )
            // Example: with likeCount 4, dislikeCount 2 and isDisliked set, this branch leaves
            // likeCount 5 and dislikeCount 1, then rewrites both pairs of count views and all four
            // icons.
            this.dislikeCount--
            this.isDisliked = false
            this.likeCount++
            this.isLiked = true
            this.binding.innerText.text = this.likeCount.toString()
            this.binding.labelText.text = this.dislikeCount.toString()
            this.binding.footerText.text = this.likeCount.toString()
            this.binding.countText.text = this.dislikeCount.toString()
            this.binding.badgeImage.setImageDrawable(
                this.resources.getDrawable(R.drawable.ic_like_active)
            )
            this.binding.innerImage.setImageDrawable(
                this.resources.getDrawable(R.drawable.ic_like_inactive_white)
            )
            this.binding.iconImage.setImageDrawable(
                this.resources.getDrawable(R.drawable.ic_like_active)
            )
            this.binding.headerImage.setImageDrawable(
                this.resources.getDrawable(R.drawable.ic_like_inactive_white)
            )
        } else if (this.isLiked) {
            // Undoing a like logs nothing and only resets the like views; the dislike views stay
            // as they are.
            this.likeCount--
            this.isLiked = false
            this.binding.footerText.text = this.likeCount.toString()
            this.binding.innerText.text = this.likeCount.toString()
            this.binding.headerImage.setImageDrawable(
                this.resources.getDrawable(R.drawable.ic_like_inactive)
            )
            this.binding.innerImage.setImageDrawable(
                this.resources.getDrawable(R.drawable.ic_like_inactive)
            )
        } else {
            val bundle2: Bundle = AppUtils.createBundle(
                "mediaType",
                "movie"
            )
            bundle2.putString(
                "titleId",
                movieResponseList[0].title
            )
            bundle2.putString(
                "imgLink",
                movieResponseList[0].thumbnail[0] as String
            )
            bundle2.putString(
                "section",
                "social"
            )
            bundle2.putString(
                "click_type",
                "like"
            )
            AnalyticsLogger.logEvent(
                "videoPlayer",
                false,
                bundle2
            )
            // Example: from neutral with likeCount 4, the count becomes 5 and only the two like
            // icons switch to their active white form.
            this.likeCount++
            this.isLiked = true
            this.binding.footerText.text = this.likeCount.toString()
            this.binding.innerText.text = this.likeCount.toString()
            this.binding.headerImage.setImageDrawable(
                this.resources.getDrawable(R.drawable.ic_like_inactive_white)
            )
            this.binding.innerImage.setImageDrawable(
                this.resources.getDrawable(R.drawable.ic_like_inactive_white)
            )
        }
    }

    /**
     * Mirror of toggleLike for the dislike button, with the same three states and an analytics
     * "dislike" event on the two state changes that end disliked.
     */
    fun toggleDislike(
    ) {
        sendLikeDislike(false)
        if (this.isLiked) {
            val bundle: Bundle = AppUtils.createBundle(
                "mediaType",
                "movie"
            )
            bundle.putString(
                "titleId",
                movieResponseList[0].title
            )
            bundle.putString(
                "imgLink",
                movieResponseList[0].thumbnail[0] as String
            )
            bundle.putString(
                "section",
                "social"
            )
            bundle.putString(
                "click_type",
                "dislike"
            )
            AnalyticsLogger.logEvent(
                "videoPlayer",
                false,
                bundle
            )
            // Example: with likeCount 5, dislikeCount 1 and isLiked set, this branch leaves
            // likeCount 4 and dislikeCount 2 and updates both sides of the views.
            this.likeCount--
            this.isLiked = false
            this.dislikeCount++
            this.isDisliked = true
            this.binding.countText.text = this.dislikeCount.toString()
            this.binding.footerText.text = this.likeCount.toString()
            this.binding.labelText.text = this.dislikeCount.toString()
            this.binding.innerText.text = this.likeCount.toString()
            this.binding.badgeImage.setImageDrawable(
                this.resources.getDrawable(R.drawable.ic_dislike_active_white)
            )
            this.binding.innerImage.setImageDrawable(
                this.resources.getDrawable(R.drawable.ic_like_inactive)
            )
            this.binding.iconImage.setImageDrawable(
                this.resources.getDrawable(R.drawable.ic_dislike_active_white)
            )
            this.binding.headerImage.setImageDrawable(
                this.resources.getDrawable(R.drawable.ic_like_inactive)
            )
        } else if (this.isDisliked) {
            // Undoing a dislike logs nothing and returns the two dislike icons to the drawable set
            // here.
            this.dislikeCount--
            this.isDisliked = false
            this.binding.countText.text = this.dislikeCount.toString()
            this.binding.labelText.text = this.dislikeCount.toString()
            this.binding.badgeImage.setImageDrawable(
                this.resources.getDrawable(R.drawable.ic_like_active)
            )
            this.binding.iconImage.setImageDrawable(
                this.resources.getDrawable(R.drawable.ic_like_active)
            )
        } else {
            val bundle2: Bundle = AppUtils.createBundle(
                "mediaType",
                "movie"
            )
            bundle2.putString(
                "titleId",
                movieResponseList[0].title
            )
            bundle2.putString(
                "imgLink",
                movieResponseList[0].thumbnail[0] as String
            )
            bundle2.putString(
                "section",
                "social"
            )
            bundle2.putString(
                "click_type",
                "dislike"
            )
            AnalyticsLogger.logEvent(
                "videoPlayer",
                false,
                bundle2
            )
            // Example: from neutral with dislikeCount 1, the count becomes 2 and the two dislike
            // icons switch to the active white drawable.
            this.dislikeCount++
            this.isDisliked = true
            this.binding.countText.text = this.dislikeCount.toString()
            this.binding.labelText.text = this.dislikeCount.toString()
            this.binding.badgeImage.setImageDrawable(
                this.resources.getDrawable(R.drawable.ic_dislike_active_white)
            )
            this.binding.iconImage.setImageDrawable(
                this.resources.getDrawable(R.drawable.ic_dislike_active_white)
            )
        }
    }

    /**
     * Fills the shared likeDislikeRequest from the activity's preferences and posts it; isLike
     * true goes through postDislike and false through postLike, with this activity as the second
     * argument.
     */
    fun sendLikeDislike(
        isLike: Boolean
    ) {
        // Both branches set the same fields and differ only in the log tag and the view model
        // call.
        if (isLike) {
            this.likeDislikeRequest.userId = this.sharedPrefUtil.getString("USER_ID")
            this.likeDislikeRequest.appVersion = this.sharedPrefUtil.getString("APPVERSION")
            this.likeDislikeRequest.keyId = this.movieId
            this.likeDislikeRequest.packageId = "livetv.movies.freemovies.watchtv.tvshows"
            this.likeDislikeRequest.osPlatform = "android"
            Log.d("1200__", this.likeDislikeRequest.toString())
            this.movieDetailsViewModel.postDislike(this.likeDislikeRequest, this)
            return
        }
        this.likeDislikeRequest.userId = this.sharedPrefUtil.getString("USER_ID")
        this.likeDislikeRequest.appVersion = this.sharedPrefUtil.getString("APPVERSION")
        this.likeDislikeRequest.keyId = this.movieId
        this.likeDislikeRequest.packageId = "livetv.movies.freemovies.watchtv.tvshows"
        this.likeDislikeRequest.osPlatform = "android"
        Log.d("1200__1", this.likeDislikeRequest.toString())
        this.movieDetailsViewModel.postLike(this.likeDislikeRequest, this)
    }

    /**
     * Attaches the player's event and full-screen listeners and the overlay click handler to the
     * embedded player view.
     */
    fun setupListeners(
    ) {
        this.binding.youtubePlayer.addYouTubePlayerListener(ActivityPlayerListener(this, 12))
        this.binding.youtubePlayer.addFullScreenListener(AdsActivityHolder(this, 12))
        // Registering the player view as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        lifecycle.addObserver(this.binding.youtubePlayer)
        this.binding.overlayLayout.setOnClickListener(ElmeVoClickListener(this, 11))
    }

    /**
     * Passing null as the token removes every pending callback and message on mHandler; mHandler
     * must already be created in onCreate.
     */
    fun cancelPendingCallbacks(
    ) {
        this.mHandler.removeCallbacksAndMessages(null)
    }

    // The names the player and timeout callbacks use for the two above.
    fun clearHandlerCallbacks() = cancelPendingCallbacks()
    fun openPlatformVideo() = openInChromeTab()

    /**
     * Logs a "share" analytics event, then asks Firebase Dynamic Links for a short link to this
     * movie; the link arrives asynchronously in the success listener, and failures go to the
     * failure listener.
     */
    fun shareMovie(
    ) {
        val bundle: Bundle = AppUtils.createBundle(
            "mediaType",
            "movie"
        )
        bundle.putString(
            "titleId",
            movieResponseList[0].title
        )
        bundle.putString(
            "imgLink",
            movieResponseList[0].thumbnail[0] as String
        )
        bundle.putString(
            "section",
            "social"
        )
        bundle.putString(
            "click_type",
            "share"
        )
        AnalyticsLogger.logEvent(
            "videoPlayer",
            false,
            bundle
        )
        Log.e(this.tag, "getLink:oldMovies")
        val dynamicLinks: FirebaseDynamicLinks = FirebaseDynamicLinks.getInstance()
        val linkBuilder = dynamicLinks.createDynamicLink()
        // The deep link path ends with movieId, so an empty id gives a link with no id segment.
        linkBuilder.setLink(Uri.parse("https://www.filmhub.example/movie/" + this.movieId))
        linkBuilder.setDomainUriPrefix("https://sharelinks.example")
        val androidParameters = Bundle()
        // "apn" and "efr" are Dynamic Links query parameters, and efr 1 asks for a redirect that
        // skips the preview page.
        androidParameters.putString("apn", "movies.old.watched.free")
        linkBuilder.putParameters(androidParameters)
        val forcedRedirectParameters = Bundle()
        forcedRedirectParameters.putInt("efr", 1)
        linkBuilder.putParameters(forcedRedirectParameters)
        val task = linkBuilder.buildShortDynamicLink()
        task.addOnSuccessListener(ForwardingSuccessListener(SwitchLambda(this, 21), 7))
            .addOnFailureListener(RatingPromptListener(this, 3))
    }

    /**
     * Subscribes type-7 MovieDataObserver to the like and dislike response, tied to this
     * activity's lifecycle so updates stop when it is destroyed.
     */
    override fun observeMovieDetails(
    ) {
        this.movieDetailsViewModel.getLikeDislikeApiResponse()
            .observe(this, MovieDataObserver(this, 7))
    }

    /**
     * Handles a return from a request with code 100 and resumes playback at the position the
     * returned intent reports.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode -1 is Activity.RESULT_OK; any other code or request leaves the player
        // untouched.
        if (requestCode == 100 && resultCode == -1) {
            // Reads "SEC" and falls back to playbackPosition when the extra is missing; a null
            // data intent makes the !! throw.
            val time: Float = data!!.getFloatExtra("SEC", this.playbackPosition)
            Log.e(this.tag, "onYouTubePlayerEnterFullScreen: " + time)
            Log.d("XYZ_YT_youReady: ", this.movieUrl)
            // Without a ready player the movie opens in the custom tab instead; in both cases the
            // embedded player then leaves full screen.
            if (this::youTubePlayerr.isInitialized) {
                (this.youTubePlayerr as YouTubePlayer).loadVideo(extractYoutubeId(this.movieUrl), time)
                (this.youTubePlayerr as YouTubePlayer).play()
            } else {
                openInChromeTab()
            }
            this.binding.youtubePlayer.exitFullScreen()
        }
    }

    /**
     * FLAG_NONE is not read anywhere in this class.
     */
    companion object {
        const val FLAG_NONE: Int = 0

        /**
         * Logs a "Rating" analytics event carrying the given key and value plus the rating as a
         * string under "ratingPopupRated".
         */
        @JvmStatic
        fun logRating(
            key: String,
            value: String,
            newRating: Float
        ) {
            val bundle: Bundle = AppUtils.createBundle(
                key,
                value
            )
            bundle.putString("ratingPopupRated", newRating.toString())
            AnalyticsLogger.logEvent("Rating", true, bundle)
        }

        @JvmStatic
        fun extractYoutubeId(
            youtubeUrl: String
        ): String {
            val compiledImage: CharSequence = "http(?:s)?:\\/\\/(?:m.)?(?:www\\.)?youtu(?:\\.be\\/|be\\.com\\/(?:watch\\?(?:feature=youtu.be\\&)?v=|v\\/|embed\\/|user\\/(?:[\\w#]+\\/)+))([^&#?\\n]+)"
            // flag 2 is Pattern.CASE_INSENSITIVE
            val matcher: Matcher =
                Pattern.compile(compiledImage.toString(), 2).matcher(youtubeUrl)
            // find() takes the first match anywhere in the string, so leading or trailing text
            // does not prevent a match.
            return (if (matcher.find()) matcher.group(1) else "")
        }
    }

    /**
     * Sends back presses to the thumbnail's click handler (ElmeVoClickListener type 10) instead of
     * the default behaviour, which only runs if that handler finishes the activity.
     */
    override fun onBackPressed(
    ) {
        this.binding.thumbnailImage.performClick()
    }

    override fun onConfigurationChanged(
        newConfig: Configuration
    ) {
        super.onConfigurationChanged(newConfig)
        // 2 is Configuration.ORIENTATION_LANDSCAPE; portrait and undefined orientations both leave
        // full screen.
        if (newConfig.orientation == 2) {
            this.binding.youtubePlayer.enterFullScreen()
        } else {
            this.binding.youtubePlayer.exitFullScreen()
        }
    }

    /**
     * Builds the screen in a fixed order: preferences, rating card, handlers and view model, then
     * the movie from the intent, then artwork, adapter, observers and click handlers, and finally
     * audio focus. Later steps read fields set by earlier ones.
     */
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityElmeVoBinding.inflate(layoutInflater)
        setContentView(this.binding.rootLayout)
        // Double-checked locking creates the shared SharedPrefUtil once, even if several callers
        // race here.
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        this.sharedPrefUtil = SharedPrefUtil.instance!!
        Log.d("XYZ_YT: ", "ElmeVoActivity")
        Log.e(this.tag, "getLink: oldMovies")
        ArrayList<String>()
        // The rating card shows only when neither "rating_submitted" nor "remove_session_rating"
        // is true; otherwise a visible card is hidden.
        if (!(this.sharedPrefUtil.preferences as SharedPreferences?)!!.getBoolean("rating_submitted", false) && !(this.sharedPrefUtil.preferences as SharedPreferences?)!!
                .getBoolean("remove_session_rating", false)
        ) {
            (this.binding.playbackControls.ratingCard as CardView).setVisibility(View.VISIBLE)
        } else if ((this.binding.playbackControls.ratingCard as CardView).getVisibility() == View.VISIBLE) {
            (this.binding.playbackControls.ratingCard as CardView).setVisibility(View.GONE)
        }
        (this.binding.playbackControls.ratingYes as TextView).setOnClickListener(ElmeVoClickListener(this, 9))
        (this.binding.playbackControls.ratingNo as TextView).setOnClickListener(ElmeVoClickListener(this, 2))
        // A missing or malformed "remote_config_ads" JSON value is swallowed by the empty catch.
        try {
            val remoteConfigAds: RemoteConfigAdsModel = this.gson.fromJson(
                this.sharedPrefUtil.getString("remote_config_ads"),
                RemoteAdsConfigLoader().type
            )
            remoteConfigAds.native_rectangle_14
        } catch (e: Exception) {
        }
        this.binding.thumbnailImage.setOnClickListener(ElmeVoClickListener(this, 10))
        // Handler() with no arguments binds to the current thread's Looper, which in onCreate is
        // the main thread.
        this.mHandler = Handler()
        this.adsHandler = Handler()
        this.sharedPrefUtil.readValue("ad_refresh_timeout")
        // A missing "youtube_timeout" key keeps the 4000 default.
        this.youtubeTimeout = (this.sharedPrefUtil.preferences as SharedPreferences?)!!.getInt("youtube_timeout", this.youtubeTimeout)
        // ViewModelProvider(this) gives back the same MovieViewModel across configuration changes
        // for this activity.
        this.movieDetailsViewModel = ViewModelProvider(this).get(MovieViewModel::class.java)
        try {
            // First attempt: read the movie as a MoviesModel; a failed cast or a missing extra
            // jumps to the Movie attempt below.
            this.movie = getIntent().getParcelableExtra<Parcelable>("MOVIE")!!
            this.movieId = (this.movie as MoviesModel).movieId
            this.posterLink = (this.movie as MoviesModel).posterLink
            this.thumbnailLink = (this.movie as MoviesModel).thumbnail[0] as String
            this.platform = (this.movie as MoviesModel).platform
            this.movieTitle = (this.movie as MoviesModel).title
            this.tags = (this.movie as MoviesModel).tags as ArrayList<String>
        } catch (e2: Exception) {
            e2.printStackTrace()
            try {
                this.movie = getIntent().getParcelableExtra<Parcelable>("MOVIE")!!
                // Second attempt with the Movie field names; if this also fails, finish() is
                // requested.
                this.movieId = (this.movie as Movie).movie_id
                this.posterLink = (this.movie as Movie).posterUrl
                this.thumbnailLink = (this.movie as Movie).thumbnail[0] as String
                this.platform = (this.movie as Movie).platform
                this.movieTitle = (this.movie as Movie).title
                this.tags = (this.movie as Movie).tags as ArrayList<String>
            } catch (e3: Exception) {
                e3.printStackTrace()
                finish()
            }
        }
        this.isFromDeeplink = getIntent().getBooleanExtra("IS_FROM_DEEPLINK", false)
        val requestOptions: RequestOptions =
            N0_2.logRequestOptions("onCreate:", this.movieId, this.tag).diskCacheStrategy(DiskCacheStrategy.ALL)
        N0_2.logError("onCreate: ", this.posterLink, this.tag)
        try {
            // Prefers the poster; an empty poster link, or an exception while starting the load,
            // falls back to the first thumbnail.
            if (this.posterLink.length > 0) {
                Glide.with(this).load(this.posterLink).apply(requestOptions)
                    .into(this.binding.overlayImage)
            } else {
                Glide.with(this).load(this.thumbnailLink).apply(requestOptions)
                    .into(this.binding.overlayImage)
            }
        } catch (e2: Exception) {
            Glide.with(this).load(this.thumbnailLink).apply(requestOptions)
                .into(this.binding.overlayImage)
        }

        // Picks the platform badge by exact string match; any unmatched value, including an empty
        // one, gets the ic_pluto drawable.
        if (this.platform == "discoveryplus") {
            this.binding.listImage.setImageResource(R.drawable.ic_discovery)
        } else {
            when (this.platform) {
                "TubiTv" -> {
                    this.binding.listImage.setImageResource(R.drawable.ic_tubi)
                }
                "youtube" -> {
                    this.binding.listImage.setImageResource(R.drawable.ic_youtube)
                }
                "mxplayer" -> {
                    this.binding.listImage.setImageResource(R.drawable.ic_mx)
                }
                "popcornflix" -> {
                    this.binding.listImage.setImageResource(R.drawable.ic_popcornflix)
                }
                "xumo" -> {
                    this.binding.listImage.setImageResource(R.drawable.ic_xumo)
                }
                else -> {
                    this.binding.listImage.setImageResource(R.drawable.ic_pluto)
                }
            }
        }
        this.binding.overlayTitleText.setText(this.movieTitle)
        this.lastQuery = ""
        this.lastSearch = ""
        // Example: tags ["a","b","c"] give lastIndex 2 and genre "c"; one tag gives 0; no tags
        // give -1, and then no genre is set.
        this.lastIndex = this.tags.size - 1
        this.relatedMoviesList = ArrayList()
        this.binding.recyclerView.setLayoutManager(GridLayoutManager(this, 2))
        this.relatedMoviesAdapter = RelatedMoviesAdapter(this, this.relatedMoviesList)
        this.binding.recyclerView.setAdapter(this.relatedMoviesAdapter)
        // The ObjectRef lets ActivityMessageObserver share the same LoginData instance filled in
        // here.
        val jsonObject: Ref.ObjectRef<LoginData> = Ref.ObjectRef()
        val loginData = LoginData()
        jsonObject.element = loginData
        loginData.password = "PASSWORD_PLACEHOLDER"
        jsonObject.element.username = "sample_user"
        Log.d("XYZ_YT_03: ", this.movieId)
        // LiveData hands its latest value to an observer when it becomes active, so observing
        // after the fetch starts still delivers the result.
        this.movieDetailsViewModel.fetchMovieDetails(this.movieId)
        this.movieDetailsViewModel.getMovieApiResponse().observe(this, MovieDataObserver(this, 1))
        this.movieDetailsViewModel.movieDetailsResponse
            .observe(this, MovieDataObserver(this, 2))
        if (this.lastIndex > 0) {
            this.movieDetailsViewModel.genreId.value = this.tags.get(this.lastIndex)
        }
        val favouriteFlagLiveData = this.movieDetailsViewModel.favouriteFlag
        // favouriteFlag must already hold a value, or the !! throws; setting its inverse then
        // notifies its observers.
        val currentFlag: Boolean = favouriteFlagLiveData.value!!
        favouriteFlagLiveData.value = !currentFlag
        this.movieDetailsViewModel.loginErrorResponse
            .observe(this, ActivityMessageObserver(this, jsonObject, 21))
        if (this.lastIndex >= 0) this.movieDetailsViewModel.genreId.value = this.tags.get(this.lastIndex)
        this.movieDetailsViewModel.moviesByGenre.observe(this, MovieDataObserver(this, 3))
        this.movieDetailsViewModel.moviesByGenreResponse
            .observe(this, MovieDataObserver(this, 4))
        this.movieDetailsViewModel.favourites.observe(this, MovieDataObserver(this, 5))
        this.movieDetailsViewModel.embedVideoResponse.observe(this, MovieDataObserver(this, 6))
        this.movieDetailsViewModel.movieDetailsFailure
            .observe(this, EventObserver(18))
        this.movieDetailsViewModel.loadMoreFavouriteIdError
            .observe(this, MovieDataObserver(this, 9))
        this.binding.statusLayout.setOnClickListener(ElmeVoClickListener(this, 13))
        this.binding.chevronLayout.setOnClickListener(ElmeVoClickListener(this, 14))
        this.movieDetailsViewModel.errorMessage.observe(this, EventObserver(20))
        this.movieDetailsViewModel.favouriteMovies.observe(this, MovieDataObserver(this, 10))
        this.binding.headerLayout.setOnClickListener(ElmeVoClickListener(this, 15))
        this.binding.footerLayout.setOnClickListener(ElmeVoClickListener(this, 16))
        this.binding.innerContainer.setOnClickListener(ElmeVoClickListener(this, 0))
        this.binding.badgeLayout.setOnClickListener(ElmeVoClickListener(this, 1))
        this.binding.arrowImage.setOnClickListener(ElmeVoClickListener(this, 3))
        (this.binding.playerControlsBinding.b as FrameLayout).setOnClickListener(ElmeVoClickListener(this, 4))
        observeRelatedLayout()
        this.binding.overlayCountText.setOnClickListener(ElmeVoClickListener(this, 5))
        observeDescriptionLayout()
        this.binding.overlaySubtitleText.setOnClickListener(ElmeVoClickListener(this, 6))
        this.binding.listHeaderLayout.setOnClickListener(ElmeVoClickListener(this, 7))
        this.binding.listFooterLayout.setOnClickListener(ElmeVoClickListener(this, 8))
        this.movieDetailsViewModel.errorTypes
            .observe(this, MovieDataObserver(this, 0))
        // Audio attributes use usage 1 (USAGE_MEDIA) and content type 3 (CONTENT_TYPE_MOVIE).
        this.audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val audioAttributesA: AudioAttributes =
            AudioAttributes.Builder().setUsage(1).setContentType(3).build()
        // API 26 and above take the AudioFocusRequest path, with focus changes delivered on a
        // Handler created here; older versions use the stream-based request.
        if (Build.VERSION.SDK_INT >= 26) {
            val focusHandler = Handler()
            val focusRequest: AudioFocusRequest = NotificationHelper.prepareFocusRequest(
                AudioFocusBuilder.createFocusRequestBuilder().setAudioAttributes(audioAttributesA)
            ).setOnAudioFocusChangeListener(this.audioFocusListener, focusHandler).build()
            val focusResult: Int = this.audioManager!!.requestAudioFocus(focusRequest)
            // 1 is AUDIOFOCUS_REQUEST_GRANTED and 2 is AUDIOFOCUS_REQUEST_DELAYED; any other
            // result is only logged as a failure.
            if (focusResult != 1 && focusResult != 2) {
                Log.e(this.tag, "onCreate:FAIL")
            } else {
                Log.e(this.tag, "onCreate:YES")
            }
        } else {
            // Stream 3 is STREAM_MUSIC; duration hint 1 is AUDIOFOCUS_GAIN.
            this.audioManager!!.requestAudioFocus(
                this.audioFocusListener,
                3,
                1
            )
        }
    }

    /**
     * Releases the player, clears both handlers and gives up audio focus, then logs a watch-time
     * event when movie data was ever loaded.
     */
    override fun onDestroy(
    ) {
        super.onDestroy()
        this.binding.youtubePlayer.release()
        cancelPendingCallbacks()
        this.adsHandler.removeCallbacksAndMessages(null)
        this.audioManager?.abandonAudioFocus(this.audioFocusListener)
        // Guards against reading the lateinit list when no response arrived; any other exception
        // while building the event is caught and printed.
        if (this::movieResponseList.isInitialized) {
            try {
                // Example: playbackPosition 30 and totalDuration 120 give 30 / 120 * 100 = 25.0,
                // reported as "25.0".
                val c: Float = playbackPosition / totalDuration * 100
                var percentWatched: String = "0"
                try {
                    percentWatched = c.toString()
                } catch (e: Exception) {
                }
                val bundle: Bundle = Bundle()
                bundle.putString("mediaType", "movie")
                bundle.putString("timeWatched", playbackPosition.toString())
                bundle.putString("TotalDuration", totalDuration.toString())
                bundle.putString("percentWatched", percentWatched)
                bundle.putString(
                    "titleId",
                    movieResponseList[0].title
                )
                bundle.putString(
                    "imgLink",
                    movieResponseList[0].thumbnail[0] as String
                )
                AnalyticsLogger.logEvent("videoPlayer", false, bundle)
                return
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }
    }

    /**
     * Pauses the embedded player on every pause except the first one, and an unset player is
     * ignored through the catch.
     */
    public override fun onPause(
    ) {
        try {
            super.onPause()
            // reading the lateinit player throws when it is not set yet; the catch below ignores that
            if (this.youTubePlayerr != null) {
                // Example: pauseCount 0 on the first call becomes 1 with no pause; the next call
                // finds 1 and pauses the player.
                if (this.pauseCount != 0) {
                    Log.e(this.tag, "onPause:")
                    (this.youTubePlayerr as YouTubePlayer).pause()
                    return
                } else {
                    pauseCount++
                    return
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Watches titleText's layouts with EllipsisLayoutListener type 0; a global layout listener
     * runs after every layout pass until it is removed.
     */
    fun observeDescriptionLayout(
    ) {
        this.binding.titleText.viewTreeObserver.addOnGlobalLayoutListener(
            EllipsisLayoutListener(
                this,
                0
            )
        )
    }

    /**
     * Does the same for subtitleText with EllipsisLayoutListener type 1.
     */
    fun observeRelatedLayout(
    ) {
        this.binding.subtitleText.viewTreeObserver.addOnGlobalLayoutListener(
            EllipsisLayoutListener(
                this,
                1
            )
        )
    }
}
