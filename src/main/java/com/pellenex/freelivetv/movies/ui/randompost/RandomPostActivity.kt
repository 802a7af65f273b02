/*
 * Plays one YouTube video, whose id comes from the "videoId" intent extra, and it only sets the
 * player up once audio focus has been obtained. onCreate binds the views, shows the loading
 * animation and then requests focus. On success, setupPlayer attaches the player listeners, the
 * full-screen listener, the lifecycle observer and the action click handler. The player instance
 * and playback position are written from outside through the player and playbackPosition
 * properties, which onPause and onActivityResult then read. Picture-in-picture is entered when the
 * user leaves the screen on API 26+, and onDestroy abandons focus and releases the player view.
 */
package com.pellenex.freelivetv.movies.ui.randompost

import app.home.ActivityPlayerListener
import app.home.AdsActivityHolder
import app.home.NotificationHelper
import listeners.AudioFocusListener
import bindings.RandomPostBinding
import audio.AudioFocusBuilder
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.Rational
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.pellenex.freelivetv.movies.App
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import randompost.RandomPostClickListener
import app.prefs.SharedPrefUtil
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

class RandomPostActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate, and every other callback reads it, so none of them may run before
     * onCreate.
     */
    lateinit var binding: RandomPostBinding
    /**
     * Filled from the intent in onCreate and reused by onActivityResult to reload the same video
     * at a new position.
     */
    var videoId = ""
    /**
     * Starts at 0, so the first onPause after the player exists only raises it to 1 without
     * pausing; every later onPause pauses the player and leaves it at 1.
     */
    private var pauseCount: Int = INITIAL
    /**
     * No line in this class assigns it except the player setter, so reading it before that setter
     * runs throws UninitializedPropertyAccessException.
     */
    lateinit var youTubePlayerr: YouTubePlayer
    /**
     * Used as the fallback position when a returned result carries no "SEC" extra.
     */
    private var currentSecond = 0f

    // The names the player callbacks (ActivityPlayerListener) use.
    var player: YouTubePlayer
        get() = youTubePlayerr
        set(value) { youTubePlayerr = value }
    var playbackPosition: Float
        get() = currentSecond
        set(value) { currentSecond = value }

    val tag = "RandomPostActivity"
    val logTag: String get() = tag

    /**
     * The same instance is passed to requestAudioFocus and abandonAudioFocus, because focus is
     * released by matching this listener.
     */
    private val audioFocusListener = AudioFocusListener(this, 7)

    /**
     * Created only on API 26+ in onCreate, and onUserLeaveHint reads it only behind the same
     * version check, so it is never read uninitialised.
     */
    private lateinit var pictureInPictureParamsBuilder: PictureInPictureParams.Builder
    /**
     * Null until onCreate runs, which is why onDestroy reaches it with a safe call.
     */
    private var audioManager: AudioManager? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with RESULT_OK resumes playback; the data intent must be present
        // or the !! throws. For example, SEC = 42.5 reloads the video at 42.5 seconds and leaves
        // full screen.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            val playedSecond = data!!.getFloatExtra("SEC", currentSecond)
            Log.e(tag, "onYouTubePlayerEnterFullScreen: $playedSecond")
            (youTubePlayerr as YouTubePlayer).loadVideo(videoId, playedSecond)
            binding.playerView.exitFullScreen()
        }
    }

    /**
     * Back is routed through the back button's click handler, so both paths share one behaviour.
     */
    override fun onBackPressed() {
        binding.backButton.performClick()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any orientation other than landscape, including undefined, leaves full screen.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            binding.playerView.enterFullScreen()
        else
            binding.playerView.exitFullScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558481, null, false)
        // viewId is updated before each lookup, so when one lookup fails the exception below names
        // exactly that id; lookups whose result is dropped still make that view required.
        var viewId = 2131362094
        binding = run bind@{
            val backButton = ViewBindings.findChildViewById<ImageView>(view, viewId) ?: return@bind null
            viewId = 2131362261
            val containerLayout = ViewBindings.findChildViewById<LinearLayout>(view, viewId) ?: return@bind null
            viewId = 2131362384
            ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@bind null
            viewId = 2131362876
            val loadingAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, viewId) ?: return@bind null
            viewId = 2131363031
            val playerContainer = ViewBindings.findChildViewById<FrameLayout>(view, viewId) ?: return@bind null
            viewId = 2131363063
            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, viewId) ?: return@bind null
            viewId = 2131363656
            val actionLayout = ViewBindings.findChildViewById<RelativeLayout>(view, viewId) ?: return@bind null
            viewId = 2131363657
            ViewBindings.findChildViewById<ImageView>(view, viewId) ?: return@bind null
            viewId = 2131363823
            ViewBindings.findChildViewById<RelativeLayout>(view, viewId) ?: return@bind null
            viewId = 2131363884
            val playerView = ViewBindings.findChildViewById<YouTubePlayerView>(view, viewId) ?: return@bind null
            RandomPostBinding(
                view as RelativeLayout,
                backButton,
                containerLayout,
                loadingAnimation,
                playerContainer,
                scrollView,
                actionLayout,
                playerView,
                15
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
        setContentView(view)
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        SharedPrefUtil.instance!!
        val appApplication: App = application as App
        binding.apply {
            containerLayout.setVisibility(View.GONE)
            loadingAnimation.setVisibility(View.VISIBLE)
            // The extra is required, and a missing "videoId" throws here before any focus request.
            videoId = intent.getStringExtra("videoId")!!


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                pictureInPictureParamsBuilder = PictureInPictureParams.Builder()
            backButton.setOnClickListener(RandomPostClickListener(this@RandomPostActivity, 0))


            audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // These attributes feed only the API 26+ focus request; the older branch describes the
            // stream by type instead.
            val audioAttributes: AudioAttributes =
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val audioFocusRequest = NotificationHelper.prepareFocusRequest(
                    AudioFocusBuilder.newFocusRequestBuilder()
                        .setAudioAttributes(audioAttributes)
                )
                    .setOnAudioFocusChangeListener(audioFocusListener, Handler())
                    .build()
                val res: Int = audioManager!!.requestAudioFocus(audioFocusRequest)
                // A delayed grant is treated like an immediate one and sets the player up at once;
                // any other result only logs, and setupPlayer is then never called.
                if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED || res == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                    Log.e(tag, "onCreate:YES")
                    setupPlayer()
                } else {
                    Log.e(tag, "onCreate:FAIL")

                }
            } else {
                // Before API 26 the stream and gain type are passed directly, and only an
                // immediate grant leads to setupPlayer.
                val res = audioManager!!.requestAudioFocus(
                    audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                )
                if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    setupPlayer()
                }
            }


        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Abandons focus with the same listener used to request it, then releases the player
        // view's resources.
        audioManager?.abandonAudioFocus(audioFocusListener)
        binding.playerView.release()
    }

    public override fun onPause() {
        // Any exception, including the one from reading an unset player, is swallowed, so onPause
        // never fails.
        try {
            super.onPause()
            // Throws while the player is not set yet, so nothing below runs then
            youTubePlayerr
            pauseCount = if (pauseCount != 0) {
                Log.e(tag, "onPause:")
                (youTubePlayerr as YouTubePlayer).pause()
                pauseCount
            } else {
                ++pauseCount
            }
        } catch (e: Exception) {
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        binding.apply {
            if (isInPictureInPictureMode) {
                // Hide the full-screen UI (controls, etc.) while in picture-in-picture mode.

                scrollView.setVisibility(View.GONE)
                actionLayout.setVisibility(View.GONE)
                backButton.setVisibility(View.GONE)

            } else {
                // Show the UI again when leaving picture-in-picture mode.

                scrollView.setVisibility(View.VISIBLE)
                actionLayout.setVisibility(View.VISIBLE)
                backButton.setVisibility(View.VISIBLE)


            }
        }


    }

    override fun onUserLeaveHint() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isInPictureInPictureMode) {
            // The aspect ratio comes from the player view's current pixel size; for example,
            // 1080×608 gives a 1080:608 window.
            val rational = Rational(binding.playerView.width, binding.playerView.height)
            pictureInPictureParamsBuilder.setAspectRatio(rational)
            enterPictureInPictureMode(pictureInPictureParamsBuilder.build())
        }
    }

    /**
     * Runs only after audio focus is granted, so until then no player callbacks are registered and
     * the action layout has no click handler. Adding playerView as a lifecycle observer makes the
     * view follow this activity's lifecycle.
     */
    private fun setupPlayer() {
        binding.apply {
            val listener = ActivityPlayerListener(this@RandomPostActivity, 11)
            playerView.addYouTubePlayerListener(listener)
            val adsListener = AdsActivityHolder(this@RandomPostActivity, 11)
            playerView.addFullScreenListener(adsListener)
            lifecycle.addObserver(playerView)
            actionLayout.setOnClickListener(RandomPostClickListener(this@RandomPostActivity, 1))
        }
    }

    companion object {
        const val INITIAL = 0
    }
}
