/*
 * Shows one post's screen: it inflates the layout, binds its views by ID into a ListItemBinding,
 * reads the required "postId" extra and registers LiveData observers on a DbPostViewModel whose
 * detail source is keyed "posts_" plus that ID. A Handler on the main looper runs a timeout task
 * after youtubeTimeout milliseconds, and openInChromeTab clears that handler before opening the
 * post's video link in a custom tab. The YouTube player is held in a lateinit field, so pause,
 * activity-result and property reads must wait until it is set. onDestroy releases the player
 * view, drops queued handler work and abandons audio focus through the same listener object.
 */
package com.pellenex.freelivetv.movies.ui.dbpost

import app.player.PlayerTimeoutTask
import app.home.ActivityPlayerListener
import app.home.AdsActivityHolder
import app.auth.ApiClientFactory
import app.callbacks.ActivityMessageObserver
import listeners.AudioFocusListener
import dbpost.DbPostClickListener
import dbpost.DbPostDataObserver
import dbpost.DbPostViewModel
import android.app.Activity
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
import app.binding.ListItemBinding
import com.airbnb.lottie.LottieAnimationView
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.Posts
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.safedk.android.utils.Logger
import app.adapters.PostsAdapter
import app.prefs.SharedPrefUtil
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import listeners.AccessTokenListener
import app.remote2.PageLiveData
import app.core.AppContext

/**
 * Also serves as the AccessTokenListener whose onPlayerReady callback is empty here.
 */
class DbPostActivity : AppCompatActivity(), AccessTokenListener {
    /**
     * Counts onPause calls that did not pause the player; the player is paused only once this is
     * nonzero.
     */
    var pauseCount = 0
    val TAG = "DbPostActivity"
    // The YouTube timeout task (PlayerTimeoutTask 10) opens the post in a tab.
    fun loadData() = openInChromeTab()
    lateinit var post: Posts
    var config: PostsAdapter? = null
    lateinit var dbPostViewModel: DbPostViewModel
    var pendingItems: ArrayList<Any?>? = null
    var retryCount = 0
    /**
     * Fallback playback position used when a returned result carries no "SEC" extra.
     */
    var startSeconds: Float = 0f
    // YouTubePlayer instance
    lateinit var youTubePlayerr: YouTubePlayer

    // The names the player callbacks (ActivityPlayerListener) use.
    var player: YouTubePlayer
        get() = youTubePlayerr
        set(value) { youTubePlayerr = value }
    // The player as AudioFocusListener tests it: null until the player is ready.
    val youTubePlayer: YouTubePlayer?
        get() = if (::youTubePlayerr.isInitialized) youTubePlayerr else null
    lateinit var sharedPrefUtil: SharedPrefUtil
    var tokenResponse: TokenResponse? = null
    var audioManager: AudioManager? = null
    /**
     * One listener instance, so the object passed to abandonAudioFocus in onDestroy is the same
     * one created here.
     */
    val observer = AudioFocusListener(this, 2)
    var wasResumed = false
    var fullScreenRequested = false
    var relatedPost: Posts? = null
    var postId: String = ""
    var autoPlay = true
    var autoRotate = true
    /**
     * Delay in milliseconds before the timeout task runs; onCreate replaces it with the stored
     * preference.
     */
    var youtubeTimeout = 4000
    lateinit var mHandler: Handler
    lateinit var binding: ListItemBinding
    lateinit var postList: Posts
    lateinit var relatedPosts: ArrayList<Posts>
    lateinit var horizontalPostsAdapter: PostsAdapter

    /**
     * Guard for openInChromeTab; set before launching and cleared only when both launch attempts
     * throw.
     */
    var isLaunchingChrome = false

    /**
     * Called when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131558438, null, false)

        // Fails like a generated view binding when a required view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws through missingView when its ID is absent, so a layout missing any of
        // these views fails here rather than later.
        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362094) ?: missingView(2131362094)
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362261) ?: missingView(2131362261)
        val textView = ViewBindings.findChildViewById<TextView>(view, 2131362315) ?: missingView(2131362315)
        val secondTextView = ViewBindings.findChildViewById<TextView>(view, 2131362384) ?: missingView(2131362384)
        val secondImageView = ViewBindings.findChildViewById<ImageView>(view, 2131362483) ?: missingView(2131362483)
        val secondLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362484) ?: missingView(2131362484)
        // The result is discarded; the lookup only checks that this view exists.
        ViewBindings.findChildViewById<TextView>(view, 2131362488) ?: missingView(2131362488)
        val thirdImageView = ViewBindings.findChildViewById<ImageView>(view, 2131362546) ?: missingView(2131362546)
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362876) ?: missingView(2131362876)
        val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, 2131363063) ?: missingView(2131363063)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363373) ?: missingView(2131363373)
        val thirdLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363506) ?: missingView(2131363506)
        val relativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363656) ?: missingView(2131363656)
        val fourthImageView = ViewBindings.findChildViewById<ImageView>(view, 2131363657) ?: missingView(2131363657)
        val thirdTextView = ViewBindings.findChildViewById<TextView>(view, 2131363694) ?: missingView(2131363694)
        // Presence check only, as above; this view is not passed to the binding.
        ViewBindings.findChildViewById<RelativeLayout>(view, 2131363823) ?: missingView(2131363823)
        val childView = ViewBindings.findChildViewById<View>(view, 2131363837) ?: missingView(2131363837)
        val fourthTextView = ViewBindings.findChildViewById<TextView>(view, 2131363839) ?: missingView(2131363839)
        val playerView = ViewBindings.findChildViewById<YouTubePlayerView>(view, 2131363884) ?: missingView(2131363884)
        // The inflated root must be a RelativeLayout, or this cast throws.
        val rootLayout = view as RelativeLayout

        // Arguments are positional, so their order must match the ListItemBinding constructor's
        // parameter order.
        binding = ListItemBinding(
            rootLayout, imageView, linearLayout, textView, secondTextView, secondImageView,
            secondLinearLayout, thirdImageView, animationView, scrollView, recyclerView,
            thirdLinearLayout, relativeLayout, fourthImageView, thirdTextView, childView,
            fourthTextView, playerView
        )
        setContentView(rootLayout)

        // The "postId" extra is required; if the Intent lacks it, the !! throws and the activity
        // fails to start.
        postId = (intent.getStringExtra("postId"))!!

        // Initialize shared preferences
        if (SharedPrefUtil.instance == null) {
            // The outer null check skips the lock once the instance exists; the inner check stops
            // a second instance when two threads both passed the outer check.
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        mHandler = Handler(Looper.getMainLooper())
        // This replaces the field default of 4000 with the stored value. When "youtube_timeout"
        // was never saved, it stays 4000.
        youtubeTimeout = sharedPrefUtil.prefs!!.getInt("youtube_timeout", 4000)

        // Set click listeners for logo and icons
        binding.logoImage.setOnClickListener(DbPostClickListener(this, 3))
        // Both click listeners share the activity and differ only by the type number, which
        // selects the action inside DbPostClickListener.
        binding.iconImage.setOnClickListener(DbPostClickListener(this, 4))

        // Start timeout handler
        if (postId.isNotEmpty()) {
            // With a stored timeout of 2500 the task runs 2.5 s after onCreate on the main thread,
            // unless openInChromeTab or onDestroy removes it first; an empty postId schedules
            // nothing.
            mHandler.postDelayed(PlayerTimeoutTask(this, 10), youtubeTimeout.toLong())
        }

        // Initialize ViewModel and fetch data
        dbPostViewModel = ViewModelProvider(this)[DbPostViewModel::class.java]

        val loginData = LoginData()
        loginData.password = "YOUR_PASSWORD"
        loginData.username = "demo_user"

        (binding.extraView as View).visibility = View.VISIBLE

        // Each observer is tied to this activity's lifecycle, so it gets updates only while the
        // activity is started and is removed on destroy.
        dbPostViewModel.statusLiveData.observe(this, DbPostDataObserver(activity = this, type = 4))

        dbPostViewModel.errorLiveData.observe(this, DbPostDataObserver(activity = this, type = 5))

        // This observer receives the locally built LoginData along with the activity.
        dbPostViewModel.errorTypes.observe(this, ActivityMessageObserver(this, loginData, 5))

        // Load the post details for this post
        val id = "posts_$postId"
        Log.d("ABC_V_ getPostDetById: ", "v2/push-details")
        // The shared API client is replaced before the detail source below is created.
        AppContext.apiClient = ApiClientFactory.create()
        // The source ID is "posts_" plus the post ID; with postId "42" it is "posts_42".
        dbPostViewModel.postDetailSource = PageLiveData(id, dbPostViewModel, 8)

        // The remaining observers again differ only by type number, 0 to 3, after types 4 and 5
        // above.
        dbPostViewModel.postApi.observe(this, DbPostDataObserver(activity = this, type = 0))

        dbPostViewModel.postsLiveData.observe(this, DbPostDataObserver(activity = this, type = 1))

        dbPostViewModel.categoryMediator.observe(this, DbPostDataObserver(activity = this, type = 2))

        dbPostViewModel.tokenLiveData.observe(this, DbPostDataObserver(activity = this, type = 3))
    }

    /**
     * Handles back button press.
     */
    override fun onBackPressed() {
        // Ends the activity directly, so the pause and destroy callbacks run as usual.
        finish()
    }

    /**
     * Called when the activity is paused.
     */
    public override fun onPause() {
        try {
            super.onPause()
            // On the first pause after creation the player is left playing and the counter rises
            // to 1; later pauses call pause() once the player exists.
            if (this::youTubePlayerr.isInitialized && pauseCount != 0) {
                val playerController = youTubePlayerr as YouTubePlayer
                Log.e(TAG, "onPause:")
                playerController.pause()
            } else {
                pauseCount++
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Handles configuration changes, such as orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // A landscape orientation enters full screen; any other value, including portrait, exits
        // it.
        super.onConfigurationChanged(newConfig)
        // Handle orientation changes
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
             (binding.separatorView as YouTubePlayerView).enterFullScreen()
        } else {
            (binding.separatorView as YouTubePlayerView).exitFullScreen()
        }
    }


    /**
     * Handles the result returned for request code 100 and resumes the video at the returned position.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with RESULT_OK is handled; any other result leaves playback
        // unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Reads the returned position in seconds; if "SEC" is missing, startSeconds is used,
            // so with startSeconds 12.5 the video restarts at 12.5 s.
            val sec = data!!.getFloatExtra("SEC", startSeconds)
            Log.e(TAG, "onYouTubePlayerEnterFullScreen: $sec")
            val playerController = youTubePlayerr as YouTubePlayer
            // Restarts the post's video by its shortcode at that position; this expects both the
            // player and post to be set already.
            playerController.loadVideo(post.postContent.shortcode, sec)
            (binding.separatorView as YouTubePlayerView).exitFullScreen()
        }
    }

    override fun onPlayerReady() {
    }

    /**
     * Called when the activity is destroyed.
     */
    override fun onDestroy() {
        // Release comes after super.onDestroy, then queued timeout tasks are dropped so none runs
        // against a destroyed activity.
        super.onDestroy()
        // Release resources associated with the YouTubePlayerView
        (binding.separatorView as YouTubePlayerView).release()
        // Remove callbacks from the handler
        mHandler.removeCallbacksAndMessages(null)
        @Suppress("DEPRECATION")
        audioManager?.abandonAudioFocus(observer)
    }

    /**
     * Opens the post's video link in a Chrome custom tab, only once.
     */
    fun openInChromeTab() {
        // isLaunchingChrome is cleared only when the launch fails, so a second call after a
        // successful launch returns before doing anything.
        if (isLaunchingChrome) return
        // Set before launching so a second call during this one returns at once.
        isLaunchingChrome = true

        // Removes the pending timeout task, so it cannot run after the tab has opened.
        mHandler.removeCallbacksAndMessages(null)

        val builder = CustomTabsIntent.Builder()
        // Toolbar color comes from a color resource; the title is shown and both entry and exit
        // use the platform fade animations.
        builder.setToolbarColor(ContextCompat.getColor(this, 2131099785))
        builder.setShowTitle(true)

        builder.setStartAnimations(
            this,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )

        builder.setExitAnimations(
            this,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )

        val customTabsIntent = builder.build()

        try {
              Log.e(TAG, "likeOrDislikeApi: ${post.postContent.platformVideoLink}")
            // Limits the launch to the Chrome package. If that launch fails, the catch below
            // launches again without a pinned package, and clears isLaunchingChrome if that fails
            // too, so a later call can try again.
            customTabsIntent.intent.setPackage("com.android.chrome")
            // The first attempt is pinned to the "com.android.chrome" package; if no app for that
            // package can take the Intent, launchUrl throws and control goes to the catch.
            safedk_CustomTabsIntent_launchUrl_46a735ad316dd66561bc1347435a4f91(
                customTabsIntent,
                this,
                Uri.parse(post.postContent.platformVideoLink)
            )

        } catch (e: Exception) {
            try {
                // Clearing the package lets any browser that handles custom tabs take the same
                // URL.
                customTabsIntent.intent.setPackage(null)
                safedk_CustomTabsIntent_launchUrl_46a735ad316dd66561bc1347435a4f91(customTabsIntent, this, Uri.parse(post.postContent.platformVideoLink))
            } catch (e2: Exception) {
                Log.e(TAG, "openInChromeTab failed", e2)
                // Clearing the flag lets a later call try again; a successful launch keeps it
                // true.
                isLaunchingChrome = false
            }
        }
    }

    /**
     * Adds a player listener and a full-screen listener to the player view and registers the view
     * as a lifecycle observer so it follows this activity's lifecycle.
     */
    fun bindPlayerListeners() {
        (binding.separatorView as YouTubePlayerView).addYouTubePlayerListener(ActivityPlayerListener(this, 5))
        (binding.separatorView as YouTubePlayerView).addFullScreenListener(AdsActivityHolder(this, 6))
        lifecycle.addObserver(binding.separatorView as YouTubePlayerView)
        // The click listener uses type 5, unlike the type 3 and 4 listeners set in onCreate.
        binding.dividerMiddle.setOnClickListener(DbPostClickListener(this, 5))
    }

    /**
     * DEFAULT_FLAG is a compile-time constant of this class.
     */
    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Exposes the wrapper as a static method on the activity class for Java callers.
         */
        @JvmStatic
        fun safedk_CustomTabsIntent_launchUrl_46a735ad316dd66561bc1347435a4f91(
            customTabsIntent: CustomTabsIntent,
            context: Context, url: Uri?
        ) {
            // Writes a fixed debug line through Logger before each launch attempt, including ones
            // where the URL is null.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V")
            // A null URL returns without launching or throwing, so openInChromeTab then treats the
            // launch as done and isLaunchingChrome stays true.
            if (url == null) {
                return
            }
            customTabsIntent.launchUrl(context, url)
        }
    }

}
