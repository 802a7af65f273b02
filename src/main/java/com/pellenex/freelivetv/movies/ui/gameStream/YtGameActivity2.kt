/*
 * Opens one game stream: onCreate reads the stream id, platform and deep-link flag from the
 * intent, inflates YtGameBinding, gives each tappable view a YtGameClickListener with its own kind
 * number and calls loadDetails, whose four YtGameObserver kinds receive the response, the data and
 * the errors. setupYouTubePlayer requests audio focus before it attaches the player listeners.
 * When focus is refused, or loadData finds no player, launchCustomTab opens customTabUrl instead.
 * Like and dislike keep local counts that exclude each other and post only new votes. onDestroy
 * drops pending handler tasks, gives up audio focus, releases the player and logs the watch time.
 */
package com.pellenex.freelivetv.movies.ui.gameStream

import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AppUtils
import app.adapters.RelatedStreamsAdapter
import app.analytics.AnalyticsLogger
import app.auth.ApiClientFactory
import app.callbacks2.MultiActionCallback
import app.core.AppContext
import app.games.GameDetailsViewModel
import app.games.YtGameCallback
import app.games.YtGameClickListener
import app.games.YtGameObserver
import app.home.ActivityPlayerListener
import app.home.AdsActivityHolder
import app.home.EllipsisLayoutListener
import app.home.NotificationHelper
import app.prefs.SharedPrefUtil
import app.remote2.MovieLikeDislikeLiveData
import audio.AudioFocusBuilder
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.MovieLikeDislike
import com.pellenex.freelivetv.movies.models.game.gameDetails.GameDetailsItem
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import listeners.AccessTokenListener
import listeners.AudioFocusListener
import livechannel.EventObserver

/**
 * Plays a YouTube-hosted game stream (extras game_stream_id, game_poster, game_platform, game_key_id,
 * IS_FROM_DEEPLINK) in an embedded player: the stream's details and related streams come from
 * `games?stream_id`, with like / dislike, share and the rating card. Streams that cannot play inline
 * open in a Custom Tab.
 */
class YtGameActivity2 : AppCompatActivity(), AccessTokenListener {
    val tag = "YtGameActivity2"
    val TAG = tag

    lateinit var binding: YtGameBinding
    lateinit var ytGameViewModel: GameDetailsViewModel
    lateinit var sharedPrefUtil: SharedPrefUtil
    lateinit var manager: ReviewManager
    lateinit var mHandler: Handler
    lateinit var streamAdapter: RelatedStreamsAdapter

    lateinit var gameDetailsResponseList: ArrayList<*>
    /**
     * The cast is unchecked, so the list's elements are not checked here; an element of another
     * type fails only when it is read as a GameDetailsItem. Reading this before
     * gameDetailsResponseList is assigned throws.
     */
    val gameDetails: ArrayList<GameDetailsItem>
        @Suppress("UNCHECKED_CAST") get() = gameDetailsResponseList as ArrayList<GameDetailsItem>
    val relatedStreamList = ArrayList<Any>()

    var gameStreamId: String? = null
    var gameName = ""
    var gamePlatform = ""
    var customTabUrl = ""
    var videoUrl = ""
    var isFromDeeplink = false
    var likeCount = 0
    var dislikeCount = 0
    var isLiked = false
    var isDisliked = false
    var timeWatched = 0f
    /**
     * onCreate overwrites this with the youtube_timeout preference, and 4000 is only its fallback.
     */
    var adRefreshTimeout = 4000L
    var autoPlay = true

    // pendingFlag: a load is pending; pendingFlag2: the player is in full screen; pendingFlag3: the
    // network alert is on screen.
    var pendingFlag = false
    var pendingFlag2 = false
    var pendingFlag3 = false

    /**
     * The two getters below return this same field, so all three names always agree.
     */
    var player: YouTubePlayer? = null
    val youTubePlayer: YouTubePlayer? get() = player
    val youTubePlayerr: YouTubePlayer? get() = player
    private var audioManager: AudioManager? = null
    private val audioFocusListener = AudioFocusListener(this, 4)
    private var playerStarted = false

    /**
     * A property named youTubePlayer already compiles to a getYouTubePlayer() method, so this
     * function needs a different JVM name. It throws if no player is set yet.
     */
    @JvmName("youTubePlayerRef")
    fun getYouTubePlayer(): YouTubePlayer = player!!

    /**
     * Renamed on the JVM for the same reason: the gameDetails property already produces
     * getGameDetails().
     */
    @JvmName("gameDetailsList")
    fun getGameDetails(): ArrayList<GameDetailsItem> = gameDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = YtGameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The instance is created under the class lock and checked again inside it, so two threads
        // cannot both create one.
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        mHandler = Handler(Looper.getMainLooper())
        // The stored value is an Int but is held as a Long; this throws if the preferences are not
        // loaded.
        adRefreshTimeout = sharedPrefUtil.prefs!!.getInt("youtube_timeout", 4000).toLong()

        gameStreamId = intent.getStringExtra("game_stream_id")
        gamePlatform = intent.getStringExtra("game_platform") ?: ""
        isFromDeeplink = intent.getBooleanExtra("IS_FROM_DEEPLINK", false)

        // The rating card shows until a rating was given or dismissed.
        val ratingCard = binding.shareButton.c as CardView
        ratingCard.visibility = if (sharedPrefUtil.getBoolean("rating_submitted", false) ||
            sharedPrefUtil.getBoolean("remove_session_rating", false)
        ) View.GONE else View.VISIBLE
        (binding.shareButton.d as TextView).setOnClickListener(YtGameClickListener(this, 7))
        (binding.shareButton.f as TextView).setOnClickListener(YtGameClickListener(this, 13))

        // The number picks what each listener does. Kind 0 is also reached from onBackPressed,
        // through performClick.
        binding.backButton.setOnClickListener(YtGameClickListener(this, 0))
        binding.likeLayout.setOnClickListener(YtGameClickListener(this, 1))
        binding.dislikeLayout.setOnClickListener(YtGameClickListener(this, 2))
        binding.rootLayout.setOnClickListener(YtGameClickListener(this, 6))
        binding.shareIcon.setOnClickListener(YtGameClickListener(this, 8))
        binding.divider.setOnClickListener(YtGameClickListener(this, 10))
        binding.shareLayout.setOnClickListener(YtGameClickListener(this, 11))

        // The adapter holds relatedStreamList itself, so filling that list and notifying the
        // adapter is enough to show related streams.
        streamAdapter = RelatedStreamsAdapter(this, relatedStreamList)
        binding.relatedRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.relatedRecycler.adapter = streamAdapter

        // The view model has to exist before loadDetails, which uses it right away.
        ytGameViewModel = ViewModelProvider(this)[GameDetailsViewModel::class.java]
        loadDetails()
        setupLayoutListener()
    }

    /** Requests the stream's details; also the retry of the network alert. */
    fun loadDetails() {
        // With no stream id, no request goes out and no observers are added.
        val streamId = gameStreamId ?: return
        ytGameViewModel.fetchGameDetails(streamId)
        ytGameViewModel.gameDetailsApiResponse.observe(this, YtGameObserver(this, 0))
        ytGameViewModel.successData.observe(this, YtGameObserver(this, 1))
        ytGameViewModel.errorMessage4.observe(this, YtGameObserver(this, 2))
        ytGameViewModel.errorTypes.observe(this, YtGameObserver(this, 3))
    }

    /** The player starts once audio focus is granted; without it the stream opens in a Custom Tab. */
    fun setupYouTubePlayer() {
        // The flag makes sure the listeners and the lifecycle observer are added only once.
        if (playerStarted) return
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // From API 26 the request is an AudioFocusRequest carrying media/movie attributes and a
        // main-thread handler. Older versions use the stream-based call, which is deprecated.
        val granted = if (Build.VERSION.SDK_INT >= 26) {
            val attributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build()
            val request = NotificationHelper.configure(AudioFocusBuilder.newBuilder().setAudioAttributes(attributes))
                .setOnAudioFocusChangeListener(audioFocusListener, Handler(Looper.getMainLooper())).build()
            audioManager!!.requestAudioFocus(request)
        } else {
            @Suppress("DEPRECATION")
            audioManager!!.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
        // A delayed grant also starts the player, the same as a full grant.
        if (granted == AudioManager.AUDIOFOCUS_REQUEST_GRANTED || granted == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
            playerStarted = true
            binding.youtubePlayerView.addYouTubePlayerListener(ActivityPlayerListener(this, 6))
            binding.youtubePlayerView.addFullScreenListener(AdsActivityHolder(this, 7))
            // This lets the player view follow the activity's lifecycle events.
            lifecycle.addObserver(binding.youtubePlayerView)
        } else {
            launchCustomTab()
        }
    }

    /** Runs when the player has had its time to get ready: a stream it has not started opens in a Custom Tab. */
    fun loadData() {
        // If the player is still null at this point, the stream goes to the browser tab.
        if (player == null) launchCustomTab()
    }

    fun clearHandlerCallbacks() {
        mHandler.removeCallbacksAndMessages(null)
    }

    fun setupLayoutListener() {
        binding.titleView.viewTreeObserver.addOnGlobalLayoutListener(EllipsisLayoutListener(this, 6))
    }

    fun launchCustomTab() {
        // Pending delayed tasks are dropped first, so none of them runs after the hand-off.
        clearHandlerCallbacks()
        // With no URL nothing opens and the user stays on this screen.
        if (customTabUrl.isEmpty()) return
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.black))
        builder.setShowTitle(true)
        // launchUrl throws, for example, when no app can open the link; the error is only logged.
        try {
            builder.build().launchUrl(this, Uri.parse(customTabUrl))
        } catch (e: Exception) {
            Log.e(tag, "launchCustomTab: " + e.message)
        }
    }

    /**
     * Example: liked false, disliked true, counts 5/3. A tap clears the dislike (5/2), sets liked
     * (6/2) and sends vote 0. A second tap gives 5/2 and sends nothing, because undoing a vote
     * changes only the local state.
     */
    fun onLikeClicked() {
        if (isDisliked) {
            isDisliked = false
            dislikeCount--
        }
        isLiked = !isLiked
        likeCount += if (isLiked) 1 else -1
        showVotes()
        if (isLiked) sendVote(0)
    }

    fun onDislikeClicked() {
        if (isLiked) {
            isLiked = false
            likeCount--
        }
        isDisliked = !isDisliked
        dislikeCount += if (isDisliked) 1 else -1
        showVotes()
        if (isDisliked) sendVote(1)
    }

    /**
     * Draws the counts and the filled or outline icons from the current flags; it does not
     * recompute anything.
     */
    private fun showVotes() {
        binding.likeCountText.text = likeCount.toString()
        binding.dislikeCountText.text = dislikeCount.toString()
        binding.likeIcon.setImageResource(if (isLiked) R.drawable.ic_like_filled else R.drawable.ic_like_outline)
        binding.dislikeIcon.setImageResource(if (isDisliked) R.drawable.ic_dislike_filled else R.drawable.ic_dislike_outline)
    }

    /** Posts an upvote (0) or a downvote (1) for the stream. */
    private fun sendVote(kind: Int) {
        val body = MovieLikeDislike()
        body.userId = sharedPrefUtil.getString("USER_ID")
        body.appVersion = sharedPrefUtil.getString("APPVERSION")
        body.keyId = gameStreamId
        body.packageId = "livetv.movies.freemovies.watchtv.tvshows"
        body.osPlatform = "android"
        AppContext.apiClient = ApiClientFactory.create()
        MovieLikeDislikeLiveData(body, ytGameViewModel, kind).observe(this, EventObserver(23))
    }

    /**
     * The long link puts the stream id into the path. On success MultiActionCallback kind 17 gets
     * the short-link result; on failure YtGameCallback kind 5 handles it.
     */
    fun shareGameLink() {
        val builder = FirebaseDynamicLinks.getInstance().createDynamicLink()
        builder.setLink(Uri.parse("https://www.streamhub.example/game/$gameStreamId"))
        builder.setDomainUriPrefix("https://applinks.example")
        builder.setAndroidParameters(DynamicLink.AndroidParameters.Builder(packageName).build())
        builder.buildShortDynamicLink()
            .addOnSuccessListener { MultiActionCallback(this, 17).invoke(it) }
            .addOnFailureListener(YtGameCallback<Any?>(this, 5))
    }

    public override fun onPause() {
        super.onPause()
        player?.pause()
    }

    /**
     * Request code 100 returns the position in seconds under SEC, with timeWatched as the
     * fallback. The video id comes from customTabUrl. An OK result with no data intent throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == RESULT_OK) {
            val seconds = data!!.getFloatExtra("SEC", timeWatched)
            player?.loadVideo(extractVideoId(customTabUrl), seconds)
            binding.youtubePlayerView.exitFullScreen()
        }
    }

    override fun onBackPressed() {
        // Back runs the back button's own listener, so both exits behave the same.
        binding.backButton.performClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearHandlerCallbacks()
        @Suppress("DEPRECATION")
        audioManager?.abandonAudioFocus(audioFocusListener)
        binding.youtubePlayerView.release()
        // The event is logged only after details have arrived and at least one was returned; the
        // title and poster come from the first item.
        if (this::gameDetailsResponseList.isInitialized && gameDetails.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putString("mediaType", "game")
            bundle.putString("timeWatched", timeWatched.toString())
            bundle.putString("titleId", gameDetails[0].gameName)
            bundle.putString("imgLink", gameDetails[0].gamePosterLink)
            AnalyticsLogger.logEvent("videoPlayer", false, bundle)
        }
    }

    companion object {
        @JvmStatic
        fun extractVideoId(url: String): String = ElmeVoActivity.extractYoutubeId(url)

        @JvmStatic
        fun sendRatingEvent(name: String, source: String, rating: Float) {
            val bundle = AppUtils.createBundle(name, source)
            bundle.putString("ratingPopupRated", rating.toString())
            AnalyticsLogger.logEvent("Rating", true, bundle)
        }
    }
}
