/*
 * Shows one series' detail screen. onCreate inflates the layout, checks that each required child
 * view exists, and wraps them in a HeaderItemBinding. It then takes a SeriesViewModel and
 * registers observers on its LiveData fields, each LanteDorObserver given this activity and its
 * own code. Loading starts by assigning a PageLiveData to seriesDetailSource, so results come back
 * through those observers, not as return values. A like or dislike tap goes through
 * submitLikeDislike, which fills the shared likeDislike object, puts in a new LikeDislikeLiveData2
 * source and then calls observeData.
 */
package com.pellenex.freelivetv.movies.ui.lantedor

import com.pellenex.freelivetv.movies.models.Episode
import app.auth.ApiClientFactory
import app.core.AppContext
import app.binding.HeaderItemBinding
import app.callbacks.ActivityMessageObserver
import layouts.TextLayoutListener
import app.lantedor.LanteDorObserver
import app.lantedor.SeriesActionListener
import app.lantedor.SeriesViewModel
import app.prefs.SharedPrefUtil
import app.remote2.LikeDislikeLiveData2
import app.remote2.PageLiveData
import listeners.AccessTokenListener
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.Series
import com.pellenex.freelivetv.movies.models.SeriesDetail
import com.pellenex.freelivetv.movies.models.SeriesLikeDislike
import com.pellenex.freelivetv.movies.models.TokenResponse
import kotlin.jvm.internal.Ref

/**
 * Implements AccessTokenListener, whose observeData callback is overridden below; most fields are
 * public, mutable and left unset by this class.
 */
class LanteDorActivity : AppCompatActivity(), AccessTokenListener {
    lateinit var series: Series
    lateinit var binding: HeaderItemBinding
    lateinit var lanteDorViewModel: SeriesViewModel
    val tag = "LanteDorActivity"
    private var seriesId = ""
    var lastRequest = ""
    lateinit var seriesDetail: SeriesDetail
    lateinit var items: ArrayList<Episode>
    var currentPage = 0
    lateinit var tokenResponse: TokenResponse
    lateinit var sharedPrefUtil: SharedPrefUtil
    var flagged = false
    var count = 0
    var retryCount = 0
    var isRunning = false
    /**
     * The JVM setter is named setIsVisible instead of the default setVisible that Kotlin would
     * generate for a property called isVisible.
     */
    @set:JvmName("setIsVisible")
    var isVisible = false
    val likeDislike = SeriesLikeDislike()
    var isFirstLoad = true
    /**
     * Called after each like or dislike submission; only the first call for each source registers
     * an observer on likeDislikeApiResponse.
     */
    override fun observeData() {
        // The guard checks the shared likeDislikeApiResponse, not the source. Without it, every
        // tap would add one more LanteDorObserver, and a single response would then be handled
        // once for each earlier tap.
        if (lanteDorViewModel.likeDislikeApiResponse.hasObservers()) return
        lanteDorViewModel.likeDislikeApiResponse.observe(this, LanteDorObserver(this,0))
    }

    override fun onBackPressed() {
        // Back is routed to thumbnailView's click listener, the SeriesActionListener with code 0
        // set in onCreate, so back and that tap behave the same.
        binding.thumbnailView.performClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false; the root is later cast to
        // RelativeLayout, so any other root type throws ClassCastException.
        val view = layoutInflater.inflate(2131558440, null, false)
        // Holds the ID of the lookup in progress. When a lookup returns null, the block yields
        // null and the exception below names that ID, for example 2131362331 if that view is
        // absent.
        var missingId = 0
        // Look up every required child view; the first one missing aborts with its ID
        val boundViews = run bind@{
            missingId = 2131362094
            val backButton = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = 2131362261
            val detailsLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = 2131362315
            val descriptionText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131362331
            val dislikeText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131362332
            val dislikeIcon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = 2131362333
            val dislikeLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = 2131362384
            val headerText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131362394
            val episodesText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131362396
            val episodesList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind null
            missingId = 2131362483
            val expandIcon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = 2131362484
            val expandLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = 2131362488
            // The view must exist, but its result is not passed to the binding.
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131362811
            val likeText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131362812
            val likeLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = 2131362815
            val likeIcon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = 2131362816
            val likeButtonLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = 2131362876
            val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) ?: return@bind null
            missingId = 2131363253
            // The view is checked for existence only and left out of the binding.
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = 2131363484
            val shareText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131363485
            val shareLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = 2131363486
            val shareCount = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131363506
            val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind null
            missingId = 2131363548
            val posterImage = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = 2131363657
            val thumbnailImage = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = 2131363694
            val titleText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = 2131363839
            val toolbarTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            // Arguments are positional and must follow HeaderItemBinding's constructor order; the
            // binding's property names used below differ from these local names.
            HeaderItemBinding(
                view as RelativeLayout, backButton, detailsLayout, descriptionText,
                dislikeText, dislikeIcon, dislikeLayout, headerText, episodesText,
                episodesList, expandIcon, expandLayout, likeText, likeLayout,
                likeIcon, likeButtonLayout, animationView, shareText,
                shareLayout, shareCount, contentLayout, posterImage,
                thumbnailImage, titleText, toolbarTitle
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        binding = boundViews
        setContentView(view)
        // Lazily create the shared preferences singleton
        if (SharedPrefUtil.instance == null) {
            // Checked a second time inside the lock so that two threads passing the first check
            // cannot both create an instance.
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        // The block above leaves instance non-null, so !! does not throw here unless another
        // writer clears it.
        sharedPrefUtil = SharedPrefUtil.instance!!
        // This is the same listener that onBackPressed triggers.
        binding.thumbnailView.setOnClickListener(SeriesActionListener(this, 0))
        // Starting visibility, set before any observer has received data.
        binding.lockIcon.visibility = View.VISIBLE
        binding.containerLayout.visibility = View.GONE
        lanteDorViewModel = ViewModelProvider(this)[SeriesViewModel::class.java]
        // Throws NullPointerException if the activity was started without a "seriesId" string
        // extra.
        seriesId = intent.getStringExtra("seriesId")!!
        intent.getBooleanExtra("IS_FROM_DEEPLINK", false)
        binding.chipLayout.visibility = View.GONE
        // The LoginData sits in a mutable holder passed to ActivityMessageObserver, which reads
        // whatever element holds when it runs.
        val loginData = Ref.ObjectRef<LoginData>()
        loginData.element = LoginData()
        loginData.element.password = "PASSWORD_PLACEHOLDER"
        loginData.element.username = "demo_user"
        // Each observer is tied to this activity's lifecycle, and the code given to it picks which
        // handling it runs.
        lanteDorViewModel.episodesLiveData.observe(this, LanteDorObserver(this,3))
        lanteDorViewModel.authError.observe(this, ActivityMessageObserver(this, loginData, 7))
        lanteDorViewModel.errorTypes.observe(this, LanteDorObserver(this,4))
        val id = "series_$seriesId"
        Log.d("ABC_V_ getSerDetail: ", "v2/push-details")
        // A new client is assigned just before the source is built; submitLikeDislike repeats the
        // same order.
        AppContext.apiClient = ApiClientFactory.create()
        // The source is assigned before seriesDetails is observed. A seriesId of "42" gives the
        // key "series_42".
        lanteDorViewModel.seriesDetailSource = PageLiveData(id, lanteDorViewModel, 11)
        lanteDorViewModel.seriesDetails
            .observe(this@LanteDorActivity, LanteDorObserver(this,5))
        lanteDorViewModel.seriesLiveData.observe(this, LanteDorObserver(this,6))

        // Each call adds another global layout listener to titleText, so calling it again, for
        // example through setupLayoutListener, stacks listeners.
        addTitleLayoutListener()
        binding.discountText.setOnClickListener(SeriesActionListener(this, 7))
    }

    // The episodes on screen (the first season's, then the chosen season's).
    var episodesList: ArrayList<Episode> = ArrayList()
    val TAG: String
        get() = tag

    // The description's layout listener, as the "more" toggle names it.
    fun setupLayoutListener() = addTitleLayoutListener()

    fun addTitleLayoutListener() {
        binding.titleText.viewTreeObserver.addOnGlobalLayoutListener(TextLayoutListener(this, 4))
    }

    /**
     * Both branches fill likeDislike the same way. like=true builds the source with code 1, and
     * false builds it with code 0.
     */
    fun submitLikeDislike(like:Boolean){
        // The previous tap's source is no longer observed, so it neither sends its vote again when
        // the screen restarts nor handles later responses. Before the first tap there is none.
        try { lanteDorViewModel.likeDislikeSource.removeObservers(this) } catch (e: UninitializedPropertyAccessException) {}
        if(like){
            // The same likeDislike instance is overwritten on every tap rather than rebuilt.
            likeDislike.userId = sharedPrefUtil.getString("USER_ID")
            likeDislike.appVersion = sharedPrefUtil.getString("APPVERSION")
            likeDislike.keyId = seriesId
            likeDislike.packageId = "livetv.movies.freemovies.watchtv.tvshows"
            likeDislike.osPlatform = "android"
            Log.d("1200__", likeDislike.toString())
            Log.d("ABC_V_createUser ", "v2/createUser")
            AppContext.apiClient = ApiClientFactory.create()
            // Replacing likeDislikeSource before observeData means the response arrives through
            // likeDislikeApiResponse.
            lanteDorViewModel.likeDislikeSource = LikeDislikeLiveData2(likeDislike, lanteDorViewModel, 1)
            observeData()
        }else{
            likeDislike.userId = sharedPrefUtil.getString("USER_ID")
            likeDislike.appVersion = sharedPrefUtil.getString("APPVERSION")
            likeDislike.keyId = seriesId
            likeDislike.packageId = "livetv.movies.freemovies.watchtv.tvshows"
            likeDislike.osPlatform = "android"
            Log.d("1200__1", likeDislike.toString())
            Log.d("ABC_V_createUser ", "v2/createUser")
            AppContext.apiClient = ApiClientFactory.create()
            lanteDorViewModel.likeDislikeSource = LikeDislikeLiveData2(likeDislike, lanteDorViewModel, 0)
            observeData()
        }

    }
}
