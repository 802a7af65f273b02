/*
 * Shows the details screen for one post. onCreate reads the post id, thumbnail, caption and
 * category from the launching intent and shows the thumbnail and caption at once. It then attaches
 * PostDetailsNewObserver instances to the view model's live data, and the integer passed to each
 * observer selects which update it handles. Click handlers are PostDetailsNewClickListener
 * instances chosen the same way. Each helper receives this activity, and the public fields hold
 * the shared screen state: counts, flags, the loaded post and the player. Like, dislike and
 * favourite taps update counters and icons right away, then send a request through the view model
 * and observe its reply.
 */
package com.pellenex.freelivetv.movies.ui.postdetails

import app.home.ActivityPlayerListener
import app.home.AdsActivityHolder
import app.home.EllipsisLayoutListener
import app.auth.ApiClientFactory
import app.callbacks.ActivityMessageObserver
import app.podcast.NetworkStatusLiveData
import ui.music.ForwardingSuccessListener
import app.feed.GeneralUtils
import app.core.AppContext
import app.lambdas.SwitchLambda
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import livechannel.EventObserver
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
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

import com.applovin.impl.N0_2
import com.google.firebase.dynamiclinks.DynamicLink
import linkservice.putParameters
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.FavouriteList
import com.pellenex.freelivetv.movies.models.PostFavourite
import com.pellenex.freelivetv.movies.models.PostLikeDislike
import com.pellenex.freelivetv.movies.models.Posts
import com.safedk.android.utils.Logger

import app.postdetails.callbacks.PostDetailsNewClickListener
import app.postdetails.callbacks.PostDetailsNewObserver
import app.postdetails.callbacks.PostLinkListener
import app.postdetails.callbacks.PostDetailsViewModel

import app.adapters.PostTilesAdapter

import java.util.ArrayList

import app.analytics.AnalyticsLogger

import app.binding.VideoDetailBinding

import app.prefs.SharedPrefUtil

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

import listeners.AccessTokenListener

import app.remote2.PageLiveData


/**
 * Activity for one post's video detail page. As the AccessTokenListener it supplies
 * observePostDetails, which attaches the like/dislike response observer.
 */
class PostDetailsActivityNew : AppCompatActivity(),
    AccessTokenListener {
    /**
     * Inflated in onCreate before any other field is used, so every view access assumes onCreate
     * has run.
     */
    lateinit var binding: VideoDetailBinding
    /**
     * Set from the required post_id extra and used as the key for the like, dislike, favourite and
     * share requests.
     */
    lateinit var postId: String
    /**
     * Filled in outside this class. Reading it before that happens throws
     * UninitializedPropertyAccessException, for example in onActivityResult, onFavouriteClicked's
     * add branch or openVideoLink.
     */
    lateinit var postObject: Posts
    /**
     * The JVM name avoids a clash with the getter Kotlin generates for postObject, which already
     * has the JVM name getPostObject.
     */
    @JvmName("postObjectRef")
    fun getPostObject() = postObject
    var shareText: String = ""
    /**
     * Default seek position for onActivityResult when the result carries no SEC extra.
     */
    var startSeconds = 0f
    /**
     * Backing field for the player, player and youTubePlayer, which are aliases that all read and
     * write this same lateinit value.
     */
    lateinit var youTubePlayerr: YouTubePlayer

    // The names the player callbacks (ActivityPlayerListener) use.
    var player: YouTubePlayer
        get() = youTubePlayerr
        set(value) { youTubePlayerr = value }
    /**
     * Read-only alias of youTubePlayerr. It throws if the player has not been set, unlike
     * initializedPlayer.
     */
    val youTubePlayer: YouTubePlayer
        get() = youTubePlayerr
    /**
     * Alias of postObject with the same lateinit behaviour.
     */
    val post: Posts
        get() = postObject
    /**
     * Renamed for the same reason as postObjectRef, because the sharedPrefUtil property already
     * generates getSharedPrefUtil.
     */
    @JvmName("sharedPrefUtilRef")
    fun getSharedPrefUtil() = sharedPrefUtil
    // The player once the player view has handed it over, else null.
    val initializedPlayer: YouTubePlayer?
        get() = if (::youTubePlayerr.isInitialized) youTubePlayerr else null
    /**
     * True when the intent carries IS_FROM_DEEPLINK; it defaults to false when the extra is
     * absent.
     */
    var isFromDeeplink = false
    /**
     * liked and disliked are never both true after a like or dislike tap; the click methods clear
     * one whenever they set the other.
     */
    var liked = false
    var disliked = false
    var isPlaying: Boolean = false
    /**
     * Activity already has a final isResumed() method, so the Kotlin getter is renamed to avoid
     * overriding it.
     */
    @get:JvmName("isResumedFlag")
    var isResumed: Boolean = false
    /**
     * Counts shown next to the like and dislike icons. Only the click methods here change them, by
     * one per tap.
     */
    var likeCount = 0
    var dislikeCount = 0
    var favourited = false
    /**
     * onPause skips pausing while this is zero and raises it to one, so the first pause leaves the
     * player running and later ones pause it.
     */
    var pauseCount = 0
    lateinit var relatedPosts: ArrayList<Posts>
    lateinit var relatedPostsAdapter: PostTilesAdapter
    /**
     * Alias exposing the related-posts adapter under another name.
     */
    val horizontalPostsAdapter: PostTilesAdapter
        get() = relatedPostsAdapter
    lateinit var postDetailsViewModel: PostDetailsViewModel
    lateinit var favResponse: FavouriteList
    /**
     * Guards openVideoLink so that repeated calls open only one Custom Tab.
     */
    private var isChromeLaunched = false
    /**
     * Both handlers are cleared of all pending callbacks in onDestroy.
     */
    lateinit var mHandler: Handler
    private lateinit var adsHandler: Handler
    lateinit var postCategory: String

    private lateinit var postThumbnail: String
    private lateinit var postCaption: String
    val logTag = "PostDetailsActNew"

    var isSoundOn = true
    var isControlsVisible: Boolean = true


    val gson = Gson()
    /**
     * Both request objects are reused across taps; each tap overwrites all their fields before
     * sending.
     */
    private val likeDislikeRequest = PostLikeDislike()
    private val favouriteRequest = PostFavourite()
    lateinit var sharedPrefUtil: SharedPrefUtil
    var isAutoplayEnabled: Boolean = false
    var youtubeTimeout: Int = 4000
    private var screenName: String = ""
    var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoDetailBinding.inflate(layoutInflater)
        val view: View = binding.rootLayout
        setContentView(view)
        ArrayList<Any?>()
        // Double-checked lazy creation of the shared SharedPrefUtil instance; the inner check
        // stops two threads that both saw null from creating two instances.
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        mHandler = Handler()
        sharedPrefUtil.getPreference("ad_refresh_timeout")
        adsHandler = Handler()
        // Overwrites the field default of 4000 with a stored value; with none, 4000 stays.
        youtubeTimeout =
            sharedPrefUtil.preferences!!.getInt("youtube_timeout", youtubeTimeout)

        binding.icon.setOnClickListener(PostDetailsNewClickListener(this, 0))

        postDetailsViewModel = ViewModelProvider(this)[PostDetailsViewModel::class.java]
        // screenName is optional: if the extra is missing, the !! throws, the exception is caught
        // and logged, and the field stays an empty string.
        try {
            screenName = intent!!.getStringExtra("screenName")!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These extras are required. A missing one makes !! throw and ends onCreate with a crash.
        // The platform extra is read only to enforce that it is present.
        postId = intent!!.getStringExtra("post_id")!!
        postThumbnail = intent!!.getStringExtra("post_thumbnail_url")!!
        postCaption = intent!!.getStringExtra("post_caption")!!
        intent!!.getStringExtra("post_platform")!!
        postCategory = intent!!.getStringExtra("post_category")!!
        isFromDeeplink = intent!!.getBooleanExtra("IS_FROM_DEEPLINK", false)
        // Disk-caches both the original and the transformed image, so the thumbnail can load from
        // disk when the screen is shown again.
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        Glide
            .with(this)
            .load(postThumbnail)
            .apply(options)
            .into(binding.postImage)
        binding.captionText.text = postCaption
        relatedPosts = ArrayList()
        // The adapter wraps the relatedPosts list itself, so later additions to that list are what
        // it displays.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        @Suppress("UNCHECKED_CAST")
        relatedPostsAdapter = PostTilesAdapter(this, relatedPosts as ArrayList<Any>, screenName)
        binding.recyclerView.adapter = relatedPostsAdapter

        Log.d("ABC_V_ getPostDet: ", "v2/post-details")

        AppContext.apiClient = ApiClientFactory.getClient()
        // The response source must be assigned before the observe call below reads it, or that
        // call would attach to an unset or older source.
        postDetailsViewModel.postDetailsApiResponse = PageLiveData(postId, postDetailsViewModel, 7)
        postDetailsViewModel.apply {
            this.postDetailsApiResponse.observe(
                this@PostDetailsActivityNew,
                PostDetailsNewObserver(this@PostDetailsActivityNew, 0)
            )
            this.postDetailsState.observe(
                this@PostDetailsActivityNew,
                PostDetailsNewObserver(this@PostDetailsActivityNew, 1)
            )
            // Selects the category before its results are observed.
            this.selectCategory(postCategory)
            this.categoryPosts.observe(
                this@PostDetailsActivityNew,
                PostDetailsNewObserver(this@PostDetailsActivityNew, 4)
            )
            this.categoryPostsResult.observe(
                this@PostDetailsActivityNew,
                PostDetailsNewObserver(this@PostDetailsActivityNew, 5)
            )
            // Inverts the current flag. This throws if the request live data holds null.
            this.favouriteCheckRequest.value = !favouriteCheckRequest.value!!
            this.favouriteCheck.observe(
                this@PostDetailsActivityNew,
                PostDetailsNewObserver(this@PostDetailsActivityNew, 6)
            )
            this.favouriteCheckResult.observe(
                this@PostDetailsActivityNew,
                PostDetailsNewObserver(this@PostDetailsActivityNew, 7)
            )
            this.errorMessage11.observe(
                this@PostDetailsActivityNew,
                PostDetailsNewObserver(this@PostDetailsActivityNew, 8)
            )
        }
        // Error types use a separate observer class that also receives the category, with selector
        // 15.
        postDetailsViewModel.errorTypes.observe(
            this,
            ActivityMessageObserver(this, postCategory, 15)
        )
        binding.closeButton.setOnClickListener(
            PostDetailsNewClickListener(
                this,
                8
            )
        )
        binding.row.setOnClickListener(PostDetailsNewClickListener(this, 9))
        binding.panel.setOnClickListener(PostDetailsNewClickListener(this, 10))
        // EventObserver is built without a reference to this activity.
        postDetailsViewModel.detailsLiveData.observe(
            this,
            EventObserver(9)
        )
        postDetailsViewModel.detailsRequest.observe(
            this,
            PostDetailsNewObserver(this, 10)
        )
        binding.section.setOnClickListener(PostDetailsNewClickListener(this, 11))
        binding.header.setOnClickListener(PostDetailsNewClickListener(this, 1))
        binding.controls.setOnClickListener(PostDetailsNewClickListener(this, 2))
        binding.container.setOnClickListener(PostDetailsNewClickListener(this, 3))
        binding.details.setOnClickListener(PostDetailsNewClickListener(this, 4))
        binding.extras.setOnClickListener(PostDetailsNewClickListener(this, 6))
        // Runs on every layout pass of the title view, not only once.
        binding.title.viewTreeObserver.addOnGlobalLayoutListener(
            EllipsisLayoutListener(
                this,
                9
            )
        )
        binding.description.setOnClickListener(PostDetailsNewClickListener(this, 7))
    }

    /**
     * Logs a share click, then asks the Dynamic Links library for a short link to this post. The
     * apn parameter names the Android package to open, and efr set to 1 skips the preview page. A
     * successful link goes to the forwarding listener, and a failure goes to PostLinkListener.
     */
    fun shareDynamicLink() {
        AnalyticsLogger.logEvent(
            "videoPlayer", false,
            N0_2.bundleOf("section", "social", "click_type", "share")
        )

        val dynamicLinks =
            (FirebaseDynamicLinks.getInstance())
        val linkBuilder = dynamicLinks.createDynamicLink()
        linkBuilder.setLink(Uri.parse("https://www.streamhub.example/post/" + postId))
        linkBuilder.setDomainUriPrefix("https://share.streamhub.example")
        val bundle = Bundle()
        bundle.putString("apn", "movies.old.watched.free")
        // putParameters is applied once for each bundle, so both the package and the preview
        // setting are added to the same builder.
        linkBuilder.putParameters(bundle)
        val bundle1 = Bundle()
        bundle1.putInt("efr", 1)
        linkBuilder.putParameters(bundle1)
        linkBuilder.buildShortDynamicLink().addOnSuccessListener(
            ForwardingSuccessListener(
                SwitchLambda(
                    this,
                    3
                ),
                22
            )
        )
            .addOnFailureListener(PostLinkListener(this))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back does exactly what tapping the icon does, through the same click listener with
        // selector 0, and does not call the default back handling.
        binding.icon.performClick()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with an OK result is handled. The player resumes from the returned
        // SEC position, or from startSeconds when that extra is absent, and then leaves
        // fullscreen.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // data!! throws if an OK result arrives with no intent.
            val seconds = data!!.getFloatExtra("SEC", startSeconds)
            Log.e(logTag, "onYouTubePlayerEnterFullScreen: $seconds")
            (youTubePlayerr as YouTubePlayer).loadVideo(postObject.postContent.shortcode, seconds)
            binding.playerView.exitFullScreen()
        }
    }

    /**
     * Any exception inside is swallowed, including the one thrown when the lateinit player has not
     * been set yet. A missing player therefore never stops onPause.
     */
    override fun onPause() {
        try {
            super.onPause()
            if (null != youTubePlayerr) {
                // Worked example: the first onPause finds pauseCount 0 and raises it to 1 without
                // pausing; the second and later calls find 1 and pause the player.
                if (pauseCount != DEFAULT_ZERO) {
                    Log.e(logTag, "onPause:")
                    (youTubePlayerr as YouTubePlayer).pause()
                } else {
                    ++pauseCount
                }
            }
        } catch (e: Exception) {
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // Releases the player view and then drops every pending message on both handlers; the null
        // token matches all of them.
        binding.playerView.release()
        mHandler.removeCallbacksAndMessages(null)
        adsHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Runs only for configuration changes this activity handles itself. Landscape enters
     * fullscreen, and every other orientation, including undefined, exits it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.playerView.enterFullScreen()
            }

            else -> {
                binding.playerView.exitFullScreen()
            }
        }
    }

    /**
     * Fills the reused favourite request, then flips favourited along with the two icons and shows
     * a toast before the server replies. Each branch first installs a new response source and then
     * starts the remove or save call.
     */
    fun onFavouriteClicked() {
        favouriteRequest.userId = AppContext.sharedPrefUtil.getString("USER_ID")
        favouriteRequest.appVersion = (AppContext.sharedPrefUtil.getString("APPVERSION"))
        favouriteRequest.keyId = (this.postId)
        favouriteRequest.packageId = ("livetv.movies.freemovies.watchtv.tvshows")
        favouriteRequest.osPlatform = ("android")

        // Removal sends only the post id and the request, while saving also needs the loaded
        // postObject.
        if (favourited) {
            favourited = false
            binding.avatar.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_icon_favourite)
            )
            binding.badge.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_icon_favourite)
            )
            Toast.makeText(
                this,
                "Removed from favourites", Toast.LENGTH_LONG
            ).show()
            Log.d("ABC_V_createUser ", "v2/createUser")
            AppContext.apiClient = ApiClientFactory.getClient()
            postDetailsViewModel.favPostApiResponse =
                NetworkStatusLiveData(favouriteRequest, postDetailsViewModel, 10)
            postDetailsViewModel.removeFavourite(this, this.postId, this.favouriteRequest)
        } else {
            favourited = true
            binding.avatar.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_icon_favourited)
            )
            binding.badge.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_icon_favourited)
            )
            Toast.makeText(
                this,
                "Added to favourites", Toast.LENGTH_LONG
            ).show()
            // Lifts every StrictMode restriction on the current thread, and this stays in effect
            // after this method returns.
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder().permitAll()
                    .build()
            )
            Log.d("ABC_V_createUser ", "v2/createUser")
            AppContext.apiClient = ApiClientFactory.getClient()
            postDetailsViewModel.favPostApiResponse =
                NetworkStatusLiveData(favouriteRequest, postDetailsViewModel, 10)
            postDetailsViewModel.saveFavourite(this, postObject, favouriteRequest)
        }
        // The source is read after whichever branch replaced it, so the observer with selector 2
        // attaches to this tap's response.
        val favouriteApiResponse = postDetailsViewModel.favPostApiResponse
        favouriteApiResponse.apply {
            observe(
                this@PostDetailsActivityNew,
                PostDetailsNewObserver(this@PostDetailsActivityNew, 2)
            )
        }
    }

    /**
     * The dislike request is sent first on every tap, including a tap that undoes an earlier
     * dislike. The counters then follow a three-way toggle.
     */
    fun onDislikeClicked() {
        this.likeOrDislikeApi(false)
        // Switching from liked: for example, likes 5 and dislikes 2 become likes 4 and dislikes 3.
        // Both counts and both pairs of icons are refreshed.
        if (liked) {
            AnalyticsLogger.logEvent(
                "videoPlayer",
                false,
                N0_2.bundleOf("section", "social", "click_type", "dislike")
            )
            --likeCount
            liked = false
            ++dislikeCount
            disliked = true
            binding.subtitle.text = dislikeCount.toString()
            binding.caption.text = likeCount.toString()
            binding.label.text = this.dislikeCount.toString()
            binding.viewCount.text = this.likeCount.toString()
            binding.thumbnail.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.dislike))
            binding.playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_icon_like))
            binding.action.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.dislike))
            binding.shareIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_icon_like))
        } else if (disliked) {
            --dislikeCount
            this.disliked = false
            binding.subtitle.text = this.dislikeCount.toString()
            binding.label.text = this.dislikeCount.toString()
            binding.thumbnail.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_icon_dislike
                )
            )
            binding.action.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_icon_dislike
                )
            )
        } else {
            AnalyticsLogger.logEvent(
                "videoPlayer",
                false,
                N0_2.bundleOf("section", "social", "click_type", "dislike")
            )
            ++dislikeCount
            this.disliked = true
            binding.subtitle.text = dislikeCount.toString()
            binding.label.text = this.dislikeCount.toString()
            binding.thumbnail.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.dislike))
            binding.action.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.dislike))
        }
    }

    /**
     * Mirror of onDislikeClicked. The like request is always sent first, and then the state
     * switches from disliked, undoes a like or sets a new like.
     */
    fun onLikeClicked() {
        this.likeOrDislikeApi(true)
        // Switching from disliked: for example, likes 3 and dislikes 4 become likes 4 and dislikes
        // 3.
        if (disliked) {
            AnalyticsLogger.logEvent(
                "videoPlayer",
                false,
                N0_2.bundleOf("section", "social", "click_type", "like")
            )
            --dislikeCount
            disliked = false
            ++likeCount
            liked = true
            binding.caption.text =  likeCount.toString()
            binding.subtitle.text = dislikeCount.toString()
            binding.viewCount.text = likeCount.toString()
            binding.label.text = dislikeCount.toString()
            binding.thumbnail.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_icon_dislike))
            binding.playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.like))
            binding.action.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_icon_dislike))
            binding.shareIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.like))
        } else if (liked) {
            --likeCount
            liked = false
            binding.caption.text = likeCount.toString()
            binding.viewCount.text = likeCount.toString()
            binding.playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_icon_like))
            binding.shareIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_icon_like))
        } else {
            AnalyticsLogger.logEvent(
                "videoPlayer",
                false,
                N0_2.bundleOf("section", "social", "click_type", "like")
            )
            this.likeCount++
            this.liked = true
            binding.caption.text =  likeCount.toString()
            binding.viewCount.text = likeCount.toString()
            binding.playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.like))
            binding.shareIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.like))
        }
    }

    /**
     * Adds the player event listener and the fullscreen listener, both built with selector 10. It
     * registers the player view as an observer of this activity's lifecycle so the view receives
     * its lifecycle events, and makes the overlay use click selector 5.
     */
    fun setupPlayerListeners() {
        val playerListener=ActivityPlayerListener(this,10)
        binding.playerView.addYouTubePlayerListener(playerListener)
            val holder = AdsActivityHolder(this,10)
            binding.playerView.addFullScreenListener(holder)
            lifecycle.addObserver(binding.playerView)
        binding.overlay.setOnClickListener(PostDetailsNewClickListener(this, 5))
    }

    // The platform video in a Custom Tab, as the timeout and player error callbacks name it.
    fun openPlatformVideo() = openVideoLink()

    /**
     * Launches Chrome Custom Tab
     */
    fun openVideoLink() {
        // The flag is set before the launch and is cleared only when no browser can open the
        // link, so a later call may try again.
        if (!isChromeLaunched) {
            isChromeLaunched = true

            // The toolbar uses the app's background colour and shows the page title, and both
            // opening and closing use fade animations.
            val builder = CustomTabsIntent.Builder()
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.bg_color))
            builder.setShowTitle(true)
            builder.setStartAnimations(
                this, android.R.anim.fade_in,
                android.R.anim.fade_out)
            builder.setExitAnimations(
                this, android.R.anim.fade_in,
                android.R.anim.fade_out)
            val customTabsIntent = builder.build()
            Log.e(
                logTag,
                GeneralUtils.concat("likeOrDislikeApi: ", postObject.postContent.platformVideoLink)
            )
            try {
                // Pinning the package means launchUrl throws when that browser is not installed;
                // the catch then retries without the pinned package.
                customTabsIntent.intent.setPackage("com.android.chrome")
                launchCustomTabUrl(
                    customTabsIntent,
                    this,
                    Uri.parse(postObject.postContent.platformVideoLink)
                )
            } catch (e: Exception) {
                try {
                    customTabsIntent.intent.setPackage(null)
                    launchCustomTabUrl(
                        customTabsIntent,
                        this,
                        Uri.parse(postObject.postContent.platformVideoLink)
                    )
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    isChromeLaunched = false
                }
            }
        }
    }

    /**
     * Both branches fill the shared request the same way, with user id, app version, post id,
     * package and platform. They differ only in calling sendLike or sendDislike, which also
     * receive this activity.
     */
    fun likeOrDislikeApi(isLike: Boolean) {
        // The previous tap's source is no longer observed, so it neither sends its vote again when
        // the screen restarts nor handles later responses. Before the first tap there is none.
        try { postDetailsViewModel.likeDislikeApiResponse.removeObservers(this) } catch (e: UninitializedPropertyAccessException) {}
        // The same object is reused on every call, so a request still being sent when a new tap
        // arrives sees the new values.
        var preferences: PostLikeDislike = this.likeDislikeRequest
        if (isLike) {
            preferences.userId = sharedPrefUtil.getString("USER_ID")
            preferences.appVersion = sharedPrefUtil.getString("APPVERSION")
            preferences.keyId = this.postId
            preferences.packageId = "livetv.movies.freemovies.watchtv.tvshows"
            preferences.osPlatform = "android"
            Log.d("1200__", preferences.toString())
            this.postDetailsViewModel.sendLike(preferences, this)
        } else {
            preferences.userId = sharedPrefUtil.getString("USER_ID")
            preferences.appVersion = sharedPrefUtil.getString("APPVERSION")
            preferences.keyId = this.postId
            preferences.packageId = "livetv.movies.freemovies.watchtv.tvshows"
            preferences.osPlatform = "android"
            Log.d("1200__", preferences.toString())
            this.postDetailsViewModel.sendDislike(preferences, this)
        }
    }
    /**
     * Shared constant and the Custom Tab launcher used by openVideoLink.
     */
    companion object {
        const val DEFAULT_ZERO: Int = 0

        /**
         * Logs a fixed message, then opens the uri in the given Custom Tab. A null uri returns
         * without opening anything, and exceptions from launchUrl reach the caller, which depends
         * on them to fall back from the pinned browser.
         */
        @JvmStatic
        fun launchCustomTabUrl(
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

    /**
     * Attaches the observer with selector 3 to whatever likeDislikeApiResponse holds when this is
     * called; likeOrDislikeApi removes this activity's observers from the previous source before
     * the next vote.
     */
    override fun observePostDetails() {
        this.postDetailsViewModel.likeDislikeApiResponse.observe(
            this,
            PostDetailsNewObserver(this, 3)
        )
    }
}
