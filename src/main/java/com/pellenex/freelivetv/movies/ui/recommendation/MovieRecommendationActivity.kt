/*
 * Runs a swipe-card questionnaire of movies and, once the last card is reached, posts the user's
 * reactions and profile, then opens the home screen. onCreate binds the views, shows a loading
 * state, toggles the view model's loading flag and observes loading state and movie data.
 * swipeLeft and swipeRight animate the top card off the stack. onCardPositionChanged calls
 * submitRecommendations when the new position is the last index of recommendQuestionsItemList.
 * submitRecommendations fills the post payload and user record from shared preferences, starts
 * both requests, logs counters to analytics and finishes the activity.
 */
package com.pellenex.freelivetv.movies.ui.recommendation

import app.adapters.RecommendQuestionsAdapter
import app.analytics.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bindings.FavouritesBinding
import app.collections.ArrayUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pellenex.freelivetv.movies.models.UserDetails
import com.pellenex.freelivetv.movies.models.postrecommendation.MovieSelectedResponse
import com.pellenex.freelivetv.movies.models.postrecommendation.SelectedMoviesPostResponse
import com.pellenex.freelivetv.movies.models.recommendation.RecommendQuestionsItem
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import app.core.AppContext
import delegates.TaggedDelegate
import app.podcast.NetworkStatusLiveData
import app.auth.ApiClientFactory
import livechannel.EventObserver
import app.recommendation.MovieRecommendationClickListener
import app.recommendation.MovieRecommendationObserver
import app.recommendation.RecommendationViewModel
import app.prefs.DeviceInfo
import app.prefs.SharedPrefUtil

class MovieRecommendationActivity : AppCompatActivity() {

    lateinit var binding: FavouritesBinding
    @JvmField
    var countOfMoviesLiked: Int = 0
    @JvmField
    var countOfMoviesNotLiked: Int = 0
    @JvmField
    var countOfMoviesSuperLiked: Int = 0
    /**
     * Starting number written into countText in onCreate, for example "30".
     */
    var questionCount: Int = 30
    val stackCapacity = 5
    val userDetails = UserDetails()
    var timeSpentSeconds: Int = 0
    lateinit var selectedMoviesPostResponse: SelectedMoviesPostResponse
    /**
     * Assigned in onCreate before any swipe; swipeLeft and swipeRight set its swipe animation.
     */
    lateinit var manager: CardStackLayoutManager
    lateinit var movieRecommendationViewModel : RecommendationViewModel
    lateinit var cardAdapter: RecommendQuestionsAdapter
    /**
     * Starts empty in onCreate. Its size fixes which card position triggers submission and the
     * totals sent to analytics.
     */
    lateinit var recommendQuestionsItemList: ArrayList<RecommendQuestionsItem>
    /**
     * Sent as the respons part of the post payload. This class only creates it empty, so any
     * entries are added from outside.
     */
    lateinit var movieSelectedResponseList: ArrayList<MovieSelectedResponse>
    lateinit var sharedPrefUtil : SharedPrefUtil
    @JvmField
    var isLoading: Boolean = false
    /**
     * Both handlers are cleared in onDestroy, and mainHandler is also cleared when submission
     * starts.
     */
    val mainHandler = Handler()
    val delayHandler = Handler()
    @JvmField
    var pendingCount = 0
    @JvmField
    var isSubmitting = false



    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Static so callers outside the activity can report a position change. Example: with 30
         * items the last index is 29, so only newPosition 29 submits. An empty list gives -1,
         * which no position matches.
         */
        @JvmStatic
        fun onCardPositionChanged(
            activity: MovieRecommendationActivity,
            newPosition: Int
        ) {
            Log.d("472__",newPosition.toString() + " " + (activity.recommendQuestionsItemList.size - 1).toString())

            if (newPosition == activity.recommendQuestionsItemList.size - 1) {
                activity.submitRecommendations()
            }
        }
    }

    /**
     * The order matters: views are bound before setContentView, the ViewModel exists before its
     * loading flag is toggled, and the manager and list exist before any observer can deliver
     * data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate layout and bind its views; a missing required view ends in the exception below
        val view = layoutInflater.inflate(2131558457, null, false)
        // Each lookup first records its id in missingId, so the exception thrown after a failed
        // lookup names the view that was not found.
        var missingId = 0
        val boundViews: FavouritesBinding? = run bindViews@{
            missingId = 2131362170
            val cardStackView = ViewBindings.findChildViewById<CardStackView>(view, 2131362170) ?: return@bindViews null
            missingId = 2131362343
            val superLikeIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362343) ?: return@bindViews null
            missingId = 2131362482
            val rightIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362482) ?: return@bindViews null
            missingId = 2131362628
            ViewBindings.findChildViewById<TextView>(view, 2131362628) ?: return@bindViews null
            missingId = 2131362814
            val leftIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362814) ?: return@bindViews null
            missingId = 2131362955
            val loadingText = ViewBindings.findChildViewById<TextView>(view, 2131362955) ?: return@bindViews null
            missingId = 2131362956
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362956) ?: return@bindViews null
            missingId = 2131363112
            val replayButton = ViewBindings.findChildViewById<ImageView>(view, 2131363112) ?: return@bindViews null
            // The inflated root is cast directly, so the layout's top view must be a
            // ConstraintLayout or this throws ClassCastException.
            val root = view as ConstraintLayout
            missingId = 2131363246
            ViewBindings.findChildViewById<TextView>(view, 2131363246) ?: return@bindViews null
            missingId = 2131363529
            val skipButton = ViewBindings.findChildViewById<TextView>(view, 2131363529) ?: return@bindViews null
            missingId = 2131363684
            ViewBindings.findChildViewById<RelativeLayout>(view, 2131363684) ?: return@bindViews null
            missingId = 2131363685
            ViewBindings.findChildViewById<TextView>(view, 2131363685) ?: return@bindViews null
            missingId = 2131363686
            val backButton = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363686) ?: return@bindViews null
            missingId = 2131363687
            val countText = ViewBindings.findChildViewById<TextView>(view, 2131363687) ?: return@bindViews null
            FavouritesBinding(
                root, cardStackView, superLikeIcon, rightIcon, leftIcon,
                loadingText, progressBar, replayButton, skipButton, backButton, countText
            )
        }
        binding = boundViews
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        setContentView(view)
        (binding.progressBar as ProgressBar).visibility = View.VISIBLE
        binding.cardStackView.visibility = View.GONE
        (binding.loadingText as TextView).visibility = View.VISIBLE
        movieSelectedResponseList = ArrayList()
        MovieSelectedResponse()
        selectedMoviesPostResponse = SelectedMoviesPostResponse()

        // Init helpers; the shared preferences wrapper is a lazily created singleton
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        movieRecommendationViewModel = ViewModelProvider(this)[RecommendationViewModel::class.java]
        recommendQuestionsItemList = ArrayList()

        (binding.backButton as RelativeLayout).setOnClickListener(MovieRecommendationClickListener(this, 0))

        // Setup card stack
        manager = CardStackLayoutManager(
            this,
            TaggedDelegate(this, 28),
        )
        // Inverts the current boolean, so observers of loading see a change. value!! throws
        // NullPointerException if the flag holds no value yet.
        movieRecommendationViewModel.loading.apply {
            setValue(!value!!)
        }

        movieRecommendationViewModel.loadingState.observe(this, MovieRecommendationObserver(this, 1))

        movieRecommendationViewModel.moviesData.observe(this, MovieRecommendationObserver(this, 2))

        (binding.countText as TextView).text = questionCount.toString()

        // setup ui
        (binding.leftIcon as ImageView).setOnClickListener(MovieRecommendationClickListener(this, 1))
        (binding.rightIcon as ImageView).setOnClickListener(MovieRecommendationClickListener(this, 2))
        (binding.superLikeIcon as ImageView).setOnClickListener(MovieRecommendationClickListener(this, 3))
        (binding.replayButton as ImageView).setOnClickListener(MovieRecommendationClickListener(this, 4))
        (binding.skipButton as TextView).setOnClickListener(MovieRecommendationClickListener(this, 5))



    }

    /**
     * Removes every queued message and callback so nothing posted to either handler runs after the
     * activity is gone.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        delayHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Sets a slow, accelerating leftward animation, then scrolls one position past the top card.
     * The card stack layout manager plays that scroll as a swipe. Example: topPosition 4 scrolls
     * to 5.
     */
    fun swipeLeft() {
        val setting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Left)
            .setDuration(Duration.Slow.duration)
            .setInterpolator(AccelerateInterpolator())
            .build()

        manager.setSwipeAnimationSetting(setting)

        // Move the stack past the current top card
        val recyclerView: RecyclerView = binding.cardStackView
        // The check guards the cast. If the view's layout manager is not a CardStackLayoutManager,
        // nothing moves.
        if (recyclerView.getLayoutManager() is CardStackLayoutManager) {
            recyclerView.smoothScrollToPosition((recyclerView.getLayoutManager() as CardStackLayoutManager).topPosition + 1)
        }
    }

    /**
     * Same as swipeLeft but to the right. The animation setting must be set before the scroll so
     * the swipe uses this direction.
     */
    fun swipeRight() {
        val setting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Right)
            .setDuration(Duration.Slow.duration)
            .setInterpolator(AccelerateInterpolator())
            .build()

        manager.setSwipeAnimationSetting(setting)

        // Move the stack past the current top card
        val recyclerView: RecyclerView = binding.cardStackView
        if (recyclerView.getLayoutManager() is CardStackLayoutManager) {
            recyclerView.smoothScrollToPosition((recyclerView.getLayoutManager() as CardStackLayoutManager).topPosition + 1)
        }
    }


    /**
     * Builds and sends the results, then leaves the screen. Pending mainHandler work is cleared
     * first so no queued task runs while this submits.
     */
    fun submitRecommendations() {
        mainHandler.removeCallbacksAndMessages(null)

        try {
            // The id comes from the first item's userId. An empty list leaves the id as it was.
            if (recommendQuestionsItemList.size > 0) {
                selectedMoviesPostResponse.id = recommendQuestionsItemList[0].userId
            }
            selectedMoviesPostResponse.appVersion = sharedPrefUtil.getString("APPVERSION")!!
            selectedMoviesPostResponse.osPlatform = "android"
            selectedMoviesPostResponse.packageId = "movies.old.watched.free"
            selectedMoviesPostResponse.respons = movieSelectedResponseList
            selectedMoviesPostResponse.userId = sharedPrefUtil.getString("USER_ID")!!
            selectedMoviesPostResponse.countryCode = sharedPrefUtil.getString("COUNTRYCODE")!!
        } catch (e: Exception) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e)
                selectedMoviesPostResponse.id = ""
                selectedMoviesPostResponse.appVersion = sharedPrefUtil.getString("APPVERSION")!!
                selectedMoviesPostResponse.osPlatform = "android"
                selectedMoviesPostResponse.packageId = "movies.old.watched.free"
                selectedMoviesPostResponse.respons = movieSelectedResponseList
                selectedMoviesPostResponse.userId = sharedPrefUtil.getString("USER_ID")!!
                selectedMoviesPostResponse.countryCode = sharedPrefUtil.preferences!!.getString("COUNTRYCODE", "US")!!
            } catch (nullPointerException: Exception) {
                FirebaseCrashlytics.getInstance().recordException(nullPointerException)
                nullPointerException.printStackTrace()
            }
            e.printStackTrace()
        }

        // Stores false under "show_login_page_again" before the requests start.
        sharedPrefUtil.putBoolean("show_login_page_again", false)

        val deviceInfo = DeviceInfo(this)
        userDetails.run {
            setDeviceId(sharedPrefUtil.getString("USER_ID"))
            setCountry(sharedPrefUtil.getString("COUNTRY"))
            setCity(sharedPrefUtil.getString("CITY"))
            setIsp(sharedPrefUtil.getString("ISP"))
            setIpAddress(sharedPrefUtil.getString("IP_ADDRESS"))
            setEmailIds(deviceInfo.accountNames)
            setAdId(deviceInfo.advertisingId)
            setOperator(deviceInfo.carrierName)
            setDeviceOs(DeviceInfo.getOsVersion())
            setDeviceModel(DeviceInfo.getDeviceName())
            setUserLanguage(sharedPrefUtil.getString("languages"))

            // A stored FCM token is used when present; otherwise getFcmToken supplies it.
            if (sharedPrefUtil.getString("FCM_TOKEN") != null) {
                userDetails.setFcmToken(sharedPrefUtil.getString("FCM_TOKEN"))
            } else {
                setFcmToken(getFcmToken())
            }

            setApp_version(sharedPrefUtil.getString("APPVERSION"))
            setPackage_id("movies.old.watched.free")
            setOs_platform("android")
            setUser_id(sharedPrefUtil.getString("USER_ID"))
            setLoginMethod(sharedPrefUtil.getString("login_method"))
            setUsername(sharedPrefUtil.getString("username"))
            // setEmailIds is called a second time here, now with a one-element list of the stored
            // "usermail" value.
            setEmailIds(ArrayUtils.toList(arrayOf(sharedPrefUtil.getString("usermail"))))
            setOttSelected(sharedPrefUtil.getString("selected_ott"))
            // "selected_ott" holds the provider list text that OttSelectActivity stores.
            setGenreSelected(sharedPrefUtil.getString("genres"))
            setUserProfilePhoto(sharedPrefUtil.getString("user_profile_photo_url"))
        }

        val createUserViewModel = movieRecommendationViewModel
        Log.d("ABC_V_createUser ", "v2/createUser")
        // A new API client is created and set on AppContext before each request source is built.
        AppContext.apiClient = ApiClientFactory.create()
        // Assigning createUserSource hands the user record to the view model under tag 1. Its
        // response is then observed with observer tag 0.
        createUserViewModel.createUserSource = NetworkStatusLiveData(userDetails, createUserViewModel, 1)
        movieRecommendationViewModel.createUserApiResponse.observe(this, MovieRecommendationObserver(this, 0))
        movieRecommendationViewModel.postResult.observe(this, EventObserver(12))

        val postViewModel = movieRecommendationViewModel
        val postResponse = selectedMoviesPostResponse
        Log.d("ABC_V_postRecom ", "v2/postUserRecommendationData")
        AppContext.apiClient = ApiClientFactory.create()
        // The post payload goes to the view model under tag 8. Its response is observed with
        // observer tag 3.
        postViewModel.postRecommendationSource = NetworkStatusLiveData(postResponse, postViewModel, 8)
        movieRecommendationViewModel.postMoviesDataApiResponse.observe(this, MovieRecommendationObserver(this, 3))
        movieRecommendationViewModel.postStatus.observe(this, EventObserver(12))

        val bundle = Bundle()
        bundle.putString("timeSpent", timeSpentSeconds.toString())
        // Totals count one fewer than the list size. Example: 30 items with 10 liked, 8 not liked
        // and 2 super-liked give totalMoviesShown 29 and countOfMoviesNotSeen 29 - 20 = 9.
        bundle.putString("totalMoviesShown", (recommendQuestionsItemList.size - 1).toString())
        bundle.putString("countOfMoviesLiked", countOfMoviesLiked.toString())
        bundle.putString("countOfMoviesNotLiked", countOfMoviesNotLiked.toString())
        bundle.putString("countOfMoviesSuperLiked", countOfMoviesSuperLiked.toString())
        bundle.putString(
            "countOfMoviesNotSeen",
            (recommendQuestionsItemList.size - 1 -
                    (countOfMoviesLiked + countOfMoviesNotLiked + countOfMoviesSuperLiked)).toString()
        )
        AnalyticsLogger.logEvent("InterestPage", false, bundle)

        Toast.makeText(
            this,
            "Feed personalized succesfully.\nTo further improve your feed, open hamburger menu and select Improve Recommendations.",
            Toast.LENGTH_LONG
        ).show()
        // Opens the home screen and finishes this one, so back does not return to the
        // questionnaire. Observers registered above are tied to this activity's lifecycle.
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }



    // Getter calls as their callers write them.
    @JvmName("movieRecommendationViewModelRef")
    fun getMovieRecommendationViewModel() = movieRecommendationViewModel
    @JvmName("delayHandlerRef")
    fun getDelayHandler() = delayHandler
    /**
     * Returns the same list, typed with nullable elements. The cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("recommendQuestionsItemListRef")
    fun getRecommendQuestionsItemList() = recommendQuestionsItemList as ArrayList<RecommendQuestionsItem?>
    @Suppress("UNCHECKED_CAST")
    @JvmName("recommendQuestionsItemListSet")
    fun setRecommendQuestionsItemList(items: ArrayList<RecommendQuestionsItem?>) {
        recommendQuestionsItemList = items as ArrayList<RecommendQuestionsItem>
    }
    @JvmName("cardStackLayoutManagerRef")
    fun getCardStackLayoutManager() = manager
    // The card adapter as the observer names it.
    var cardStackAdapter: RecommendQuestionsAdapter
        get() = cardAdapter
        set(value) { cardAdapter = value }
}
