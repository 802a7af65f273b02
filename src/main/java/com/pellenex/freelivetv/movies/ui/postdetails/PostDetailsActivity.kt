/*
 * Shows one post's detail screen: it reads the post from the launching intent, fills title,
 * caption and thumbnail, sets up a related-posts list, and wires view-model LiveData and click
 * listeners to numbered helper objects. After setup it requests audio focus, and only if focus is
 * granted does it either attach the embedded player listeners or open the post's video link in a
 * custom tab, depending on isYouTubeEnabled. Like, dislike and favourite taps send their requests
 * through PostDetailsViewModel and update local counters and icons at once, without waiting for
 * any response. youTubePlayerr is assigned by code outside this file, and onPause and
 * onActivityResult both assume it is set.
 */
package com.pellenex.freelivetv.movies.ui.postdetails

import ui.music.ForwardingSuccessListener
import app.adapters.PostTilesAdapter
import app.analytics.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppContext
import audio.AudioFocusBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import listeners.AccessTokenListener
import com.applovin.impl.N0_2
import com.bumptech.glide.Glide
import com.google.firebase.dynamiclinks.DynamicLink
import linkservice.putParameters
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.FavouriteList
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.PostFavourite
import com.pellenex.freelivetv.movies.models.PostLikeDislike
import com.pellenex.freelivetv.movies.models.Posts
import com.safedk.android.utils.Logger
import app.binding.VideoDetailBinding
import app.postdetails.callbacks.PostDetailsClickListener
import app.postdetails.callbacks.PostDetailsObserver
import app.postdetails.callbacks.PostDetailsTaskListener
import app.postdetails.callbacks.PostDetailsViewModel
import app.home.ActivityPlayerListener
import app.home.AdsActivityHolder
import app.home.EllipsisLayoutListener
import app.home.NotificationHelper
import com.bumptech.glide.request.RequestOptions
import kotlin.jvm.internal.Ref
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import listeners.AudioFocusListener
import app.callbacks.ActivityMessageObserver
import observers.StatusObserver
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import player.VideoPlayer
import app.prefs.SharedPrefUtil
import sharing.ShareLinkCallback
import app.feed.GeneralUtils

/**
 * Implementing AccessTokenListener supplies observeViewModel, which registers the observer for
 * like/dislike responses.
 */
class PostDetailsActivity : AppCompatActivity(), AccessTokenListener {
    /**
     * The same listener instance is used for the focus request and for abandonAudioFocus in
     * onDestroy, so the abandon call matches the request.
     */
    val audioFocusListener = AudioFocusListener(this, 6)
    var autoScrollEnabled = false
    var isFromDeeplink = false
    var isYouTubeEnabled = true
    var playerReady = false
    /**
     * Counts skipped pauses: the first onPause after the player is set only increments this, and
     * later pauses actually pause the player.
     */
    var pauseCount = 0
    var firstLoad = true
    /**
     * Renamed on the JVM so the generated setter does not collide with
     * Activity.setVisible(boolean).
     */
    @set:JvmName("setVisibleFlag")
    var visible = true
    var youtubeTimeout = 4000
    var customTabOpened = false
    var favourited = false
    /**
     * Likes are shown in both caption and duration, and dislikes in both subtitle and label, so
     * every change must update the pair.
     */
    var likeCount = 0
    var dislikeCount = 0
    /**
     * Set in onCreate to the last index of post.categoryJSON, e.g. three categories give 2. An
     * empty list gives -1, and the later lookup then throws.
     */
    var categoryIndex = 0
    /**
     * Fallback playback position in onActivityResult when the returned intent has no "SEC" extra.
     */
    var lastPlaybackSeconds = 0F
    var disliked = false
    var screenName = ""
    var audioFocused = false
    var liked = false

    lateinit var binding: VideoDetailBinding
    lateinit var audioManager: AudioManager
    /**
     * Renamed on the JVM so the setter does not collide with Activity.setContentView(View).
     */
    @set:JvmName("setContentViewField")
    var contentView: View? = null
    lateinit var postDetailsViewModel: PostDetailsViewModel
    lateinit var sharedPrefUtil: SharedPrefUtil
    lateinit var relatedAdapter: PostTilesAdapter
    /**
     * Alias of relatedAdapter for callers that use this name.
     */
    val horizontalPostsAdapter: PostTilesAdapter
        get() = relatedAdapter
    lateinit var relatedPosts: ArrayList<Posts>
    lateinit var youTubePlayerr: VideoPlayer

    // The names the player callbacks (ActivityPlayerListener) use.
    var player: VideoPlayer
        get() = youTubePlayerr
        set(value) { youTubePlayerr = value }
    /**
     * Read-only alias. Like player, it throws if accessed before youTubePlayerr has been assigned.
     */
    val youTubePlayer: VideoPlayer
        get() = youTubePlayerr
    /**
     * JvmName avoids a signature clash with the getter the compiler already generates for the
     * sharedPrefUtil property.
     */
    @JvmName("sharedPrefUtilRef")
    fun getSharedPrefUtil() = sharedPrefUtil
    // The player once the player view has handed it over, else null.
    val initializedPlayer: VideoPlayer?
        get() = if (::youTubePlayerr.isInitialized) youTubePlayerr else null
    lateinit var post: Posts
    /**
     * Renamed for the same reason as getSharedPrefUtil: the post property already has a JVM getter
     * with this name.
     */
    @JvmName("postRef")
    fun getPost() = post

    lateinit var favResponse: FavouriteList
    val gson = Gson()

    /**
     * Both handlers are created on the main thread in onCreate, and their pending callbacks are
     * removed in onDestroy.
     */
    lateinit var mHandler: Handler
    lateinit var adsHandler: Handler

    @JvmField
    val logTag = "PostDetailsActivity"

    /**
     * Reused for every like or dislike tap; each call overwrites all of its fields before sending
     * it.
     */
    val likeDislikeRequest: PostLikeDislike = PostLikeDislike()
    val favouriteRequest: PostFavourite = PostFavourite()

    lateinit var postId: String
    var lastAction = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = VideoDetailBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        contentView = findViewById(R.id.content)

        val responseData: ArrayList<Posts> = ArrayList()

        // Lazily create the shared preference singleton
        if (SharedPrefUtil.instance == null) {
            // The second null check inside the lock ensures that two racing threads still create
            // only one SharedPrefUtil.
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        val instance = SharedPrefUtil.instance
        this.sharedPrefUtil = instance!!

        // Handler() with no arguments binds to the calling thread's looper, here the main thread.
        adsHandler = Handler()
        sharedPrefUtil.getInt("ad_refresh_timeout")
        mHandler = Handler()
        val preferences: SharedPreferences = sharedPrefUtil.preferences!!
        // This replaces the 4000 default above. If "youtube_timeout" was never stored, the default
        // is kept.
        youtubeTimeout = preferences.getInt("youtube_timeout", youtubeTimeout)

        // onBackPressed clicks this view, so the back key and this icon run the same handler.
        binding.icon.setOnClickListener(PostDetailsClickListener(this, 4))

        postDetailsViewModel = ViewModelProvider(this)[PostDetailsViewModel::class.java]

        // The "POST" extra is required. If it is missing, the !! throws and onCreate fails.
        post = intent!!.getParcelableExtra("POST")!!
        // screenName is optional: a missing extra makes the !! throw, which is caught, so
        // screenName stays "".
        try {
            screenName = intent!!.getStringExtra("screenName")!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // postId becomes the keyId of every like, dislike and favourite request sent from this
        // screen.
        postId = post.keyId

        isFromDeeplink = intent!!.getBooleanExtra("IS_FROM_DEEPLINK", false)

        // DiskCacheStrategy.ALL tells Glide to keep both the downloaded thumbnail and the resized
        // result in its disk cache.
        val requestOptions = N0_2.logRequestOptions("onCreate:", post.keyId, logTag)
            .diskCacheStrategy(DiskCacheStrategy.ALL) as RequestOptions
        Glide
            .with(this)
            .load(post.postContent.thumbnail)
            .apply(requestOptions)
            .into(binding.shareIcon)

        binding.viewCount.text = post.postContent.caption
        binding.title.text = post.postContent.description
        categoryIndex = post.categoryJSON.size - 1

        relatedPosts = ArrayList()
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        @Suppress("UNCHECKED_CAST")
        relatedAdapter = PostTilesAdapter(this, relatedPosts as ArrayList<Any>, screenName)
        binding.recyclerView.adapter = relatedAdapter

        // The login data is shared by reference with the login error observer
        val errorMessageLogin = Ref.ObjectRef<LoginData>()
        val loginData = LoginData()
        errorMessageLogin.element = loginData
        loginData.password = "PASSWORD_PLACEHOLDER"
        loginData.username = "demo_user"

        postDetailsViewModel.selectCategory(post.categoryJSON[categoryIndex])
        val refreshToggle = postDetailsViewModel.refreshToggle
        // Flipping the Boolean (true becomes false and the reverse) guarantees a changed value for
        // observers of refreshToggle. The !! throws if the toggle has no value yet.
        refreshToggle.value = !(refreshToggle.value!! as Boolean)

        // Observers registered with this activity as owner get updates only while it is started,
        // and are removed when it is destroyed.
        postDetailsViewModel.loginErrorMessage.observe(
            this,
            ActivityMessageObserver(this, errorMessageLogin, 14)
        )
        // The number chooses which handler the shared observer class runs. This screen uses 0 to 5
        // and 8 here, plus 6 in observeViewModel.
        postDetailsViewModel.errorTypes.observe(
            this,
            PostDetailsObserver(this, 0)
        )

        postDetailsViewModel.selectCategory(post.categoryJSON[categoryIndex])
        postDetailsViewModel.categoryPosts.observe(
            this,
            PostDetailsObserver(this, 1)
        )
        postDetailsViewModel.categoryPostsResult.observe(
            this,
            PostDetailsObserver(this, 2)
        )
        postDetailsViewModel.favouriteCheck.observe(
            this,
            PostDetailsObserver(this, 3)
        )
        postDetailsViewModel.favouriteCheckResult.observe(
            this,
            PostDetailsObserver(this, 4)
        )
        postDetailsViewModel.favouriteResult.observe(
            this,
            StatusObserver(5)
        )
        postDetailsViewModel.postRequest.observe(
            this,
            PostDetailsObserver(this, 5)
        )

        // Each view gets PostDetailsClickListener with its own number, and that number selects the
        // action the listener performs.
        binding.arrow.setOnClickListener(PostDetailsClickListener(this, 5))
        binding.row.setOnClickListener(PostDetailsClickListener(this, 7))
        binding.panel.setOnClickListener(PostDetailsClickListener(this, 9))
        postDetailsViewModel.detailsLiveData.observe(
            this,
            StatusObserver(7)
        )
        postDetailsViewModel.detailsRequest.observe(
            this,
            PostDetailsObserver(this, 8)
        )
        binding.section.setOnClickListener(PostDetailsClickListener(this, 10))
        binding.header.setOnClickListener(PostDetailsClickListener(this, 11))
        binding.controls.setOnClickListener(PostDetailsClickListener(this, 12))
        binding.container.setOnClickListener(PostDetailsClickListener(this, 13))
        contentView?.setOnClickListener(PostDetailsClickListener(this, 0))
        binding.details.setOnClickListener(PostDetailsClickListener(this, 1))
        binding.extras.setOnClickListener(PostDetailsClickListener(this, 2))
        // A global layout listener runs after layout passes, when the title's laid-out text can be
        // inspected.
        binding.title.viewTreeObserver.addOnGlobalLayoutListener(EllipsisLayoutListener(this, 8))
        binding.description.setOnClickListener(PostDetailsClickListener(this, 3))
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // These attributes are only used on Android O and later; older versions request focus on
        // STREAM_MUSIC instead.
        val audioAttributes: AudioAttributes =
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build()
                // AudioFocusRequest exists only from API 26, so older devices use the stream-based
                // requestAudioFocus overload.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    val focusBuilder = NotificationHelper.acceptDelayedFocusGain((AudioFocusBuilder.newBuilder()).setAudioAttributes(audioAttributes))
                    // The Handler is created on the main thread, so focus-change callbacks arrive
                    // there.
                    val listenerBuilder = focusBuilder.setOnAudioFocusChangeListener(audioFocusListener, Handler())
                    val focusRequest = listenerBuilder.build()
                    val audioFocus: Int = audioManager.requestAudioFocus(focusRequest)
                    // The result is accepted if it equals either of these two constants. Any other
                    // result leaves the screen with no player listeners and no custom tab.
                    if(audioFocus == AudioManager.AUDIOFOCUS_GAIN || audioFocus == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
                        Log.e(logTag, "onCreate:YES")
                        if (isYouTubeEnabled) {
                            observePlayerLifecycle()
                        } else {
                            openInCustomTab()
                        }
                    } else {
                        Log.e(logTag, "onCreate:FAIL")
                    }
                } else {

                    // Before O, only a permanent AUDIOFOCUS_GAIN result continues. Failure is not
                    // logged here, and nothing is set up.
                    val audioFocus: Int = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                    if(audioFocus == AudioManager.AUDIOFOCUS_GAIN) {
                        if (isYouTubeEnabled) {
                            observePlayerLifecycle()
                        } else {
                            openInCustomTab()
                        }
                    }
                }

    }
    public override fun onPause() {
        try {
            // The super call is inside the try as well, so any exception in this method is
            // swallowed, including a failed cast of the player to YouTubePlayer.
            super.onPause()

            // Fails (and is swallowed below) while the player is not set yet
            youTubePlayerr
            // Example: with the player set and pauseCount 0, the first pause only raises the count
            // to 1, and the next pause actually pauses the video.
            if (pauseCount != 0) {
                Log.e(logTag, "onPause:")

                (this.youTubePlayerr as YouTubePlayer)
                    .pause()
            } else {
                pauseCount++
            }
        } catch (e: Exception) {
        }
    }

    override fun onBackPressed() {
        binding.icon.performClick()
    }

    /**
     * This runs only when the activity handles orientation changes itself. Landscape enters full
     * screen and any other orientation leaves it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.playerView.enterFullScreen()
        } else {
            binding.playerView.exitFullScreen()
        }
    }

    /**
     * The player view is released, pending handler work is dropped, and audio focus is returned
     * with the same listener it was requested with.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.playerView.release()
        mHandler.removeCallbacksAndMessages(null)
        adsHandler.removeCallbacksAndMessages(null)
        audioManager.abandonAudioFocus(audioFocusListener)
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with RESULT_OK is handled. A null data intent then makes the !!
        // throw.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val playbackSeconds =
                data!!.getFloatExtra("SEC", lastPlaybackSeconds)
            Log.e(logTag, "onYouTubePlayerEnterFullScreen: $playbackSeconds")
            (this.youTubePlayerr as YouTubePlayer)
                .loadVideo(post.postContent.shortcode, playbackSeconds)
            binding.playerView.exitFullScreen()
        }
    }

    fun likeOrDislikeApi(isLike: Boolean) {
        // The previous tap's source is no longer observed, so it neither sends its vote again when
        // the screen restarts nor handles later responses. Before the first tap there is none.
        try { postDetailsViewModel.likeDislikeApiResponse.removeObservers(this) } catch (e: UninitializedPropertyAccessException) {}
        // Both branches fill the same fields of the shared request object; they differ only in
        // calling sendLike or sendDislike.
        val request = likeDislikeRequest
        if (isLike) {
            // User id and app version come from the stored preferences on each tap, so they
            // reflect whatever was saved most recently.
            request.userId = sharedPrefUtil.getString("USER_ID")
            request.appVersion = sharedPrefUtil.getString("APPVERSION")
            request.keyId = postId
            request.packageId = "livetv.movies.freemovies.watchtv.tvshows"
            request.osPlatform = "android"
            Log.d("1200__", request.toString())
            postDetailsViewModel.sendLike(request, this@PostDetailsActivity)

        } else {
            request.userId = sharedPrefUtil.getString("USER_ID")
            request.appVersion = sharedPrefUtil.getString("APPVERSION")
            request.keyId = postId
            request.packageId = "livetv.movies.freemovies.watchtv.tvshows"
            request.osPlatform = "android"
            Log.d("1200__", request.toString())
            postDetailsViewModel.sendDislike(request, this@PostDetailsActivity)

        }

    }

    /**
     * Launches the post's platformVideoLink in a custom tab at most once per activity instance.
     */
    fun openInCustomTab() {
        if (!customTabOpened) {
            // The flag is set before the launch, so a launch that fails is never retried on this
            // screen.
            customTabOpened = true

            val customTabsIntent = CustomTabsIntent.Builder()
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
            Log.e(
                logTag, GeneralUtils.concat(
                    "likeOrDislikeApi: ",
                    post.postContent.platformVideoLink
                )
            )
            try {
                // Pinning the package makes the launch fail if that browser is missing. The
                // exception is swallowed, and nothing opens.
                customTabsIntent.intent.setPackage("com.android.chrome")
                safeLaunchUrl(customTabsIntent, this, Uri.parse(post.postContent.platformVideoLink))
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Sends the like request first, then updates local state in one of three cases: switch from
     * dislike, undo a like, or add a new like. liked and disliked are never both true, because
     * each branch that sets one clears the other.
     */
    fun likePost() {
        likeOrDislikeApi(true)
        if (disliked) {
            AnalyticsLogger.logEvent(
                "videoPlayer",
                false,
                N0_2.bundleOf("section", "social", "click_type", "like")
            )
            // Example: 10 likes and 3 dislikes with the post disliked become 11 likes and 2
            // dislikes.
            dislikeCount--
            disliked = false
            likeCount++
            liked = true

            binding.caption.text = likeCount.toString()
            binding.subtitle.text = dislikeCount.toString()

            binding.duration.text = likeCount.toString()
            binding.label.text = dislikeCount.toString()

            // thumbnail and action show the dislike state (like1 active, like_inactive off), while
            // closeButton and playButton show the like state (like3 active, like2 off).
            var newImg = resources.getDrawable(R.drawable.like_inactive)
            binding.thumbnail.setImageDrawable(newImg)

            newImg = resources.getDrawable(R.drawable.like3)
            binding.closeButton.setImageDrawable(newImg)

            newImg = resources.getDrawable(R.drawable.like_inactive)
            binding.action.setImageDrawable(newImg)

            newImg = resources.getDrawable(R.drawable.like3)
            binding.playButton.setImageDrawable(newImg)
        } else if (liked) {
            // Undoing a like logs no analytics event and only touches the like counters and like
            // icons.
            likeCount--
            liked = false

            binding.caption.text = likeCount.toString()

            binding.duration.text = likeCount.toString()

            var newImg = resources.getDrawable(R.drawable.like2)
            binding.closeButton.setImageDrawable(newImg)

            newImg = resources.getDrawable(R.drawable.like2)
            binding.playButton.setImageDrawable(newImg)
        } else {
            AnalyticsLogger.logEvent(
                "videoPlayer",
                false,
                N0_2.bundleOf("section", "social", "click_type", "like")
            )
            // A new like leaves the dislike counters and icons untouched, since disliked was
            // already false.
            likeCount++
            liked = true

            binding.caption.text = likeCount.toString()

            binding.duration.text = likeCount.toString()

            var newImg = resources.getDrawable(R.drawable.like3)

            binding.closeButton.setImageDrawable(newImg)

            newImg = resources.getDrawable(R.drawable.like3)
            binding.playButton.setImageDrawable(newImg)
        }
    }

    /**
     * Mirror of likePost: the request is sent first, then a like is switched to a dislike, an
     * existing dislike is undone, or a new dislike is added.
     */
    fun dislikePost() {
        likeOrDislikeApi(false)
        if (liked) {
            AnalyticsLogger.logEvent(
                "videoPlayer",
                false,
                N0_2.bundleOf("section", "social", "click_type", "dislike")
            )
            // Example: 10 likes and 3 dislikes with the post liked become 9 likes and 4 dislikes.
            likeCount--
            liked = false
            dislikeCount++
            disliked = true

            binding.subtitle.text = dislikeCount.toString()

            binding.caption.text = likeCount.toString()
            binding.label.text = dislikeCount.toString()

            binding.duration.text = likeCount.toString()

            var newImg = resources.getDrawable(R.drawable.like1)

            binding.thumbnail.setImageDrawable(newImg)

            newImg = resources.getDrawable(R.drawable.like2)
            binding.closeButton.setImageDrawable(newImg)

            newImg = resources.getDrawable(R.drawable.like1)
            binding.action.setImageDrawable(newImg)

            newImg = resources.getDrawable(R.drawable.like2)
            binding.playButton.setImageDrawable(newImg)
        } else if (disliked) {
            // Undoing a dislike logs no analytics event, and the like icons keep their current
            // state.
            dislikeCount--
            disliked = false

            binding.subtitle.text = dislikeCount.toString()

            binding.label.text = dislikeCount.toString()

            var newImg = resources.getDrawable(R.drawable.like_inactive)

            binding.thumbnail.setImageDrawable(newImg)

            newImg = resources.getDrawable(R.drawable.like_inactive)
            binding.action.setImageDrawable(newImg)
        } else {
            AnalyticsLogger.logEvent(
                "videoPlayer",
                false,
                N0_2.bundleOf("section", "social", "click_type", "dislike")
            )
            dislikeCount++
            disliked = true

            binding.subtitle.text = dislikeCount.toString()
            binding.label.text = dislikeCount.toString()

            var newImg = resources.getDrawable(R.drawable.like1)

            binding.thumbnail.setImageDrawable(newImg)

            newImg = resources.getDrawable(R.drawable.like1)
            binding.action.setImageDrawable(newImg)
        }
    }

    /**
     * Flips the favourite state from the local flag alone. The icons and toast change before the
     * view model is called, and no response is awaited here.
     */
    fun toggleFavourite() {
        // User id and app version are read through AppContext.sharedPrefUtil here, not through
        // this activity's sharedPrefUtil field.
        favouriteRequest.userId = AppContext.sharedPrefUtil.getString(
            "USER_ID"
        )
        favouriteRequest.appVersion = AppContext.sharedPrefUtil.getString(
            "APPVERSION"
        )
        favouriteRequest.keyId = postId
        favouriteRequest.packageId = "livetv.movies.freemovies.watchtv.tvshows"
        favouriteRequest.osPlatform = "android"
        // Removing a favourite sends only the post key, while saving one sends the whole post.
        if (favourited) {
            favourited = false

            var newImg = resources.getDrawable(R.drawable.rounded_button)

            // badge and avatar both show the favourite state, so both must be set together.
            binding.badge.setImageDrawable(newImg)

            newImg = resources.getDrawable(R.drawable.rounded_button)

            binding.avatar.setImageDrawable(newImg)
            Toast.makeText(
                this@PostDetailsActivity,
                "Removed from favourites",
                Toast.LENGTH_LONG
            ).show()

            postDetailsViewModel.removeFavourite(
                this@PostDetailsActivity,
                post.keyId,
                favouriteRequest
            )
        } else {
            favourited = true

            var newImg = resources.getDrawable(R.drawable.rounded_button_like)

            binding.badge.setImageDrawable(newImg)

            newImg = resources.getDrawable(R.drawable.rounded_button_like)

            binding.avatar.setImageDrawable(newImg)
            Toast.makeText(this@PostDetailsActivity, "Added to favourites", Toast.LENGTH_LONG).show()

            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())

            postDetailsViewModel.saveFavourite(
                this@PostDetailsActivity,
                post,
                favouriteRequest
            )
        }
    }

    /**
     * Logs a share click, then builds a short link to this post's keyId under the link domain
     * prefix and asynchronously hands the result to ShareLinkCallback, or to
     * PostDetailsTaskListener if building fails.
     */
    fun sharePost() {
        AnalyticsLogger.logEvent(
            "videoPlayer",
            false,
            N0_2.bundleOf("section", "social", "click_type", "share")
        )
        val linksComponent = FirebaseDynamicLinks.getInstance()
        val dynamicLink = linksComponent.createDynamicLink()
        dynamicLink.setLink(Uri.parse("https://www.videoapp.example/post/" + post.keyId))
        dynamicLink.setDomainUriPrefix("https://links.videoapp.example")
        val androidParameters = Bundle()
        androidParameters.putString("apn", "movies.old.watched.free")
        // The two parameter bundles are added through separate putParameters calls.
        dynamicLink.putParameters(androidParameters)
        val redirectParameters = Bundle()
        redirectParameters.putInt("efr", 1)
        dynamicLink.putParameters(redirectParameters)
        // buildShortDynamicLink returns a Task, so the listeners run later, after the link service
        // responds.
        val task = dynamicLink.buildShortDynamicLink()
        task.addOnSuccessListener(ForwardingSuccessListener(ShareLinkCallback(this, 2), 21))
            .addOnFailureListener(PostDetailsTaskListener(this))
    }

    /**
     * likeOrDislikeApi removes this activity's observers of likeDislikeApiResponse before each
     * request, so registrations made here do not accumulate across taps.
     */
    override fun observeViewModel() {
        postDetailsViewModel.likeDislikeApiResponse.observe(
            this,
            PostDetailsObserver(this, 6)
        )
    }

    /**
     * Runs only on the embedded-player path after audio focus is granted. Until then the player
     * view has no listeners, no lifecycle link, and no overlay click handler.
     */
    fun observePlayerLifecycle() {
        binding.playerView.addYouTubePlayerListener(
            ActivityPlayerListener(
                this,
                9
            )
        )
        binding.playerView.addFullScreenListener(
            AdsActivityHolder(
                this,
                9
            )
        )
        // As a lifecycle observer, the player view follows this activity's lifecycle events.
        lifecycle.addObserver(binding.playerView)
        binding.overlay.setOnClickListener(
            PostDetailsClickListener(
                this,
                8
            )
        )
    }

    companion object {
        // Launches the custom tab through the SafeDK logging wrapper
        @JvmStatic
        fun safeLaunchUrl(customTabsIntent: CustomTabsIntent, context: Context, uri: Uri?) {
            // The fixed log line is written before the null check, so it appears even when nothing
            // is launched.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V")
            // A null uri returns quietly instead of calling launchUrl.
            if (uri == null) {
                return
            }
            customTabsIntent.launchUrl(context, uri)
        }
    }
}
