/*
 * Plays the video of one live channel, whose id comes from the intent, in a YouTube player view.
 * onCreate checks the required views and copies them into a LiveChannelBinding. It then creates an
 * activity-scoped LiveChannelViewModel, registers observers and assigns a PageLiveData request
 * keyed "live_channels_" plus the id. liveChannel stays unset until setLiveChannelData runs. The
 * player and playbackPosition accessors let the player callbacks store the player and the
 * position, and onActivityResult later uses both to resume. A landscape rotation enters full
 * screen and any other orientation leaves it. onDestroy releases the player and abandons audio
 * focus.
 */
package com.pellenex.freelivetv.movies.ui.dblivechannnel

import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.remote2.PageLiveData
import com.airbnb.lottie.LottieAnimationView
import com.pellenex.freelivetv.movies.App
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.models.livechannelmodel.LiveChannel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.core.AppContext
import app.feed.databinding.LiveChannelBinding
import kotlin.jvm.internal.Ref
import listeners.AccessTokenListener
import listeners.ActivityClickListener
import listeners.AudioFocusListener
import livechannel.LiveChannelObserver
import livechannel.LiveChannelViewModel
import app.auth.ApiClientFactory
import app.home.ActivityPlayerListener
import app.home.AdsActivityHolder
import app.callbacks.ActivityMessageObserver
import app.prefs.SharedPrefUtil
import web.WebUtils
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

class DbLiveChannelActivity : AppCompatActivity(), AccessTokenListener {

    val logTag = DbLiveChannelActivity::class.java.simpleName
    /**
     * TAG returns the same simple class name as logTag.
     */
    val TAG: String get() = logTag

    override fun onAccessTokenReceived() {
    }

    lateinit var cacheManager: SharedPrefUtil
    private var tokenResponse: TokenResponse? = null

    var fullScreen = false
    var started: Boolean = true
    /**
     * Starts at 0 and serves as the fallback second when a result intent carries no "SEC" extra.
     */
    private var playbackSeconds: Float = 0F
    var autoPlay = true
    private var liveChannelId = ""

    /**
     * lateinit: reading player before a callback assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var youTubePlayerr: YouTubePlayer

    // The names the player callbacks (ActivityPlayerListener) use.
    var player: YouTubePlayer
        get() = youTubePlayerr
        set(value) { youTubePlayerr = value }
    var playbackPosition: Float
        get() = playbackSeconds
        set(value) { playbackSeconds = value }
    lateinit var liveChannelsViewModel: LiveChannelViewModel
    private var audioManager: AudioManager? = null
    val handler = WebUtils(19)
    /**
     * Kept in a field so onDestroy can pass this same instance to abandonAudioFocus.
     */
    val listener = AudioFocusListener(this,0)

    lateinit var binding: LiveChannelBinding
    private lateinit var liveChannel: LiveChannel


    /**
     * Throws UninitializedPropertyAccessException if called before setLiveChannelData has assigned
     * the channel.
     */
    fun getLiveChannel(): LiveChannel {
        return liveChannel
    }

    /** Set by LiveChannelObserver once push-details returned the channel. */
    fun setLiveChannelData(channel: LiveChannel) {
        liveChannel = channel
    }

    companion object {
        const val DEFAULT_INT: Int = 0
    }

    /**
     * Only request code 100 with RESULT_OK is handled. The returned "SEC" value (or
     * playbackSeconds if absent) reloads the channel's video at that second; for example, no "SEC"
     * with playbackSeconds 42.5 loads at 42.5. The player then leaves full screen. The data
     * intent, the player and liveChannel must all be set, or this throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                val sec = data!!.getFloatExtra("SEC", playbackSeconds)
                Log.e(logTag, "onYouTubePlayerEnterFullScreen: $sec")
                (youTubePlayerr as YouTubePlayer).loadVideo(getLiveChannel().post_content.shortcode, sec)
                (binding.youtubePlayerView as YouTubePlayerView).exitFullScreen()
            }
        }
    }

    /**
     * super is not called, so a back press does only what the back button's click listener does.
     */
    override fun onBackPressed() {
        (binding.backButton as ImageView).performClick()
    }

    /**
     * Only ORIENTATION_LANDSCAPE enters full screen; portrait and undefined orientations both exit
     * it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (binding.youtubePlayerView as YouTubePlayerView).enterFullScreen()
        } else {
            (binding.youtubePlayerView as YouTubePlayerView).exitFullScreen()
        }
    }


    /**
     * Adds player and full-screen listeners and registers the player view as a lifecycle observer,
     * so it receives the activity's lifecycle events. The overlay also gets its own click
     * listener.
     */
    fun setupYouTubePlayer() {
        (binding.youtubePlayerView as YouTubePlayerView).addYouTubePlayerListener(ActivityPlayerListener(this,3))
        (binding.youtubePlayerView as YouTubePlayerView).addFullScreenListener(AdsActivityHolder(this,4))
        lifecycle.addObserver(binding.youtubePlayerView as YouTubePlayerView)
        (binding.playerOverlay as RelativeLayout).setOnClickListener(ActivityClickListener(this,2))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558436, null, false)
        val backButton = ViewBindings.findChildViewById<ImageView>(view, 2131362094)
            ?: throw missingView(view, 2131362094)
        val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362261)
            ?: throw missingView(view, 2131362261)
        val channelNameText = ViewBindings.findChildViewById<TextView>(view, 2131362315)
            ?: throw missingView(view, 2131362315)
        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131362384)
            ?: throw missingView(view, 2131362384)
        // This view and the other unassigned lookups below are checked for presence only and are
        // not kept in the binding.
        ViewBindings.findChildViewById<ImageView>(view, 2131362483)
            ?: throw missingView(view, 2131362483)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131362484)
            ?: throw missingView(view, 2131362484)
        ViewBindings.findChildViewById<TextView>(view, 2131362488)
            ?: throw missingView(view, 2131362488)
        val loadingAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362876)
            ?: throw missingView(view, 2131362876)
        ViewBindings.findChildViewById<FrameLayout>(view, 2131363031)
            ?: throw missingView(view, 2131363031)
        val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, 2131363063)
            ?: throw missingView(view, 2131363063)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131363506)
            ?: throw missingView(view, 2131363506)
        val playerOverlay = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363656)
            ?: throw missingView(view, 2131363656)
        val thumbnailImage = ViewBindings.findChildViewById<ImageView>(view, 2131363657)
            ?: throw missingView(view, 2131363657)
        val subtitleText = ViewBindings.findChildViewById<TextView>(view, 2131363694)
            ?: throw missingView(view, 2131363694)
        ViewBindings.findChildViewById<RelativeLayout>(view, 2131363823)
            ?: throw missingView(view, 2131363823)
        val descriptionText = ViewBindings.findChildViewById<TextView>(view, 2131363839)
            ?: throw missingView(view, 2131363839)
        val youtubePlayerView = ViewBindings.findChildViewById<YouTubePlayerView>(view, 2131363884)
            ?: throw missingView(view, 2131363884)
        val root = view as RelativeLayout
        // The binding is filled field by field from the views found above; views that were only
        // checked are not stored.
        val liveChannelBinding = LiveChannelBinding()
        liveChannelBinding.backButton = backButton
        liveChannelBinding.contentLayout = contentLayout
        liveChannelBinding.channelNameText = channelNameText
        liveChannelBinding.titleText = titleText
        liveChannelBinding.loadingAnimation = loadingAnimation
        liveChannelBinding.scrollView = scrollView
        liveChannelBinding.playerOverlay = playerOverlay
        liveChannelBinding.thumbnailImage = thumbnailImage
        liveChannelBinding.subtitleText = subtitleText
        liveChannelBinding.descriptionText = descriptionText
        liveChannelBinding.youtubePlayerView = youtubePlayerView
        binding = liveChannelBinding
        setContentView(root)
        // liveChannelId is required; if the extra is missing, the !! throws a NullPointerException
        // before any view model setup.
        liveChannelId = intent.getStringExtra("liveChannelId")!!

        // Lazily create the shared preferences singleton
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        cacheManager = SharedPrefUtil.instance!!
        val instances = application as App
        (binding.backButton as ImageView).setOnClickListener(ActivityClickListener(this,1))

        // ViewModelProvider(this) scopes the view model to this activity, so the same instance
        // survives configuration changes.
        liveChannelsViewModel = ViewModelProvider(this).get(
            LiveChannelViewModel::class.java
        )

        val jsonSearch = Ref.ObjectRef<LoginData>()
        jsonSearch.element = LoginData()
        jsonSearch.element.password = "YOUR_PASSWORD"
        jsonSearch.element.username = "demo_user"
        (binding.loadingAnimation as LottieAnimationView).visibility = View.VISIBLE
        liveChannelsViewModel.state.observe(this, LiveChannelObserver(this,0))
        liveChannelsViewModel.pageData.observe(this, LiveChannelObserver(this,1))
        liveChannelsViewModel.authState.observe(this, ActivityMessageObserver(this,jsonSearch,3))

        val viewModel = liveChannelsViewModel
        // For example, a liveChannelId of "abc" gives the key "live_channels_abc".
        val id = "live_channels_${liveChannelId}"
        Log.d("ABC_V_ getLivChDet: ", "v2/push-details")
        // The API client is replaced before the request is assigned on the view model.
        AppContext.apiClient = ApiClientFactory.create()
        viewModel.request = PageLiveData(id, viewModel, 0)

        liveChannelsViewModel.requestResult().observe(this, LiveChannelObserver(this,2))
        liveChannelsViewModel.cacheState.observe(this, LiveChannelObserver(this,3))

    }

    // Public so that AudioFocusListener can pause the screen when the audio focus is lost.
    public override fun onPause() {
        super.onPause()
    }

    /**
     * After super.onDestroy the player view is released, and audio focus is abandoned with the
     * same listener instance held in the field.
     */
    override fun onDestroy() {
        super.onDestroy()
        (binding.youtubePlayerView as YouTubePlayerView).release()
        getSystemService(AudioManager::class.java).abandonAudioFocus(listener)
    }

    /**
     * Puts the readable resource name of the missing view in the exception message.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
