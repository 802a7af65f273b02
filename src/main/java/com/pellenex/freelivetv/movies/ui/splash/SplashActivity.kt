package com.pellenex.freelivetv.movies.ui.splash

import actions.AppAction
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsLogger
import app.auth.ApiClientFactory
import app.core.AppContext
import app.prefs.SharedPrefUtil
import app.remote2.PageLiveData
import app.splash.AdsConfigPrimary
import app.splash.ApiViewModel
import app.splash.SplashCallback
import app.splash.SplashCountDownTimer
import app.splash.SplashDelayedTask
import app.splash.SplashLoadHandler
import app.splash.SplashObserver
import app.splash.fetchOfferings
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.JsonObjectRequest
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity
import com.calvetec.newsfeedsdk.activity.PWACricketTabsActivity
import com.calvetec.newsfeedsdk.activity.PodcastPlayerActivity
import com.calvetec.newsfeedsdk.activity.PostNativeDetailActivity
import com.calvetec.newsfeedsdk.encryption.AuthSocket
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.models.Posts
import com.pellenex.freelivetv.movies.models.Publisher
import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel
import com.pellenex.freelivetv.movies.models.Series
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.models.UserDetails
import com.pellenex.freelivetv.movies.ui.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.AccessTokenListener
import org.json.JSONObject

/**
 * The launcher. It looks up where the device is (the ip-lookup setting), creates the user on the
 * backend and stores its tokens, resolves a deep link, loads the offerings and counts down (with a
 * MAX interstitial when one is ready); once the user request has answered and the countdown is over
 * it opens HomeActivity with the extras it was started with, or the screen a deep link names. On a
 * network error it shows a retry alert whose tap starts the whole sequence again.
 */
class SplashActivity : AppCompatActivity(), AccessTokenListener {
    val TAG = "SplashActivity"
    lateinit var sharedPrefUtil: SharedPrefUtil
    lateinit var splashViewModel: ApiViewModel
    var userDetails = UserDetails()
    lateinit var tokenResponse: TokenResponse
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var splashTimer: CountDownTimer? = null
    @JvmField var interstitialAd: MaxInterstitialAd? = null
    private var requestQueue: RequestQueue? = null

    // Where the start sequence stands
    var deviceInfoRequested = false
    var nativeAdsLoaded = false
    var userRequested = false
    var createUserResponseReceived = false
    @JvmField var isInterstitialWaitOver = false
    var isRemoteConfigReady = false
    @JvmField var isDeepLinkHandled = false
    @JvmField var isNavigationAllowed = true
    @JvmField var isSplashPaused = false
    var isNativeAdEnabled = false
    var languageScreenShown = false
    var adRetryCount = 0

    // What a deep link carries
    var postId = ""
    var isNative = false
    var fileName = ""
    var matchType = ""
    var podcastId = ""
    var matchesMode = ""
    var pendingDeepLink = ""
    lateinit var movieResponseList: ArrayList<Movie>
    lateinit var seriesResponse: Series
    lateinit var publisher: Publisher
    lateinit var postList: Posts

    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        sharedPrefUtil = SharedPrefUtil.getInstance()!!
        // The device id is the backend's user id; the version goes with every request
        if (sharedPrefUtil.getString("USER_ID").isNullOrEmpty()) {
            val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            sharedPrefUtil.putString("USER_ID", deviceId ?: java.util.UUID.randomUUID().toString())
        }
        sharedPrefUtil.putString("APPVERSION", packageManager.getPackageInfo(packageName, 0).versionName ?: "")
        sharedPrefUtil.putBoolean("LAUNCH_FROM_SPLASH", true)

        splashViewModel = ViewModelProvider(this)[ApiViewModel::class.java]
        // Network, timeout and session errors raise the retry alert
        splashViewModel.errorTypes.observe(this, Observer { SplashCallback(this, 5).invoke(it) })
        splashViewModel.createUserData.observe(this, Observer { storeTokens(it) })

        @Suppress("UNCHECKED_CAST")
        (FirebaseMessaging.getInstance().token as Task<Any>).addOnCompleteListener(SplashLoadHandler(this))
        CoroutineScope(Dispatchers.IO).launch { fetchOfferings() }
        fetchRemoteConfig()
    }

    /**
     * Runs the start sequence (again, after a retry): the ip lookup and the ad, each once, then the
     * countdown, with a time limit after which the deep-link wait ends.
     */
    fun fetchRemoteConfig() {
        if (!deviceInfoRequested) {
            deviceInfoRequested = true
            userRequested = false
            requestDeviceInfo()
        }
        if (!nativeAdsLoaded) {
            nativeAdsLoaded = true
            loadInterstitialAd()
        }
        mainHandler.postDelayed(SplashDelayedTask(this, 1), MAX_WAIT)
        splashTimer?.cancel()
        splashTimer = SplashCountDownTimer(this, COUNTDOWN).start()
    }

    private fun requestDeviceInfo() {
        val queue = requestQueue ?: RequestQueue(DiskBasedCache(cacheDir, 1024 * 1024), BasicNetwork(HurlStack())).also {
            it.start()
            requestQueue = it
        }
        val handler = SplashLoadHandler(this)
        @Suppress("UNCHECKED_CAST")
        val request = JsonObjectRequest(Request.Method.GET, ipLookupUrl(), null,
            handler as Response.Listener<JSONObject>, handler)
        queue.add(request)
    }

    // The ip lookup setting, or the backend's machine when its base URL is set
    private fun ipLookupUrl(): String = ApiClientFactory.serviceUrl(getString(R.string.ip_lookup_url), "json")

    private fun loadInterstitialAd() {
        val config = sharedPrefUtil.getString("remote_config_ads")
        val adsConfig: RemoteConfigAdsModel? = if (config == null) null else
            runCatching { Gson().fromJson<RemoteConfigAdsModel>(config, AdsConfigPrimary().type) }.getOrNull()
        if (AppLovinSdk.getInstance(this).isInitialized && sharedPrefUtil.getBoolean("SHOW_ADS", true) &&
            adsConfig?.interstitial_1 != false
        ) {
            interstitialAd = MaxInterstitialAd(getString(R.string.splash_interstitial_id), this)
            interstitialAd!!.loadAd()
        }
    }

    /** Called by ApiViewModel.createUser once the user request can be observed. */
    override fun onAccessToken() {
        userRequested = true
        splashViewModel.createUserApiResponse.observe(this, Observer { SplashCallback(this, 2).invoke(it) })
    }

    // The user request answers with the user's tokens
    private fun storeTokens(body: Any?) {
        val tokens = runCatching { Gson().fromJson(body as String, TokenResponse::class.java) }.getOrNull()
        if (tokens?.access != null) {
            SplashCallback(this, 3).invoke(tokens)
        }
    }

    /**
     * Resolves a Firebase dynamic link that opened the app. When the ip lookup failed, the user
     * request has not gone out yet: it goes now, with what is known about the device.
     */
    fun checkDynamicLink() {
        if (!userRequested) {
            userDetails.deviceId = sharedPrefUtil.getString("USER_ID")
            userDetails.user_id = sharedPrefUtil.getString("USER_ID")
            userDetails.app_version = sharedPrefUtil.getString("APPVERSION")
            userDetails.os_platform = "android"
            splashViewModel.createUser(userDetails, this)
            splashViewModel.createUserData.observe(this, SplashObserver(this, 2))
        }
        if (intent?.data == null) return
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this) { SplashCallback(this, 1).invoke(it) }
            .addOnFailureListener(this, SplashLoadHandler(this))
    }

    fun sendUserInfo() {
        val bundle = Bundle()
        bundle.putString("country", userDetails.country)
        bundle.putString("city", userDetails.city)
        bundle.putString("device_model", userDetails.deviceModel)
        bundle.putString("device_os", userDetails.deviceOs)
        AnalyticsLogger.logEvent("user_info", true, bundle)
    }

    /**
     * Opens the next screen once the user request has answered and the countdown is over, and
     * only once: a deep link that opened its own screen has already cleared isNavigationAllowed.
     */
    fun loadNextScreen() {
        if (!createUserResponseReceived || !isInterstitialWaitOver || !isNavigationAllowed || isFinishing) return
        isNavigationAllowed = false
        mainHandler.removeCallbacksAndMessages(null)
        splashTimer?.cancel()
        val intent = Intent(this, HomeActivity::class.java)
        // What the launcher was started with (a tapped notification's data) goes on to Home
        intent.putExtras(getIntent())
        if (fileName.isNotEmpty()) {
            intent.putExtra("filename", fileName)
            intent.putExtra("matchType", matchType)
        }
        val feedScreen = linkedFeedScreen()
        if (feedScreen != null) {
            // The feed's screens talk to its API, which HomeActivity otherwise starts
            AuthSocket.getInstance().init(applicationContext, getString(R.string.newsfeed_sdk_key), object : AppAction {
                override fun onReady() {
                    startActivity(feedScreen)
                    finish()
                }
            })
            return
        }
        startActivity(intent)
        finish()
    }

    // The news-feed screen a link names: a podcast, a feed post (the native page when is_native
    // is given, as the feed's cards choose) or the cricket matches
    private fun linkedFeedScreen(): Intent? = when {
        podcastId.isNotEmpty() -> Intent(this, PodcastPlayerActivity::class.java).putExtra("post_id", podcastId)
        postId.isNotEmpty() -> Intent(this, if (isNative) PostNativeDetailActivity::class.java else NewsFeedPageActivity::class.java)
            .putExtra("post_id", postId).putExtra("from_app", true)
        matchesMode.isNotEmpty() -> Intent(this, PWACricketTabsActivity::class.java).putExtra("interest", "Cricket")
        else -> null
    }

    override fun onDestroy() {
        splashTimer?.cancel()
        mainHandler.removeCallbacksAndMessages(null)
        requestQueue?.stop()
        super.onDestroy()
    }

    companion object {
        const val COUNTDOWN = 3000L
        const val MAX_WAIT = 10000L

        /**
         * Opens what a shared link names (https://host/<movie|series|publisher|post>/<id>): its
         * details are fetched and the observers open the matching screen.
         */
        @JvmStatic
        fun handleDeepLink(activity: SplashActivity, link: String) {
            val segments = Uri.parse(link).pathSegments
            if (segments.size < 2) return
            val id = segments[1]
            val viewModel = activity.splashViewModel
            AppContext.apiClient = ApiClientFactory.create()
            when (segments[0]) {
                "movie" -> {
                    viewModel.moviesApiResponse = PageLiveData(id, viewModel, 1)
                    viewModel.moviesApiResponse.observe(activity, Observer { SplashCallback(activity, 6).invoke(it) })
                    viewModel.moviesData.observe(activity, Observer { SplashCallback(activity, 7).invoke(it) })
                }
                "series" -> {
                    viewModel.seriesApiResponse = PageLiveData(id, viewModel, 11)
                    viewModel.seriesApiResponse.observe(activity, SplashObserver(activity, 0))
                    viewModel.seriesData.observe(activity, SplashObserver(activity, 1))
                }
                "publisher" -> {
                    viewModel.pubApiResponse = PageLiveData(id, viewModel, 9)
                    viewModel.pubApiResponse.observe(activity, Observer { SplashCallback(activity, 8).invoke(it) })
                    viewModel.publisherData.observe(activity, Observer { SplashCallback(activity, 9).invoke(it) })
                }
                "post" -> {
                    viewModel.postsApiResponse = PageLiveData(id, viewModel, 8)
                    viewModel.postsApiResponse.observe(activity, Observer { SplashCallback(activity, 10).invoke(it) })
                    viewModel.postsData.observe(activity, Observer { SplashCallback(activity, 11).invoke(it) })
                }
                else -> return
            }
            // The countdown no longer opens the home screen
            activity.isDeepLinkHandled = true
        }
    }
}
