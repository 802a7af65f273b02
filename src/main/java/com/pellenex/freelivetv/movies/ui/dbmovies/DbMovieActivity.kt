/*
 * Shows the details of one movie, whose id comes from the required "movieId" intent extra, and
 * plays or opens its video. onCreate binds the views, attaches numbered observers to the view
 * model's LiveData and posts a delayed task that opens the movie url in a custom tab. A like or
 * dislike goes through createUser, which replaces the view model's request LiveData before
 * observeDbMovie attaches to it. The player is set up in setupPlayerLifecycle, resumed at a
 * returned position in onActivityResult, and paused and released in onPause and onDestroy. Several
 * members read the lateinit movie and youTubePlayerr, so these must be set before those members
 * run.
 */
package com.pellenex.freelivetv.movies.ui.dbmovies

import app.adapters.RelatedMoviesAdapter
import app.binding.MovieDetailBinding
import app.dbmovie.observers.DbMovieClickHandler
import app.dbmovie.observers.DbMovieObserver
import app.dbmovie.observers.DbMovieViewModel
import app.dbmovie.observers.EllipsisLayoutListener
import app.player.PlayerTimeoutTask
import app.home.ActivityPlayerListener
import app.home.AdsActivityHolder
import app.callbacks.ActivityMessageObserver
import app.prefs.SharedPrefUtil
import app.remote2.MovieDetailsLiveData
import app.remote2.MovieLikeDislikeLiveData
import listeners.AudioFocusListener
import app.auth.ApiClientFactory
import app.core.AppContext
import listeners.AccessTokenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import com.pellenex.freelivetv.R
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.models.MovieLikeDislike
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.safedk.android.utils.Logger

import java.util.regex.Pattern

/**
 * Implements AccessTokenListener, whose observeDbMovie is overridden below.
 */
@Suppress("NAME_SHADOWING")
class DbMovieActivity : AppCompatActivity(), AccessTokenListener {

    lateinit var binding: MovieDetailBinding

    lateinit var sharedPrefUtil: SharedPrefUtil

    lateinit var movie: Movie
    lateinit var tokenResponse: TokenResponse
    var lastMovieId: String = ""
    var isLoggedIn = false
    lateinit var movieResponse: ArrayList<Movie>
    var pageNumber = 0
    var totalPages = 0
    var isFullScreen = false
    var isLoading = false
    var hasError = false

    lateinit var youTubePlayerr: YouTubePlayer

    // The names the player callbacks (ActivityPlayerListener) use.
    var player: YouTubePlayer
        get() = youTubePlayerr
        set(value) { youTubePlayerr = value }
    // The player as AudioFocusListener tests it: null until the player is ready.
    val youTubePlayer: YouTubePlayer?
        get() = if (::youTubePlayerr.isInitialized) youTubePlayerr else null
    val likeDislike = MovieLikeDislike()
    var likeEnabled = true
    var dislikeEnabled = true
    var audioManager: AudioManager? = null

    lateinit var movieAdapter: RelatedMoviesAdapter
    lateinit var dbMovieViewModel: DbMovieViewModel
    lateinit var relatedMovies: ArrayList<Movie>

    lateinit var mHandler: Handler
    /**
     * Delay in milliseconds before the timeout task runs; onCreate may replace it with a stored
     * value.
     */
    var youtubeTimeout = 4000
    var movieId = ""
    val TAG = "DbMovieActivity"
    // The YouTube timeout task (PlayerTimeoutTask 8) opens the movie in a tab.
    fun loadData() = openChromeTab()
    var retryCount = 0
    /**
     * Counts onPause calls that did not pause the player; see onPause.
     */
    var pauseCount = 0
    /**
     * Last id found by extractVideoId, returned unchanged when a url does not match.
     */
    var videoId = ""
    /**
     * onDestroy abandons focus with this same instance. AudioManager matches focus requests by
     * listener, so any request for focus must use it too.
     */
    val audioFocusListener = AudioFocusListener(this, 1)
    // The focus listener as the details observer names it.
    val layoutListener: AudioFocusListener
        get() = audioFocusListener
    // The movie once its details have arrived, else null.
    val movieDetails: Movie?
        get() = if (::movie.isInitialized) movie else null

    // The two text-measuring listeners as the click handler names them.
    fun addLayoutListenerG() = addDurationLayoutListener()
    fun addLayoutListenerD() = addSubtitleLayoutListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Views of the layout; a missing one fails with its resource name
        val contentView = layoutInflater.inflate(2131558437, null, false)

        // Searches only the freshly inflated tree. A missing id throws at once, naming the
        // resource, instead of failing later on use.
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(contentView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(contentView.resources.getResourceName(id))
                )

        // Arguments must follow the constructor's parameter order. The two also blocks only check
        // that those views exist; they are not passed.
        binding = MovieDetailBinding(
            contentView as RelativeLayout,
            requireView<ImageView>(2131362094),
            requireView<TextView>(2131362178),
            requireView<TextView>(2131362179),
            requireView<LinearLayout>(2131362261),
            requireView<TextView>(2131362315),
            requireView<TextView>(2131362329),
            requireView<TextView>(2131362330),
            requireView<TextView>(2131362331),
            requireView<ImageView>(2131362332),
            requireView<LinearLayout>(2131362333),
            requireView<TextView>(2131362366),
            requireView<TextView>(2131362384),
            requireView<ImageView>(2131362483),
            requireView<LinearLayout>(2131362484).also { requireView<TextView>(2131362488) },
            requireView<ImageView>(2131362546),
            requireView<TextView>(2131362811),
            requireView<LinearLayout>(2131362812),
            requireView<ImageView>(2131362815),
            requireView<LinearLayout>(2131362816),
            requireView<LottieAnimationView>(2131362876),
            requireView<NestedScrollView>(2131363063),
            requireView<RecyclerView>(2131363373),
            requireView<LinearLayout>(2131363506),
            requireView<ImageView>(2131363548),
            requireView<RelativeLayout>(2131363656),
            requireView<ImageView>(2131363657),
            requireView<TextView>(2131363694).also { requireView<RelativeLayout>(2131363823) },
            requireView<TextView>(2131363838),
            requireView<TextView>(2131363839),
            requireView<YouTubePlayerView>(2131363883)
        )
        // The content is the same tree the binding holds, so binding views are the ones on screen.
        setContentView(contentView)

        // The extra is required: a missing one makes the cast to String throw.
        movieId = intent.getStringExtra("movieId") as String
        Log.d("ABC__", "movId: $movieId")
        // Double-checked creation: the second test inside the lock keeps two threads from both
        // creating an instance.
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        mHandler = Handler(Looper.getMainLooper())
        // A stored value replaces the 4000 default. When the key is absent the default is kept.
        youtubeTimeout = sharedPrefUtil.preferences!!.getInt("youtube_timeout", youtubeTimeout)

        // Back handling
        binding.backgroundImage.setOnClickListener(DbMovieClickHandler(this, 6))
        binding.shareIcon.setOnClickListener(DbMovieClickHandler(this, 7))

        // Runs after the configured YouTube timeout
        if (movieId.isNotEmpty()) {
            // Posted only for a non-empty id. onDestroy removes it if it is still pending.
            mHandler.postDelayed(
                PlayerTimeoutTask(this, 8),
                youtubeTimeout.toLong()
            )
        }

        // ViewModel
        dbMovieViewModel =
            ViewModelProvider(this)[DbMovieViewModel::class.java]

        val request = LoginData()
        request.password = "YOUR_PASSWORD"
        request.username = "demo_user"
        // The loading animation shows and the info area hides before any observer is attached.
        binding.loadingAnimation.visibility = View.VISIBLE
        binding.infoLayout.visibility = View.GONE
        dbMovieViewModel.latestMovies.observe(
            this,
            DbMovieObserver(this, 5)
        )
        dbMovieViewModel.popularMovies.observe(
            this,
            ActivityMessageObserver(this, request, 4)
        )
        Log.d("ABC_V_ getMovDetails: ", "v2/movies")
        // A new client is set before the details request LiveData is built.
        AppContext.apiClient = ApiClientFactory.create()
        // Assigned before observing, so the observer below attaches to this new instance.
        dbMovieViewModel.movieDetailsResponse =
            MovieDetailsLiveData(movieId, dbMovieViewModel, 1)
        dbMovieViewModel
            .getMovieDetailsResponse()
            .observe(
                this,
                DbMovieObserver(this, 0)
            )
        dbMovieViewModel.watchedMovies.observe(
            this,
            DbMovieObserver(this, 1)
        )
        dbMovieViewModel.errorTypes.observe(
            this,
            DbMovieObserver(this, 6)
        )

        // Each text gets its measuring listener before its click handler, 8 for the caption and 9
        // for the note.
        addDurationLayoutListener()
        binding.captionText.setOnClickListener(DbMovieClickHandler(this, 8))
        addSubtitleLayoutListener()
        binding.noteText.setOnClickListener(DbMovieClickHandler(this, 9))
    }


    /**
     * A global layout listener fires on every layout pass until it is removed, and each call adds
     * another one.
     */
    fun addSubtitleLayoutListener() {
        binding.subtitleText.viewTreeObserver.addOnGlobalLayoutListener(
            EllipsisLayoutListener(this, 1)
        )
    }

    fun addDurationLayoutListener() {
        binding.durationText.viewTreeObserver.addOnGlobalLayoutListener(
            EllipsisLayoutListener(this, 0)
        )
    }

    /**
     * Each call adds another observer to the current likeDislikeApiResponse. createUser replaces
     * that LiveData first, so earlier observers stay on the old instance.
     */
    override fun observeDbMovie() {
        dbMovieViewModel
            .likeDislikeApiResponse
            .observe(
                this,
                DbMovieObserver(this, 2)
            )
    }

    // Keeps the last found id when the url does not match
    fun extractVideoId(url: String): String {
        val pattern =
            ("http(?:s)?:\\/\\/(?:m.)?(?:www\\.)?youtu(?:\\.be\\/|be\\.com\\/(?:watch\\?(?:"
                    + "feature=youtu.be\\&)?v=|v\\/|embed\\/|user\\/(?:[\\w#]+\\/)+))([^&#?\\n]+)")
        val compiledPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE)
        val matcher = compiledPattern.matcher(url)
        if (matcher.find()) {
            videoId = matcher.group(1)
        }
        return videoId
    }

    /**
     * Reads movie.movie_url. If movie is not set yet, the access throws inside both try blocks and
     * only a stack trace is printed.
     */
    fun openChromeTab() {
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.purple_200))
        builder.setShowTitle(true)
        builder.setStartAnimations(
            this, android.R.anim.fade_in,
            android.R.anim.fade_out)
        builder.setExitAnimations(
            this, android.R.anim.fade_in,
            android.R.anim.fade_out)
        val customBuilder = builder.build()
        try {
            // The tab is tied to the Chrome package. If no matching activity exists, the launch
            // throws and the catch below launches again without a pinned package.
            customBuilder.intent.setPackage("com.android.chrome")
            safedk_CustomTabsIntent_launchUrl_46a735ad316dd66561bc1347435a4f91(
                customBuilder,
                this,
                Uri.parse(movie.movie_url)
            )
        } catch (e: Exception) {
            try {
                // Clearing the package lets the system choose any app that handles the url.
                customBuilder.intent.setPackage(null)
                safedk_CustomTabsIntent_launchUrl_46a735ad316dd66561bc1347435a4f91(customBuilder, this, Uri.parse(movie.movie_url))
            } catch (e2: Exception) {
                // When both launches fail, the error is only printed.
                e2.printStackTrace()
            }
        }
    }

    /**
     * Request 100 returns a position in the "SEC" extra, falling back to lastPositionSec. With
     * RESULT_OK, data must be non-null and the player must be ready. The video is reloaded from
     * that second, then full screen is left.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == RESULT_OK) {
            val sec: Float = data!!.getFloatExtra("SEC", lastPositionSec)
            Log.e(TAG, "onYouTubePlayerEnterFullScreen: $sec")
            (youTubePlayerr as YouTubePlayer).loadVideo(extractVideoId(movie.movie_url!!), sec)
            binding.playerView.exitFullScreen()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back goes through the same handler as the background image click.
        binding.backgroundImage.performClick()
    }

    /**
     * Fallback position when a player result has no "SEC" extra.
     */
    var lastPositionSec: Float = 0f

    /**
     * Landscape enters full screen; any other orientation leaves it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.playerView.enterFullScreen()
        } else {
            binding.playerView.exitFullScreen()
        }
    }

    var resumeAllowed = false

    /**
     * Adding the player view as a lifecycle observer makes it follow the activity's lifecycle.
     * Calling this again adds the listeners again.
     */
    fun setupPlayerLifecycle() {
        binding.playerView.addYouTubePlayerListener(
            ActivityPlayerListener(this, 4)
        )
        binding.playerView.addFullScreenListener(
            AdsActivityHolder(this, 5)
        )
        this.lifecycle.addObserver(binding.playerView)
        binding.rootView.setOnClickListener(DbMovieClickHandler(this, 0))
    }

    /**
     * Both branches fill the same request fields from preferences and the movie id. They differ
     * only in the last constructor argument, 1 for a like and 0 for a dislike, and in the log tag.
     */
    fun createUser(isLike: Boolean) {
        if (isLike) {
            likeDislike.userId = sharedPrefUtil.getString("USER_ID")
            likeDislike.appVersion = sharedPrefUtil.getString("APPVERSION")
            likeDislike.keyId = movieId
            likeDislike.packageId = "livetv.movies.freemovies.watchtv.tvshows"
            likeDislike.osPlatform = "android"
            Log.d("1200__", likeDislike.toString())
            Log.d("ABC_V_createUser ", "v2/createUser")
            val retrofit = ApiClientFactory.create()
            AppContext.apiClient = retrofit
            dbMovieViewModel.likeDislikeApiResponse =
                MovieLikeDislikeLiveData(likeDislike, dbMovieViewModel, 1)
            observeDbMovie()
        } else {
            likeDislike.userId = sharedPrefUtil.getString("USER_ID")
            likeDislike.appVersion = sharedPrefUtil.getString("APPVERSION")
            likeDislike.keyId = movieId
            likeDislike.packageId = "livetv.movies.freemovies.watchtv.tvshows"
            likeDislike.osPlatform = "android"
            Log.d("1200__1", likeDislike.toString())
            Log.d("ABC_V_createUser ", "v2/createUser")
            val retrofit = ApiClientFactory.create()
            AppContext.apiClient = retrofit
            dbMovieViewModel.likeDislikeApiResponse =
                MovieLikeDislikeLiveData(likeDislike, dbMovieViewModel, 0)
            observeDbMovie()
        }
    }

    /**
     * Removing all callbacks with a null token also drops the timeout task, so no tab opens after
     * destruction. Focus is abandoned only if audioManager was set.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.playerView.release()
        mHandler.removeCallbacksAndMessages(null)
        @Suppress("DEPRECATION")
        audioManager?.abandonAudioFocus(audioFocusListener)
    }

    /**
     * The first pause does not stop the player. With pauseCount 0 it only becomes 1, and a later
     * onPause with a ready player pauses it. Until the player is ready, each call only increments.
     * Errors are swallowed.
     */
    public override fun onPause() {
        try {
            super.onPause()
            if (this::youTubePlayerr.isInitialized && pauseCount != 0) {
                Log.e(TAG, "onPause:")
                (youTubePlayerr as YouTubePlayer).pause()
            } else pauseCount++
        } catch (e: Exception) {
            // Errors while pausing are ignored
        }
    }

    companion object {
        const val STATE_DEFAULT = 0

        /**
         * Logs the call, then launches the tab. A null uri returns without launching.
         */
        @JvmStatic
        fun safedk_CustomTabsIntent_launchUrl_46a735ad316dd66561bc1347435a4f91(
            customTabsIntent: CustomTabsIntent,
            context: Context,
            uri: Uri?
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V")
            if (uri == null) {
                return
            }
            customTabsIntent.launchUrl(context, uri)
        }
    }

}
