/*
 * Builds the home screen feed. The feed comes from a JSON cache file in the app's files directory
 * when that file exists; otherwise the view model is asked to load, and a Lottie loader shows
 * meanwhile. View-model LiveData values go to HomeFragmentCallback instances that hold this
 * fragment and work through its public fields. setupAdapter creates the RecyclerView adapter only
 * when both dataReady and resumeReady are true, merging news posts and marker rows into
 * homeResponse. When a preference flag is set, a single IP lookup request is sent, and
 * sendUserDetails logs user fields to the analytics tracker.
 */
package com.pellenex.freelivetv.movies.ui.home

import app.adapters.HomePageAdapter
import app.alerts.AlerterFactory
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.android.volley.Cache
import com.android.volley.Network
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.JsonObjectRequest
import com.google.firebase.messaging.s_2
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.App
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.Posts
import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.models.UserDetails
import com.pellenex.freelivetv.movies.models.homie.HomieItem
import com.pellenex.freelivetv.movies.ui.HomeActivity
import app.feed.ItemClickListener
import app.home2.HomeFragmentCallback
import app.home2.HomeScrollListener
import app.home2.HomeViewModel
import app.home2.IpDetailsListener
import app.home2.LoadMoreListener
import homepage.PostsTypeToken
import app.games.RemoteConfigAdsTypeToken
import listeners.AccessTokenListener
import app.prefs.SharedPrefUtil
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader

class HomeFragment : Fragment(), AccessTokenListener {

    val logTag: String = "HomeFragment"
    lateinit var homeViewModel: HomeViewModel
    lateinit var homePageParentAdapter: HomePageAdapter

    /**
     * Set in onViewCreated and cleared in onDestroyView, so any binding!! access after the view is
     * destroyed throws.
     */
    var binding: s_2? = null
    lateinit var sharedPrefUtil: SharedPrefUtil

    //pagination
    var pageNumber = 1

    /**
     * Replaced by the latestNews observer; setupAdapter turns each post into a HomieItem.
     */
    var latestNewsPost: ArrayList<Posts> = ArrayList<Posts>()
    lateinit var tokenResponse: TokenResponse
    lateinit var homeResponse: ArrayList<HomieItem>

    var pendingRefresh = false
    /**
     * dataReady and resumeReady together gate setupAdapter; both must be true, and setupAdapter
     * clears them after building the adapter.
     */
    var dataReady = false
    var jsonCache = ""
    val gson = Gson()
    var resumeReady = false

    /**
     * Index at which setupAdapter inserts the native-ad row; it is set back to 1 after each
     * insert.
     */
    var nativeAdPosition = 1

    var paused = false
    var scrollListener: LoadMoreListener? = null

    /**
     * Exists only while a view exists and only if the IP lookup ran; onDestroyView stops it and
     * drops the reference.
     */
    var requestQueue: RequestQueue? = null

    var sessionRatingRemoved = false

    //IP Details
    val userDetails: UserDetails = UserDetails()

    override fun onRefresh() {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * Stopping the queue halts its dispatchers, so the IP request is not processed after the view
     * is gone.
     */
    override fun onDestroyView() {
        binding = null
        requestQueue?.stop()
        requestQueue = null
        super.onDestroyView()
    }

    /**
     * The property already produces a JVM getter named getSharedPrefUtil, so this explicit getter
     * needs another JVM name to avoid a signature clash.
     */
    @JvmName("sharedPrefUtilOf")
    fun getSharedPrefUtil(): SharedPrefUtil {
        return sharedPrefUtil
    }

    /**
     * Same clash as above for homeResponse; reading it before loadHomeData assigns it throws
     * UninitializedPropertyAccessException.
     */
    @JvmName("homeResponseOf")
    fun getHomeResponse(): ArrayList<HomieItem> {
        return homeResponse
    }

    // Cache file name
    val cacheFileName: String = "home_frag_cache.json"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing child view throws with its resource name, so the binding is only built with
        // all four views present.
        val clickLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362088)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362088)
            )
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362636)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362636)
            )
        val loader = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362876)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362876)
            )
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363312)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363312)
            )
        view as RelativeLayout
        binding = s_2(clickLayout, recyclerView, loader, progressBar, 25)

        // Lazily creates the shared preferences singleton
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!

        // The flag is cleared before the request is sent, so the lookup is not repeated on later
        // view creations, whether or not it succeeds.
        if (sharedPrefUtil.preferences!!.getBoolean("fetchIpDetails", false)) {
            sharedPrefUtil.setBoolean("fetchIpDetails", false)
            val cache: Cache =
                DiskBasedCache(requireActivity().cacheDir, 1024 * 1024)
            val network: Network = BasicNetwork(HurlStack())
            requestQueue = RequestQueue(cache, network)
            requestQueue!!.start()

            // The same listener class takes both the success and the error callback, as two
            // separate instances.
            val listener = IpDetailsListener(this)
            val errorListener = IpDetailsListener(this)
            val request = JsonObjectRequest(
                Request.Method.GET, "http://ip-api.com/json",
                null, listener, errorListener
            )
            requestQueue!!.add(request)
        }

        if (context != null) {
            (requireActivity().application as App)
        }

        // Read once per view creation; setupAdapter skips the rating row when it is true.
        sessionRatingRemoved = sharedPrefUtil.preferences!!.getBoolean(
            "remove_session_rating"
            , false
        )

        //Show loader
        (binding!!.f as LottieAnimationView).visibility = View.VISIBLE

        /*Native Ads*/
        try {
            // A missing or malformed remote_config_ads string is caught and only printed, so view
            // setup continues.
            val response =
                sharedPrefUtil.getString("remote_config_ads")
            val remoteConfigAdsModel: RemoteConfigAdsModel = gson.fromJson(
                response, RemoteConfigAdsTypeToken().type
            )
            remoteConfigAdsModel.native_rectangle_2

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Set LayoutManager
        val layoutManager: LinearLayoutManager =
            LinearLayoutManager(requireActivity())
        (binding!!.d as RecyclerView).layoutManager = layoutManager

        homeViewModel =
            ViewModelProvider(this)[HomeViewModel::class.java]

        // On first creation this requests page 1, since pageNumber starts at 1.
        homeViewModel.updatePage(pageNumber)

        //Home Data observing
        homeViewModel.latestNews.observe(viewLifecycleOwner) { value ->
            value as ArrayList<Posts>

            // The old list is cleared only when a different list arrives; if the same instance
            // came back, clear would empty the new data too.
            if (latestNewsPost !== value) latestNewsPost.clear()
            latestNewsPost = value

        }

        homeViewModel.homeScreen.observe(viewLifecycleOwner) { value ->
            value as TokenResponse
            tokenResponse = value
        }

        // Builds filesDir/home_frag_cache.json, the same file that openFileInput(cacheFileName)
        // reads.
        val fullPath = StringBuilder().append(requireActivity().filesDir.absolutePath).append("/")
            .append(cacheFileName).toString()

        // With no cache file, or when reading or parsing it throws, the fragment falls back to
        // toggleLoading and keeps the loader visible.
        if (File(fullPath).exists()) {
            try {
                loadHomeData(readJsonFromCache())
            } catch (e: Exception) {
                homeViewModel.toggleLoading()
                (binding!!.f as LottieAnimationView).visibility = View.VISIBLE
            }
        } else {
            homeViewModel.toggleLoading()
            (binding!!.f as LottieAnimationView).visibility = View.VISIBLE
        }

        //Home Page Observing
        homeViewModel.pageState.observe(viewLifecycleOwner) { value ->
            HomeFragmentCallback(this, 3).invoke(value)

        }

        // Each emission creates a new HomeFragmentCallback with this fragment and a distinct int,
        // then invokes it with the value. The observers are tied to viewLifecycleOwner, so they
        // stop when the view is destroyed.
        homeViewModel.pageResult.observe(viewLifecycleOwner) { value ->
            HomeFragmentCallback(this, 4).invoke(value)
        }

        homeViewModel.loadingState.observe(viewLifecycleOwner) { value ->
            HomeFragmentCallback(this, 5).invoke(value)
        }

        homeViewModel.bannerData.observe(viewLifecycleOwner) { value ->
            HomeFragmentCallback(this, 6).invoke(value)
        }

        homeViewModel.errorTypes.observe(viewLifecycleOwner) { value ->
            HomeFragmentCallback(this, 7).invoke(value)
        }

        (binding!!.c as LinearLayout).setOnClickListener(
            ItemClickListener(18, layoutManager, this)
        )

        try {
            // The null check keeps a second LoadMoreListener from being added while one is held.
            if (scrollListener == null) {
                scrollListener = LoadMoreListener(
                    0,
                    layoutManager,
                    this
                )
                (binding!!.d as RecyclerView).addOnScrollListener(scrollListener!!)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

        (binding!!.d as RecyclerView).addOnScrollListener(
            HomeScrollListener(
                this
            )
        )
        // Because the reference is cleared here, the null check passes again on the next
        // onViewCreated and a listener is added to that new RecyclerView.
        scrollListener = null
    }

    /**
     * Returns the cache file's text, or null on IOException; use closes the reader even if a read
     * fails.
     */
    private fun readJsonFromCache(): String? {
        var jsonString: String? = null

        try {
            val inputStream = requireActivity().openFileInput(cacheFileName)
            val inputStreamReader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(inputStreamReader)
            val stringBuilder = StringBuilder()
            var line: String?
            bufferedReader.use {
                // readLine strips line terminators, so the lines are joined with no separators;
                // JSON treats newlines outside strings as whitespace.
                while ((bufferedReader.readLine().also { line = it }) != null) {
                    stringBuilder.append(line)
                }
            }
            jsonString = stringBuilder.toString()
        } catch (e: IOException) {
            // An unreadable cache yields null
        }

        return jsonString
    }

    override fun onResume() {
        super.onResume()
        // context is null when the fragment is not attached, so requireActivity would throw.
        if (context == null) return
        // When the app marks "home" as pending, the mark is cleared and a page is requested. The
        // post-increment passes the current number, so with pageNumber 1, page 1 is requested and
        // pageNumber becomes 2.
        if (((requireActivity().application as App).isPending("home"))) {
            (requireActivity().application as App).clearPending("home")
            homeViewModel.toggleLoading()
            homeViewModel.updatePage(pageNumber++)
            resumeReady = true
        }
    }

    /**
     * Hides the loader, parses jsonData into homeResponse and sets both gate flags, so the
     * setupAdapter call here always builds the adapter.
     */
    fun loadHomeData(jsonData: String?) {
        (binding!!.f as LottieAnimationView).visibility = View.GONE
        val data = gson.fromJson<ArrayList<HomieItem>>(
            jsonData,
            PostsTypeToken().type

        )
        homeResponse = data
        dataReady = true
        resumeReady = true
        setupAdapter()

        homeViewModel.toggleLoading()
    }

    /**
     * Example with 5 cached items and 2 news posts: appending gives 7 items and the rating row at
     * index 3 gives 8. The adapter is then set, the ad row at index 1 gives 9, and the instaTab
     * row at index 3 gives 10. Each add(3, …) throws IndexOutOfBoundsException if fewer than three
     * items are present.
     */
    fun setupAdapter() {

        if (dataReady && resumeReady) {

            for (posts in latestNewsPost) {
                val homieItem = HomieItem()
                homieItem.latestNews = posts
                getHomeResponse().add(homieItem)
            }

            if (!sessionRatingRemoved) {
                getHomeResponse().add(
                    3,
                    HomieItem(ratingBar = true)
                )
            }

            homePageParentAdapter =
                HomePageAdapter(
                    requireActivity(), getHomeResponse(), requireActivity() as HomeActivity,
                    lifecycle
                )

            (binding!!.d as RecyclerView).adapter = homePageParentAdapter
            // Clearing both flags makes a second call do nothing until loadHomeData or onResume
            // sets them again.
            dataReady = false
            resumeReady = false

            getHomeResponse().add(
                nativeAdPosition,
                HomieItem(nativeAdString = "MaxAd")
            )
            nativeAdPosition = 1
            getHomeResponse().add(3, HomieItem(instaTab = true))

        }
    }

    /**
     * Collects the user's details and stored preferences into one map and sends it as a single
     * analytics event.
     */
    fun sendUserDetails(userDetails: UserDetails) {
        val logMip = HashMap<String, Any>()
        logMip["country"] = userDetails.country
        logMip["city"] = userDetails.city
        logMip["isp"] = userDetails.isp
        logMip["package_id"] = userDetails.package_id
        logMip["user_id"] = userDetails.user_id
        logMip["languages"] = userDetails.userLanguage
        logMip["loggedIn"] =
            sharedPrefUtil.preferences!!.getBoolean("is_user_logged_in", false)
        // A missing getString result is logged as an empty string.
        logMip["name"] = sharedPrefUtil.getString("username") ?: ""
        logMip["email"] = sharedPrefUtil.getString("usermail") ?: ""
        logMip["subscribedPlatforms"] = sharedPrefUtil.getString("genres") ?: ""
        logMip["likedGenres"] = sharedPrefUtil.getString("selected_ott") ?: ""

        try {
            // When getInstance returns null, the safe call skips logging, and any exception from
            // the tracker is only printed.
            val usageTracker = AnalyticsTracker.getInstance(requireContext())
            usageTracker?.logEvent(logMip)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Drops the answered rating row (HomeActivity.rateDialogClicked). */
    fun hideRateDialog() = removeHomeItem()

    /**
     * The adapter read happens outside the try, so calling this before setupAdapter has created
     * the adapter throws. Nothing happens while AlerterFactory.itemPosition is null.
     */
    fun removeHomeItem() {
        val adapter = homePageParentAdapter
        try {
            if (AlerterFactory.itemPosition != null) {
                adapter.items.removeAt(AlerterFactory.itemPosition!!)
                adapter.notifyItemRemoved(AlerterFactory.itemPosition!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // What HomeFragmentCallback reads and writes: the last error text, the latest news posts of
    // the current page, and the context the cache file and the alert use.
    var pendingJson = ""

    /**
     * Setting this replaces the latestNewsPost reference; the list itself is not copied.
     */
    var postsList: ArrayList<Posts>
        get() = latestNewsPost
        set(value) {
            latestNewsPost = value
        }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    fun requireAppContext(): FragmentActivity = requireActivity()
}
