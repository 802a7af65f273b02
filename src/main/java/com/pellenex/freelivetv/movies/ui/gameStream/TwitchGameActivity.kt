/*
 * Shows one game stream's detail screen. onCreate inflates the layout, checks that each required
 * view exists and builds a ListItemBinding from them. It then asks GameDetailsViewModel for the
 * details of the stream id passed in the intent. Details, success data, errors and error types
 * come back through LiveData observed with TwitchGameObserver, and taps go through
 * TwitchGameClickListener; both are given this activity and an index. gameDetailsResponseList is
 * lateinit, so url and the analytics in onDestroy depend on it having been assigned first.
 * Handlers created in onCreate are cleared in onDestroy.
 */
package com.pellenex.freelivetv.movies.ui.gameStream

import app.home.EllipsisLayoutListener
import app.games.GameDetailsViewModel
import app.games.TwitchGameClickListener
import app.games.TwitchGameObserver
import app.binding.ListItemBinding
import app.adapters.RelatedStreamsAdapter
import app.prefs.SharedPrefUtil
import com.google.firebase.messaging.s_2
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.models.MovieLikeDislike
import com.pellenex.freelivetv.movies.models.game.gameDetails.GameDetailsItem
import app.analytics.AnalyticsLogger
import listeners.AccessTokenListener
import app.adapters.AppUtils
import android.content.Intent
import com.google.android.play.core.review.ReviewManager
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

 class    TwitchGameActivity : AppCompatActivity(), AccessTokenListener {



    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; onDestroy
     * guards with isInitialized, but url and gameDetailsList do not.
     */
    lateinit var  gameDetailsResponseList: ArrayList<GameDetailsItem>

    private var currentSharedPrefUtil: SharedPrefUtil? = null
    private var isLoading = false
    private var totalItems = 0
    var isFromDeeplink: Boolean = false

    lateinit var sharedPrefUtil: SharedPrefUtil
    private var refreshVideoTimeout = 0
    private var isYouTube7secondTimeOut = false
    private var isError = false
    var currentStreamId:String = ""
    var isPlayerReady: Boolean = false
    private val likeDislike = MovieLikeDislike()
    var isAutoPlay = true
    private var gson: Gson
    var youtubeTimeout: Int = 4000
    lateinit var mHandler: Handler
    private lateinit var adsHandler: Handler

    /**
     * Set in onCreate from the required "game_stream_id" extra, then passed to fetchGameDetails
     * and used as keyId in updateLikeDislike.
     */
    var gameStreamId: String = ""

    @JvmField
    var isViewMoreClicked = false
    var relatedGamesAdapter: RelatedStreamsAdapter? = null
    lateinit var ytGameViewModel: GameDetailsViewModel
    lateinit var binding: ListItemBinding
    lateinit var relatedStreamList: ArrayList<Any>
    private var error = ""
    val logTag = "TwitchGameActivi"

    // State the stream's listeners keep here: the like (retryCount) and dislike (adRefreshCount)
    // counts, whether the user liked (isAdShown) or disliked (isPlaying) it, and full screen
    // (isRatingShown).
    var retryCount = 0
    var adRefreshCount = 0
    var isAdShown = false
    var isPlaying = false
    var isRatingShown = false
    var gamePosterLink = ""
    // The timeout task (TaskRunnable 20) opens the stream's link in a tab, once.
    var customTabOpened = false
    /**
     * Reads the first details item, so it throws if the list is empty or has not been assigned
     * yet.
     */
    val url: String
        get() = gameDetailsResponseList[0].postContent.platformVideoLink
    val tag: String get() = logTag
    lateinit var manager: ReviewManager
    /**
     * Another view of the same backing list; assigning it replaces gameDetailsResponseList itself.
     */
    var gameDetailsList: ArrayList<GameDetailsItem>
        get() = gameDetailsResponseList
        set(value) {
            gameDetailsResponseList = value
        }

    /**
     * The property above already compiles to a JVM getter named getGameDetailsList(), so this
     * function needs another JVM name or the two signatures clash.
     */
    @JvmName("gameDetailsListRef")
    fun getGameDetailsList(): ArrayList<GameDetailsItem> = gameDetailsResponseList


    /**
     * gson is a non-null var declared without an initializer, so it has to be assigned here before
     * the class can compile.
     */
    init{
        gson = Gson()
    }

    /**
     * A global layout listener runs on every layout pass of the description text until it is
     * removed; binding must already be set, which onCreate does before calling this.
     */
    fun setupLayoutListener() {
        binding.descriptionText.viewTreeObserver.addOnGlobalLayoutListener(EllipsisLayoutListener(this, 5))
    }

    /**
     * Fills the reused likeDislike object with the stored user id and app version, the current
     * stream id and fixed package and platform values; gameStreamId must already be set from the
     * intent.
     */
    fun updateLikeDislike(
        isLike: Boolean
    ) {
        if (isLike) {
            likeDislike.userId = sharedPrefUtil.getString("USER_ID")
            likeDislike.appVersion = sharedPrefUtil.getString("APPVERSION")
            likeDislike.keyId = gameStreamId
            likeDislike.packageId = "livetv.movies.freemovies.watchtv.tvshows"
            likeDislike.osPlatform = "android"
        } else {
            likeDislike.userId = sharedPrefUtil.getString("USER_ID")
            likeDislike.appVersion = sharedPrefUtil.getString("APPVERSION")
            likeDislike.keyId = gameStreamId
            likeDislike.packageId = "livetv.movies.freemovies.watchtv.tvshows"
            likeDislike.osPlatform = "android"
        }
    }

    override fun onBackPressed() {
        // Sends back presses through the back button's click listener, so both take the same path.
        binding.backButton.performClick()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with RESULT_OK is handled; data!! throws if such a result carries
        // no intent, and a missing "SEC" extra reads as 0f.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            val seconds = data!!.getFloatExtra("SEC", 0f)
            Log.e(logTag, "onYouTubePlayerEnterFullScreen: $seconds")
            Log.d("XYZ_YT_youReady: ", gameStreamId)
        }
    }

    override fun onPlaybackStopped() {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558496, null, false)
        // Returning Nothing lets this sit on the right of ?: in each lookup, and the message names
        // the missing view's resource.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Look up every required view of the layout before building the binding
        val backButton = ViewBindings.findChildViewById<ImageView>(view, 2131362094) ?: missingView(2131362094)
        val descriptionText = ViewBindings.findChildViewById<TextView>(view, 2131362315) ?: missingView(2131362315)
        // The found view is discarded, but the lookup still makes the layout fail fast if this
        // view is absent.
        ViewBindings.findChildViewById<TextView>(view, 2131362330) ?: missingView(2131362330)
        val dislikeCountText = ViewBindings.findChildViewById<TextView>(view, 2131362331) ?: missingView(2131362331)
        val dislikeIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362332) ?: missingView(2131362332)
        val dislikeLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362333) ?: missingView(2131362333)
        ViewBindings.findChildViewById<TextView>(view, 2131362366) ?: missingView(2131362366)
        ViewBindings.findChildViewById<ImageView>(view, 2131362483) ?: missingView(2131362483)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131362484) ?: missingView(2131362484)
        ViewBindings.findChildViewById<TextView>(view, 2131362488) ?: missingView(2131362488)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131362637) ?: missingView(2131362637)
        val likeCountText = ViewBindings.findChildViewById<TextView>(view, 2131362811) ?: missingView(2131362811)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131362812) ?: missingView(2131362812)
        val likeIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362815) ?: missingView(2131362815)
        val likeLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362816) ?: missingView(2131362816)
        ViewBindings.findChildViewById<NestedScrollView>(view, 2131363063) ?: missingView(2131363063)
        val ratingRoot = ViewBindings.findChildViewById<View>(view, 2131363340) ?: missingView(2131363340)
        val ratingView = s_2.bindRatingCard(ratingRoot)
        val relatedRecycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131363373) ?: missingView(2131363373)
        val relatedTitleText = ViewBindings.findChildViewById<TextView>(view, 2131363374) ?: missingView(2131363374)
        val shareLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363506) ?: missingView(2131363506)
        val shareIcon = ViewBindings.findChildViewById<ImageView>(view, 2131363548) ?: missingView(2131363548)
        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131363694) ?: missingView(2131363694)
        val playerImage = ViewBindings.findChildViewById<ImageView>(view, 2131363801) ?: missingView(2131363801)
        ViewBindings.findChildViewById<WebView>(view, 2131363802) ?: missingView(2131363802)
        val playerContainer = ViewBindings.findChildViewById<FrameLayout>(view, 2131363823) ?: missingView(2131363823)
        val viewMoreText = ViewBindings.findChildViewById<TextView>(view, 2131363839) ?: missingView(2131363839)
        // The layout's root must be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        val rootLayout = view as ConstraintLayout
        binding = ListItemBinding(
            rootLayout, backButton, descriptionText,
            dislikeCountText, dislikeIcon, dislikeLayout, likeCountText, likeIcon,
            likeLayout, ratingView, relatedRecycler, relatedTitleText, shareLayout,
            shareIcon, titleText, playerImage, playerContainer, viewMoreText
        )
        setContentView(rootLayout)

        // Lazily create the shared preferences singleton
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                // Checked again inside the lock so that two threads that both saw null do not each
                // create an instance.
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        (binding.playerImage as ImageView).setOnClickListener(TwitchGameClickListener(this, 0))
        Log.d("XYZ_YT: ", "ElmeVoActivity")
        Log.e(logTag, "getLink: oldMovies")
        ArrayList<Any>()

        // The card shows only while both flags are false; missing keys read as false. For example,
        // rating_submitted false and remove_session_rating true hides it.
        if (!(sharedPrefUtil.preferences as SharedPreferences).getBoolean("rating_submitted", false) && !(sharedPrefUtil.preferences as SharedPreferences).getBoolean("remove_session_rating", false)) {
            ((binding.ratingView as s_2).c as CardView).visibility = View.VISIBLE
        }else{
            if (((binding.ratingView as s_2).c as CardView).visibility == View.VISIBLE) {
                ((binding.ratingView as s_2).c as CardView).visibility = View.GONE
            }
        }
        ((binding.ratingView as s_2).d as TextView).setOnClickListener(TwitchGameClickListener(this, 5))
        ((binding.ratingView as s_2).f as TextView).setOnClickListener(TwitchGameClickListener(this, 6))
        binding.backButton.setOnClickListener(TwitchGameClickListener(this, 7))


        // A Handler built without a Looper uses the current thread's looper, here the main thread;
        // onDestroy clears both.
        mHandler = Handler()
        adsHandler = Handler()

        sharedPrefUtil.readPref("ad_refresh_timeout")
        // The stored value replaces the 4000 initializer; when "youtube_timeout" was never saved,
        // the 4000 default is kept.
        youtubeTimeout = (sharedPrefUtil.preferences as SharedPreferences).getInt("youtube_timeout", youtubeTimeout)

        ytGameViewModel = ViewModelProvider(this).get(GameDetailsViewModel::class.java)
        // Each !! throws NullPointerException when the extra is missing, so game_stream_id,
        // game_poster and game_platform are all required to open this screen.
        gameStreamId = intent.getStringExtra("game_stream_id")!!
        intent.getStringExtra("game_poster")!!
        intent.getStringExtra("game_platform")!!
        isFromDeeplink = intent.getBooleanExtra("IS_FROM_DEEPLINK", false)

        val requestOptions = com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
        relatedStreamList = ArrayList()

        binding.relatedRecycler.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        relatedGamesAdapter =
            RelatedStreamsAdapter(this, relatedStreamList)
        binding.relatedRecycler.adapter = relatedGamesAdapter


        // The fetch starts before the observers attach; LiveData hands its latest value to an
        // observer once it becomes active, so a value set before observe still arrives.
        ytGameViewModel.fetchGameDetails(gameStreamId)
        ytGameViewModel.gameDetailsApiResponse.observe(
            this,
            TwitchGameObserver(
                this,
                1
            )
        )
        ytGameViewModel.successData.observe(
            this,
            TwitchGameObserver(
                this,
                2
            )
        )
        val isHidden = ytGameViewModel.isLoading
        // Flips the current loading flag; !! throws if the view model holds null here.
        isHidden.value = !isHidden.value!!
        ytGameViewModel.errorMessage4.observe(
            this,
            TwitchGameObserver(
                this,
                3
            )
        )
        binding.shareLayout.setOnClickListener(TwitchGameClickListener(this, 8))
        binding.likeLayout.setOnClickListener(TwitchGameClickListener(this, 1))
        setupLayoutListener()
        (binding.viewMoreText as TextView).setOnClickListener(TwitchGameClickListener(this, 2))
        binding.dislikeLayout.setOnClickListener(TwitchGameClickListener(this, 4))
        ytGameViewModel.errorTypes.observe(this, TwitchGameObserver(this, 0))
    }



     companion object Sharing{

          const val DEFAULT_INT = 0

          /**
           * JvmStatic lets Java call this on the class directly. For example, a rating of 4.5f is
           * stored as "4.5" under ratingPopupRated and logged as a "Rating" event.
           */
          @JvmStatic
          fun sendRatingEvent(movieName: String, movieLink: String, rating: Float) {
        val bundle = AppUtils.createBundle(movieName, movieLink)
        bundle.putString("ratingPopupRated", rating.toString())
        AnalyticsLogger.logEvent("Rating", true, bundle)
    }
}


    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message, so no posted task runs after
        // the activity is gone.
        mHandler.removeCallbacksAndMessages(null)
        adsHandler.removeCallbacksAndMessages(null)

        // The list is assigned only after details arrive, so leaving early without details skips
        // the event instead of throwing.
        if (this::gameDetailsResponseList.isInitialized) {
            gameDetailsResponseList
            try {
                val bundle5 = Bundle()
                bundle5.putString("mediaType", "movie")
                // 0F.toString() is "0.0", so this event always reports "0.0" as timeWatched.
                bundle5.putString("timeWatched", 0F.toString())
                bundle5.putString("titleId", gameDetailsResponseList[0].gameName)
                bundle5.putString("imgLink", gameDetailsResponseList[0].gamePosterLink)
                AnalyticsLogger.logEvent("videoPlayer", false, bundle5)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
