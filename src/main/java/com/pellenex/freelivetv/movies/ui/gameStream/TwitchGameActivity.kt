package com.pellenex.freelivetv.movies.ui.gameStream

import app.home.EllipsisLayoutListener
import app.games.GameDetailsViewModel
import app.games.TwitchGameClickListener
import app.games.TwitchGameObserver
import app.binding.ListItemBinding
import app.adapters.RelatedMoviesAdapter2
import prefs.SharedPrefUtil
import com.google.firebase.messaging.s_2
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.models.MovieLikeDislike
import com.pellenex.freelivetv.movies.models.game.gameDetails.GameDetailsItem
import analytics.AnalyticsLogger
import callbacks.AccessTokenListener
import app.adapters.AppUtils
import android.content.Intent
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



    lateinit var  gameDetailsResponseList: ArrayList<GameDetailsItem>

    private var currentSharedPrefUtil: SharedPrefUtil? = null
    private var isLoading = false
    private var totalItems = 0
    private var isFromDeeplink: Boolean = false

    lateinit var sharedPrefUtil: SharedPrefUtil
    private var refreshVideoTimeout = 0
    private var isYouTube7secondTimeOut = false
    private var isError = false
    private var currentStreamId:String = ""
    private var isPlayerReady: Boolean = false
    private val likeDislike = MovieLikeDislike()
    private var isAutoPlay = true
    private var gson: Gson
    private var youtubeTimeout: Int = 4000
    lateinit var mHandler: Handler
    private lateinit var adsHandler: Handler

    var gameStreamId: String = ""

    @JvmField
    var isViewMoreClicked = false
    private var relatedGamesAdapter: RelatedMoviesAdapter2? = null
    private lateinit var ytGameViewModel: GameDetailsViewModel
    private lateinit var binding: ListItemBinding
    private lateinit var relatedStreamList: ArrayList<Any>
    private var error = ""
    private val logTag = "TwitchGameActivi"


    init{
        gson = Gson()
    }

    fun setupLayoutListener() {
        binding.descriptionText.viewTreeObserver.addOnGlobalLayoutListener(EllipsisLayoutListener(this, 5))
    }

    fun updateLikeDislike(
        isLike: Boolean
    ) {
        if (isLike) {
            // Reads sharedPrefUtil and gameStreamId, so call only after onCreate has set them;
            // earlier, the lateinit access throws.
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
        // Hardware back is routed through the on-screen back button's click listener, so both
        // exits share one path; super.onBackPressed() is never called here.
        binding.backButton.performClick()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 100 is handled, and it must carry an Intent; "SEC"
        // falls back to 0f when absent.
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
        // Returning Nothing lets each elvis below produce a non-null view; the message names the
        // missing resource.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Look up every required view of the layout before building the binding
        val backButton = ViewBindings.a<ImageView>(2131362094, view) ?: missingView(2131362094)
        val descriptionText = ViewBindings.a<TextView>(2131362315, view) ?: missingView(2131362315)
        // These views are fetched only to confirm the layout contains them; a missing one throws
        // before setContentView runs.
        ViewBindings.a<TextView>(2131362330, view) ?: missingView(2131362330)
        val dislikeCountText = ViewBindings.a<TextView>(2131362331, view) ?: missingView(2131362331)
        val dislikeIcon = ViewBindings.a<ImageView>(2131362332, view) ?: missingView(2131362332)
        val dislikeLayout = ViewBindings.a<LinearLayout>(2131362333, view) ?: missingView(2131362333)
        ViewBindings.a<TextView>(2131362366, view) ?: missingView(2131362366)
        ViewBindings.a<ImageView>(2131362483, view) ?: missingView(2131362483)
        ViewBindings.a<LinearLayout>(2131362484, view) ?: missingView(2131362484)
        ViewBindings.a<TextView>(2131362488, view) ?: missingView(2131362488)
        ViewBindings.a<LinearLayout>(2131362637, view) ?: missingView(2131362637)
        val likeCountText = ViewBindings.a<TextView>(2131362811, view) ?: missingView(2131362811)
        ViewBindings.a<LinearLayout>(2131362812, view) ?: missingView(2131362812)
        val likeIcon = ViewBindings.a<ImageView>(2131362815, view) ?: missingView(2131362815)
        val likeLayout = ViewBindings.a<LinearLayout>(2131362816, view) ?: missingView(2131362816)
        ViewBindings.a<NestedScrollView>(2131363063, view) ?: missingView(2131363063)
        val ratingRoot = ViewBindings.a<View>(2131363340, view) ?: missingView(2131363340)
        val ratingView = s_2.j(ratingRoot)
        val relatedRecycler = ViewBindings.a<RecyclerView>(2131363373, view) ?: missingView(2131363373)
        val relatedTitleText = ViewBindings.a<TextView>(2131363374, view) ?: missingView(2131363374)
        val shareLayout = ViewBindings.a<LinearLayout>(2131363506, view) ?: missingView(2131363506)
        val shareIcon = ViewBindings.a<ImageView>(2131363548, view) ?: missingView(2131363548)
        val titleText = ViewBindings.a<TextView>(2131363694, view) ?: missingView(2131363694)
        val playerImage = ViewBindings.a<ImageView>(2131363801, view) ?: missingView(2131363801)
        ViewBindings.a<WebView>(2131363802, view) ?: missingView(2131363802)
        val playerContainer = ViewBindings.a<FrameLayout>(2131363823, view) ?: missingView(2131363823)
        val viewMoreText = ViewBindings.a<TextView>(2131363839, view) ?: missingView(2131363839)
        // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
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
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        // Non-null here because the block above assigns the instance whenever it was absent.
        sharedPrefUtil = SharedPrefUtil.instance!!
        (binding.playerImage as ImageView).setOnClickListener(TwitchGameClickListener(this, 0))
        Log.d("XYZ_YT: ", "ElmeVoActivity")
        Log.e(logTag, "getLink: oldMovies")
        ArrayList<Any>()

        // Both flags default to false, so the rating card shows until one of them is saved as
        // true.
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


        mHandler = Handler()
        adsHandler = Handler()

        sharedPrefUtil.readPref("ad_refresh_timeout")
        // The stored value replaces the 4000 initializer; when "youtube_timeout" was never saved,
        // this yields 0, not 4000.
        youtubeTimeout = (sharedPrefUtil.preferences as SharedPreferences).getInt("youtube_timeout", 0)

        ytGameViewModel = ViewModelProvider(this).get(GameDetailsViewModel::class.java)
        // Launching intents must supply all three string extras; any missing one throws
        // NullPointerException and ends onCreate.
        gameStreamId = intent.getStringExtra("game_stream_id")!!
        intent.getStringExtra("game_poster")!!
        intent.getStringExtra("game_platform")!!
        isFromDeeplink = intent.getBooleanExtra("IS_FROM_DEEPLINK", false)

        val requestOptions = k0.g_2(0).e(U.n_2.b) as k0.g_2
        // Created before the adapter, which is built from this list.
        relatedStreamList = ArrayList()

        binding.relatedRecycler.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        relatedGamesAdapter =
            RelatedMoviesAdapter2(this, relatedStreamList)
        binding.relatedRecycler.adapter = relatedGamesAdapter


        // Observers attach after the fetch starts; LiveData hands a new observer the latest value
        // once the activity is active, so an early result is still seen.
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
        // This flips the current value and needs isLoading to already hold one; an unset value
        // throws NullPointerException here.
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
        ytGameViewModel.errorMessage.observe(this, TwitchGameObserver(this, 0))
    }



     companion object Sharing{

          const val DEFAULT_INT = 0

          @JvmStatic
          fun sendRatingEvent(movieName: String, movieLink: String, rating: Float) {
        val bundle = AppUtils.createBundle(movieName, movieLink)
        bundle.putString("ratingPopupRated", rating.toString())
        AnalyticsLogger.logEvent("Rating", true, bundle)
    }
}


    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message, so no queued runnable runs
        // against the destroyed activity.
        mHandler.removeCallbacksAndMessages(null)
        adsHandler.removeCallbacksAndMessages(null)

        // The list is lateinit and is set only once details arrive, so this check skips the
        // analytics event when the screen closes before then.
        if (this::gameDetailsResponseList.isInitialized) {
            gameDetailsResponseList
            // An empty list throws at index 0; the catch absorbs it and no event is logged.
            try {
                val bundle5 = Bundle()
                bundle5.putString("mediaType", "movie")
                // 0F.toString() gives "0.0", so timeWatched is always reported as "0.0".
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
