/*
 * Shows one live channel with an embedded YouTube player and a list of related channels. onCreate
 * inflates the layout, assembles LiveChannelBinding by hand from the looked-up views, reads the
 * channel id from the intent and gives ChannelViewModel two repositories. It then registers
 * numbered ChannelObserver instances on seven of the view model's LiveData streams. Player state
 * lives in youTubePlayer and savedSeconds, which the player and playbackPosition properties expose
 * under other names. onActivityResult resumes the video at a returned time, launchCustomTab opens
 * the channel's video link in a browser tab, and onPause, onDestroy and onBackPressed manage the
 * player and the back button.
 */
package com.pellenex.freelivetv.movies.ui.livechannel

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.Uri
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
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.ChannelHomeActivity
import app.feed.databinding.LiveChannelBinding
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.models.livechannelmodel.LiveChannel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.core.AppContext
import livechannel.ChannelClickListener
import livechannel.ChannelObserver
import livechannel.ChannelViewModel
import app.auth.ApiClientFactory
import app.prefs.SharedPrefUtil
import app.remote2.SyncLiveData
import app.podcast.NetworkStatusLiveData
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import listeners.AccessTokenListener
import web.WebUtils

class LiveChannelActivity : AppCompatActivity(), AccessTokenListener, ChannelHomeActivity {
    lateinit var binding : LiveChannelBinding
    @JvmField
    var liveChannel: LiveChannel? = null
    lateinit var tokenResponse: TokenResponse
    @JvmField
    var sharedPrefUtil: SharedPrefUtil? = null
    lateinit var liveChannelsViewModel: ChannelViewModel
    lateinit var mHandler : Handler
    var relatedItems : ArrayList<*>? = null
    // The related channels, as the channel observer sets them.
    var channels: ArrayList<LiveChannel> = ArrayList()
    var isFullScreen : Boolean = false
    val TAG = "LiveChannelActivity"
    // The YouTube timeout task (TaskRunnable 26) opens the channel in a tab.
    fun loadData() = launchCustomTab()
    var isPlaying : Boolean = false
    /**
     * Stays 0 until the first onPause. It only increases on pauses that do not pause the player.
     */
    var pauseCount : Int = 0
    @JvmField
    var youTubePlayer: YouTubePlayer? = null

    /**
     * Used as the resume time when a result lacks "SEC".
     */
    var savedSeconds : Float = 0f

    // The names the player callbacks (ActivityPlayerListener) use.
    var player: YouTubePlayer
        get() = youTubePlayer!!
        set(value) { youTubePlayer = value }
    var playbackPosition: Float
        get() = savedSeconds
        set(value) { savedSeconds = value }
    var isFromDeeplink : Boolean = false
    companion object {
        const val DEFAULT_INDEX = 0
        // The static the row taps read (ActionClickListener kinds 1 and 6), which loads this class.
        const val initMarker = DEFAULT_INDEX
    }

    override fun onTokenUpdated() {

    }

    /**
     * Landscape enters the player's full-screen mode; any other orientation leaves it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.youTubePlayerView.enterFullScreen()
        } else {
            binding.youTubePlayerView.exitFullScreen()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request 100 with RESULT_OK is handled, and the !! throws if that result has no
        // intent. For example, SEC 42.5 reloads the current shortcode at 42.5 seconds and then
        // exits full screen. getYouTubePlayer and getLiveChannel throw if their fields are still
        // null.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val seconds = data!!.getFloatExtra("SEC", savedSeconds)
            Log.e(TAG, "onYouTubePlayerEnterFullScreen: $seconds")
            (getYouTubePlayer() as YouTubePlayer).loadVideo(
                getLiveChannel().post_content.shortcode,
                seconds)
            binding.youTubePlayerView.exitFullScreen()
        }
    }

    val helper : WebUtils = WebUtils(19)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; every lookup below searches only this root.
        val rootView = layoutInflater.inflate(2131558452, null, false)

        // Looks up a required child view, failing with its resource name when it is absent
        fun requireView(id: Int): View = ViewBindings.findChildViewById(rootView, id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val backButton = requireView(2131362094) as ImageView
        val titleText = requireView(2131362315) as TextView
        requireView(2131362483) as ImageView
        requireView(2131362484) as LinearLayout
        requireView(2131362488) as TextView
        val shareButton = requireView(2131362546) as ImageView
        val scrollView = requireView(2131363063) as NestedScrollView
        val relatedRecycler = requireView(2131363373) as RecyclerView
        requireView(2131363506) as LinearLayout
        val playerContainer = requireView(2131363656) as RelativeLayout
        val playerThumbnail = requireView(2131363657) as ImageView
        val descriptionText = requireView(2131363694) as TextView
        requireView(2131363823) as RelativeLayout
        val dividerView = requireView(2131363837)
        val moreText = requireView(2131363839) as TextView
        val youTubePlayerView = requireView(2131363884) as YouTubePlayerView
        val rootLayout = rootView as LinearLayout
        // binding is lateinit, so onConfigurationChanged, onDestroy and onBackPressed depend on
        // this assignment having run.
        val liveChannelBinding = LiveChannelBinding()
        liveChannelBinding.backButton = backButton
        liveChannelBinding.titleText = titleText
        liveChannelBinding.shareButton = shareButton
        liveChannelBinding.scrollView = scrollView
        liveChannelBinding.relatedRecycler = relatedRecycler
        liveChannelBinding.playerContainer = playerContainer
        liveChannelBinding.playerThumbnail = playerThumbnail
        liveChannelBinding.descriptionText = descriptionText
        liveChannelBinding.dividerView = dividerView
        liveChannelBinding.moreText = moreText
        liveChannelBinding.youTubePlayerView = youTubePlayerView
        binding = liveChannelBinding
        setContentView(rootLayout)
        // Same double-checked singleton creation as elsewhere; the inner check keeps concurrent
        // callers to one instance.
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        mHandler = Handler()
        val prefs = getSharedPrefUtil().sharedPreferences as SharedPreferences
        // This replaces the 4000 initializer. If "youtube_timeout" was never stored, 4000 stays.
        timeoutMillis = prefs.getInt("youtube_timeout", timeoutMillis)
        (binding.backButton as ImageView).setOnClickListener(ChannelClickListener(this, 0))
        (binding.shareButton as ImageView).setOnClickListener(ChannelClickListener(this, 3))
        // The !! throws if the intent lacks "liveChannelId", ending onCreate before the view model
        // is built.
        liveChannelId = intent.getStringExtra("liveChannelId")!!
        liveChannelsViewModel = ViewModelProvider(this).get(ChannelViewModel::class.java)
        // For example, id "55" gives the key "live_channels_55", which is passed to
        // NetworkStatusLiveData.
        val channelKey = "live_channels_" + liveChannelId
        Log.d("ABC_V_ getLivChDet: ", "v2/push-details")
        // AppContext.apiClient is replaced before each repository is constructed here.
        AppContext.apiClient = ApiClientFactory.create()
        liveChannelsViewModel.liveChannelsRepository = NetworkStatusLiveData(channelKey, liveChannelsViewModel, 3)
        Log.d("ABC_V_ getLivChDet: ", "v2/push-details")
        AppContext.apiClient = ApiClientFactory.create()
        liveChannelsViewModel.remoteRepository = SyncLiveData(liveChannelsViewModel, 18)
        // Observers registered during onCreate get no values until the activity reaches the
        // started state, so the layout manager set below is in place before any delivery.
        liveChannelsViewModel.getRelatedPostApiResponse().observe(this, ChannelObserver(this, 7))
        liveChannelsViewModel.relatedPostResponse.observe(this, ChannelObserver(this, 0))
        liveChannelsViewModel.getPostResponse().observe(this, ChannelObserver(this, 1))
        liveChannelsViewModel.postLiveData.observe(this, ChannelObserver(this, 2))
        // Absent extra means false.
        isFromDeeplink = intent.getBooleanExtra("IS_FROM_DEEPLINK", false)
        binding.relatedRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        liveChannelsViewModel.fetchStatusLiveData.observe(this, ChannelObserver(this, 4))
        liveChannelsViewModel.errorMessage6.observe(this, ChannelObserver(this, 5))
        liveChannelsViewModel.errorTypes.observe(this, ChannelObserver(this, 6))
        binding.moreText.setOnClickListener(ChannelClickListener(this, 4))
    }
    var lastUrl : String = ""
    var isTabOpened : Boolean =false
    /**
     * The first pause only increments pauseCount. Later pauses with a player pause it and return
     * without counting. For example, if the player exists, the first onPause takes the count from
     * 0 to 1 and the second pauses the player. Without a player, every pause just counts. Any
     * exception, including one from super.onPause, is swallowed.
     */
    override fun onPause() {
        try {
            super.onPause()
            // The field check keeps getYouTubePlayer from throwing.
            if (youTubePlayer != null && null != getYouTubePlayer()) {
                if (pauseCount != 0) {
                    Log.e(TAG, "onPause:")
                    (getYouTubePlayer() as YouTubePlayer).pause()
                    return
                }
            }
            pauseCount++
        }catch (e : Exception){

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message, so tasks posted to mHandler do
        // not run after destruction.
        binding.youTubePlayerView.release()
        mHandler.removeCallbacksAndMessages(null)
    }

    @JvmName("youTubePlayerRef")
    fun getYouTubePlayer(): YouTubePlayer {
        return youTubePlayer
            ?: throw UninitializedPropertyAccessException("lateinit property youTubePlayerr has not been initialized")
    }


    fun launchCustomTab() {
        // isTabOpened is reset only when no browser can open the link, so the tab opens at most
        // once per activity instance.
        if (!isTabOpened) {
            isTabOpened=true
            // Black toolbar, page title shown, fade animations both entering and leaving.
            val customTabIntent = CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.black))
                .setShowTitle(true)
                .setStartAnimations(
                    this,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
                .setExitAnimations(
                    this,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
                .build()

            // If liveChannel is still null, getLiveChannel throws here after isTabOpened was set,
            // so later calls do nothing.
            Log.e(
                TAG,
                "likeOrDislikeApi: ${getLiveChannel().post_content.platform_videoLink}"
            )
            val url = getLiveChannel().post_content.platform_videoLink

            WebUtils.processUrl(this, url)
            try {
                // Pinning the package means the launch throws if that package is absent. The catch
                // then launches again without a pinned package.
                customTabIntent.intent.setPackage("com.android.chrome")
                customTabIntent.launchUrl(this, Uri.parse(getLiveChannel().post_content.platform_videoLink))

            }
            catch (e : Exception){
                try {
                    customTabIntent.intent.setPackage(null)
                    customTabIntent.launchUrl(this, Uri.parse(getLiveChannel().post_content.platform_videoLink))
                } catch (e2 : Exception) {
                    isTabOpened = false
                }
            }
        }
    }

    /**
     * Back presses run the same ChannelClickListener as the back button; super.onBackPressed is
     * not called, so the activity closes only if that listener closes it.
     */
    override fun onBackPressed() {
        (binding.backButton as ImageView).performClick()
    }
    var history: ArrayList<LiveChannel> = ArrayList()
    var timeoutMillis : Int = 4000
    var isAutoplay : Boolean = true
    var isMuted : Boolean = true
    /**
     * Empty until onCreate reads it from the intent.
     */
    var liveChannelId: String =""

    @JvmName("sharedPrefUtilRef")
    fun getSharedPrefUtil(): SharedPrefUtil {
        return sharedPrefUtil
            ?: throw UninitializedPropertyAccessException("lateinit property sharedPrefUtil has not been initialized")
    }

    @JvmName("liveChannelRef")
    fun getLiveChannel() : LiveChannel {
        return liveChannel
            ?: throw UninitializedPropertyAccessException("lateinit property liveChannel has not been initialized")
    }
}
