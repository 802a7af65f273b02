/*
 * Shows one playlist's tracks in a list and plays them, either in the embedded web video player
 * or, for tracks without a video link, in a browser custom tab. onCreate reads the playlist from
 * the intent, attaches a TracksLoader to the view model, and restores the repeat and shuffle flags
 * from shared preferences. It then wires view clicks to listener objects, each chosen by a small
 * integer kind, and subscribes observers to the view model's live data. Playback methods cast
 * mYouTubePlayer to WebVideoPlayer inside try blocks, because the property is lateinit and reading
 * it before assignment throws. Lifecycle callbacks pause, resize and release the player view.
 */
package com.pellenex.freelivetv.movies.ui.Tracks

import adapters.TracksAdapter
import app.home.AdsActivityHolder
import app.analytics.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.player.ScreenTouchListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pellenex.freelivetv.movies.R
import app.tracks.player.TracksLayoutBinding
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.models.music.Playlists
import com.pellenex.freelivetv.movies.models.music.Tracks
import com.safedk.android.utils.Logger
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import listeners.TrackActionListener
import listeners.TrackAdapterListener
import loaders.TracksLoader
import app.core.AppContext
import networkcore.ServiceFactory
import app.callbacks.ActivityMessageObserver
import app.prefs.SharedPrefUtil
import app.tracks.player.TrackControlsListener
import app.tracks.player.TrackYoutubeListener
import app.tracks.player.TracksObserver
import app.tracks.player.TracksViewModel
import player.VideoPlayer
import webplayer.WebVideoPlayer

/**
 * Acts as both the action listener and the adapter listener, and is handed to TracksAdapter in
 * both roles.
 */
class TracksActivity : AppCompatActivity(), TrackActionListener, TrackAdapterListener {

    /**
     * The viewModels() delegate creates the view model on first access and scopes it to this
     * activity, so it outlives configuration changes.
     */
    val viewModel: TracksViewModel by viewModels()
    // The view model as the message observer reads it.
    val retryViewModel: TracksViewModel
        get() = viewModel


    lateinit var binding: TracksLayoutBinding
    lateinit var sharedPrefUtil: SharedPrefUtil

    lateinit var tokenResponse: TokenResponse

    lateinit var playlist: Playlists
    var playlistId: String = ""
    var playlistTitle: String = ""
    /**
     * Created empty in onCreate before it is passed to TracksAdapter; playTrackAt and
     * onActivityResult index into it by position.
     */
    lateinit var tracks: ArrayList<Tracks>
    var currentTrack: Tracks? = null
    lateinit var trackAdapter: TracksAdapter

    // set by the player listener once the YouTube player is ready
    lateinit var mYouTubePlayer: VideoPlayer
    // The player as the track controls and player callbacks name it.
    var youTubePlayer: VideoPlayer
        get() = mYouTubePlayer
        set(value) { mYouTubePlayer = value }
    /**
     * This flag and the two below stay false unless their preference key exists when onCreate
     * runs.
     */
    var isRepeatPlaylist = false
    // Set while the network alert is on screen (PlaybackFlagCallbacks), so a second one is not raised.
    var isMuted = false
    var isRepeatSong = false
    var isShuffle = false
    var isActive = false
    /**
     * The first onPause only raises this to 1 without pausing the player; every later onPause
     * pauses it.
     */
    var pauseCount = 0
    var isLoading = false
    var isPlaying = false
    var isSeeking = false
    /**
     * Stays -1 until onCreate reads the "position" extra, which defaults to 0.
     */
    var currentPosition = -1
    /**
     * Also the fallback for the "SEC" extra in onActivityResult, so a result without it reloads
     * from 0 seconds.
     */
    var playbackSpeed = 0.0f
    var lastQuery = ""
    val gson = Gson()
    var showNativeAd = true

    val pendingTracks = ArrayList<Any>()
    val cacheFileName = "music_tracks_cache.json"


    // constants
    val logTag = "TracksActivity"


    companion object {
        const val INITIAL_STATE = 0
        // The static the row taps read (ScreenTouchListener kinds 1 and 6), which loads this class.
        const val initMarker = INITIAL_STATE

        /**
         * Splits on "=" and returns the second piece: "x=y" gives "y", and "a=b=c" gives "b". A
         * string with no "=" throws IndexOutOfBoundsException; both callers catch it.
         */
        @JvmStatic
        fun extractValue(track: String): String {
            val value = track.split("=")[1]
            return value
        }

        @JvmStatic
        fun launchCustomTab(customTabsIntent: CustomTabsIntent, context: Context, uri: Uri?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V")
            // A null Uri returns without launching, after the log line has been written.
            if (uri == null) {
                return
            }
            customTabsIntent.launchUrl(context, uri)
        }
    }


    override fun onTrackAction() {
    }


    /**
     * The pause runs after super.onBackPressed; a missing or non-web player is swallowed, and
     * finish() runs either way.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        try{
            if (binding.pager != null){
                (mYouTubePlayer as WebVideoPlayer).pause()
            }
        } catch (_:Exception){

        }
        finish()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape enters full screen; any other orientation value exits it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.pager.enterFullScreen()
        } else {
            binding.pager.exitFullScreen()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 100 with RESULT_OK is handled, and it expects a non-null result Intent. The
        // reload starts at the returned position.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Read as a Float; with the default above, a missing "SEC" value gives 0.0.
            val seek: Float = data!!.getFloatExtra("SEC", playbackSpeed)
            Log.e(logTag, "onYouTubePlayerEnterFullScreen: $seek")
            try {
                // A null currentTrack means the screen was opened from a list position, so the
                // track is taken from tracks at currentPosition; otherwise the intent's own track
                // is reloaded.
                if (currentTrack == null) {
                    (mYouTubePlayer as WebVideoPlayer).loadVideo(
                        extractValue(tracks[currentPosition].youtube_link), seek
                    )
                } else {
                    (mYouTubePlayer as WebVideoPlayer).loadVideo(
                        extractValue(currentTrack!!.youtube_link), seek
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Full screen is left even if the reload above failed.
            binding.pager.exitFullScreen()
        }
    }

    override fun onPause() {
        // The play icon and the cleared isActive flag are set before super.onPause, so they take
        // effect whether or not the rest of the block throws.
        val pauseIcon = ContextCompat.getDrawable(this, R.drawable.play)
        binding.header.setImageDrawable(pauseIcon)
        isActive = false
        try {
            super.onPause()
            if (binding.pager != null) {
                if (pauseCount == 0) {
                    pauseCount += 1
                } else {
                    Log.e(logTag, "onPause:")
                    (mYouTubePlayer as WebVideoPlayer).pause()
                }
            }
        } catch (e:Exception) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player view after the activity's own teardown.
        binding.pager.release()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TracksLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The shared instance is created lazily with a double check under the class lock, so
        // concurrent first calls create only one.
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!

        // extracting remote config
        try {
            // Any failure here, such as a missing key, malformed JSON or a null result assigned to
            // the non-null model, is caught and leaves showNativeAd at true.
            val type = object : TypeToken<RemoteConfigAdsModel>() {}.type
            val rcString = sharedPrefUtil.getString("remote_config_ads")
            val rcModel: RemoteConfigAdsModel = gson.fromJson(rcString, type)
            showNativeAd = rcModel.native_rectangle_16
        } catch (jme: Exception) {
            jme.printStackTrace()
        }

        // new params for holding tracks
        tracks = ArrayList()

        // getting playlist from intent, falling back to its id and title
        try {
            // Either the "playlist" parcelable or "playlistId" must be supplied; the push routes
            // give no "playlistTitle". The fallback below has no catch.
            playlist = intent.getParcelableExtra<Playlists>("playlist")!!
            playlistId = playlist.playlist_id
        } catch (e: Exception) {
            e.printStackTrace()
            playlistId = intent.getStringExtra("playlistId")!!
            // With no title extra the header text becomes just " Track".
            playlistTitle = intent.getStringExtra("playlistTitle") ?: ""
        }

        // view model initialisation
        val tracksViewModel = viewModel
        val id = playlistId
        Log.d("ABC_V_ getNewsScreen: ", "v2/home")
        // Replaces the global service with a new instance on every create, before the loader that
        // follows is built.
        AppContext.service = ServiceFactory.create()
        // The loader is attached before the observers below subscribe to the view model's live
        // data.
        tracksViewModel.tracksLoader = TracksLoader(id, tracksViewModel, 5)
        // setting up tracks adapter
        binding.list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        trackAdapter = TracksAdapter(
            this@TracksActivity,
            tracks, this, lifecycle
        )

        // When the key is present, repeat on shows the progress view and hides the caption, and
        // repeat off does the reverse; when it is absent, both views keep their layout state.
        if (sharedPrefUtil.preferences!!.contains("repeatPlaylist")) {
            isRepeatPlaylist = sharedPrefUtil.preferences!!.getBoolean("repeatPlaylist", false)
            if (isRepeatPlaylist) {
                binding.caption.visibility = View.GONE
                binding.progress.visibility = View.VISIBLE
            } else {
                binding.progress.visibility = View.GONE
                binding.caption.visibility = View.VISIBLE
            }
        }

        if (sharedPrefUtil.preferences!!.contains("repeatSong")) {
            isRepeatSong = sharedPrefUtil.preferences!!.getBoolean("repeatSong", false)
        }

        if (sharedPrefUtil.preferences!!.contains("shuffle")) {
            isShuffle = sharedPrefUtil.preferences!!.getBoolean("shuffle", false)
        }

        currentPosition = intent.getIntExtra("position", 0)

        // playing the track passed in the intent
        if (intent.hasExtra("track")) {
            currentTrack = intent.getParcelableExtra("track")
            currentTrack?.apply {
                setupPlayer(this)
            }
        }

        // Wrapped in Ref.ObjectRef so ActivityMessageObserver receives a mutable holder instead of
        // the bare LoginData.
        val loginData = Ref.ObjectRef<LoginData>()
        loginData.element = LoginData()
        loginData.element.apply {
            this.password = "YOUR_PASSWORD"
            this.username = "demo_user"
        }

        // The parcelable route initialises playlist; the id route leaves it unset, so the title
        // comes from playlistTitle instead.
        if (::playlist.isInitialized) {
            binding.title.text = playlist.playlist_name + " Track"
        } else {
            binding.title.text = playlistTitle + " Track"
        }

        // The second argument is the kind each TrackControlsListener receives; this block uses
        // kinds 3 to 7 and 0, and setupPlayer adds kind 1 on the chart view.
        binding.backButton.setOnClickListener(TrackControlsListener(this, 3))
        binding.toolbar.setOnClickListener(TrackControlsListener(this, 4))
        binding.shareButton.setOnClickListener(TrackControlsListener(this, 5))
        binding.header.setOnClickListener(TrackControlsListener(this, 6))
        binding.icon.setOnClickListener(TrackControlsListener(this, 7))
        binding.content.setOnClickListener(TrackControlsListener(this, 0))
        binding.body.setOnClickListener(ScreenTouchListener(1))
        binding.hint.setOnClickListener(ScreenTouchListener(1))
        binding.bookmarkButton.setOnClickListener(ScreenTouchListener(1))
        binding.container.setOnClickListener(ScreenTouchListener(1))

        // observing live data
        viewModel.loadingLiveData.observe(this, TracksObserver(this, 0))
        viewModel.tracksLiveData.observe(this, ActivityMessageObserver(this, loginData, 1))
        viewModel.statusLiveData.observe(this, TracksObserver(this, 1))
        // isLoading is reset just before subscribing to the API response observer.
        isLoading = false
        viewModel.getTracksListApiResponse().observe(this, TracksObserver(this, 2))
        viewModel.messageLiveData.observe(this, TracksObserver(this, 3))
    }


    fun setupPlayer(track: Tracks) {
        binding.pager.enableAutomaticInitialization

        // A track with no video link goes straight to the browser and gets no player listener, so
        // mYouTubePlayer is not assigned on this path.
        if (track.youtube_link.isNullOrEmpty()) {
            openInBrowser(track)
        } else {
            lifecycle.addObserver(binding.pager)
            binding.pager.addYouTubePlayerListener(TrackYoutubeListener(this, track))
        }

        // The full-screen listener and the chart click are attached whichever branch ran above.
        binding.pager.addFullScreenListener(AdsActivityHolder(this, 3))
        binding.chart.setOnClickListener(TrackControlsListener(this, 1))
    }


    fun openInBrowser(tracks: Tracks) {
        val builder = CustomTabsIntent.Builder()
        // modify toolbar color
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.low_black))
        builder.setShowTitle(true)
        // to add transition animation
        builder.setStartAnimations(this, android.R.anim.fade_in, android.R.anim.fade_out)
        builder.setExitAnimations(this, android.R.anim.fade_in, android.R.anim.fade_out)
        val customTabsIntent: CustomTabsIntent = builder.build()
        Log.e(logTag, "likeOrDislikeApi: ${tracks.youtube_link}")
        // to specify package
        try {
            // Pins the tab to the Chrome package; if Chrome is not installed, the launch throws
            // and the catch below logs it.
            customTabsIntent.intent.setPackage("com.android.chrome")
            // Prefers youtube_link and falls back to track_url: a track whose youtube_link is null
            // or empty opens its track_url. setupPlayer only calls this method in that case.
            if (tracks.youtube_link.isNullOrEmpty()) {
                launchCustomTab(customTabsIntent, this, Uri.parse(tracks.track_url))
            } else {
                launchCustomTab(customTabsIntent, this, Uri.parse(tracks.youtube_link))
            }
        } catch (pme: Exception) {
            // exception raised when chrome not available
            Log.e(logTag, "likeOrDislikeApi: ${pme.message}")
            pme.printStackTrace()
        }
    }


    /**
     * The position must be a valid index into tracks, because the lookups run before any try. The
     * method does not update currentPosition.
     */
    fun playTrackAt(position: Int) {
        val yTrack = tracks[position].youtube_link
        val vTrack = tracks[position].track_url

        val action = Bundle()
        action.putString("selection_name", tracks[position].track_name)
        action.putString("click_type", "Title")
        action.putString("section_clicked", tracks[position].playlist_name)
        action.putString("Platform", "NA")
        // The analytics event is sent before playback starts, whichever way the track is then
        // opened.
        AnalyticsLogger.logEvent("Music", false, action)

        try {
            Log.d("T__1 ", "pos: $position \nyTrack: $yTrack \nvTrack: $vTrack")
        } catch (pse: Exception) {
            Log.d("T__2 ", "pos: $position \nyTrack: $yTrack \nvTrack: $vTrack")
        }

        if (yTrack.isNullOrEmpty()) {
            openInBrowser(tracks[position])
        } else {
            // Any failure here, such as an unset player, a player that is not a WebVideoPlayer, or
            // a link with no "=", falls back to opening the track in the browser; a browser
            // failure is only logged.
            try {
                (mYouTubePlayer as WebVideoPlayer).loadVideo(extractValue(tracks[position].youtube_link), 0f)
            } catch (ize: Exception) {
                try {
                    openInBrowser(tracks[position])
                } catch (pse: Exception) {
                    Log.e(logTag, pse.toString())
                    pse.printStackTrace()
                }
            }
        }
    }


    fun pickRandomPosition() {
        // Gives an index from 0 to size-1, so with 4 tracks it is 0 to 3. An empty list throws
        // IllegalArgumentException. The method only moves the position and does not start
        // playback.
        currentPosition = Random.nextInt(0, tracks.size)
    }



    // Getter calls as their callers write them.
    @JvmName("tracksRef")
    fun getTracks() = tracks
    @JvmName("viewModelRef")
    fun getViewModel() = viewModel
    @JvmName("sharedPrefUtilRef")
    fun getSharedPrefUtil() = sharedPrefUtil
}
