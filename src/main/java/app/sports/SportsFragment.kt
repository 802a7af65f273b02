/*
 * Shows sports posts and the publishers behind them in two recyclers, filled first from a cached
 * JSON file in the app's files directory, or else by asking the view model to load. onViewCreated
 * builds the binding, reads ad settings from shared preferences, wires both adapters and observes
 * the view model's LiveData through ResponseObserver instances. loadSportsJson parses the posts,
 * collects their publishers and rebuilds the adapters, while showAds mixes native ad slots into
 * the posts list once the ad flags allow it. sportsPosts, publishers and the postsReady and
 * adsPending flags are shared between these paths, and onViewCreated must run first because
 * adsHandler and sportsViewModel are lateinit.
 */
package app.sports

import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapters.MixedPostsAdapter
import app.adapters.PublisherAdapter
import app.binding.FragmentSportsBinding
import listeners.AccessTokenListener
import app.prefs.SharedPrefUtil
import ads.adapters.NativeAdAdapters
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pellenex.freelivetv.movies.App
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.Publisher
import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel
import com.pellenex.freelivetv.movies.models.SportsResponse
import com.pellenex.freelivetv.movies.models.TokenResponse
import me.relex.circleindicator.CircleIndicator
import perf.logging.AdManager
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type

class SportsFragment : Fragment(), AccessTokenListener {
    /**
     * Assigned in onViewCreated; loadSportsJson and onResume call toggleLoading on it to start a
     * request.
     */
    lateinit var sportsViewModel: SportsViewModel
    private lateinit var sportsPubsAdapter: PublisherAdapter
    lateinit var sportsPostAdapter: MixedPostsAdapter
    var initialized = false
    lateinit var sharedPrefUtil: SharedPrefUtil
    lateinit var tokenResponse: TokenResponse
    private val tag = "SportsFragment"
    /**
     * Null until loadSportsJson or the sportsTabResponse setter assigns it, so reading
     * sportsTabResponse before then throws.
     */
    private var sportsResponses: ArrayList<SportsResponse>? = null
    /**
     * Created in onViewCreated; onPause clears it, which cancels any pending ad refresh.
     */
    private lateinit var adsHandler: Handler
    /**
     * Set when the fragment becomes visible and cleared once ads are built, so ads are rebuilt
     * once per visibility change.
     */
    private var adsPending = false
    /**
     * showAds needs this set before it does anything, and the ad path clears it again.
     */
    var postsReady = false
    /**
     * Shared with PublisherAdapter; loadSportsJson clears and refills it in place rather than
     * replacing it.
     */
    val publishers = ArrayList<Publisher>()
    val gson = Gson()
    /**
     * loadSportsJson replaces this list with a new one, so any adapter built on the old list has
     * to be recreated.
     */
    var sportsPosts = ArrayList<SportsResponse>()
    var lastMessage = ""
    /**
     * Overwritten from the remote config in onViewCreated; stays true if that config cannot be
     * parsed.
     */
    private var nativeAdsEnabled = true
    private val adsList = ArrayList<String>()
    /**
     * Milliseconds; onViewCreated replaces it with the "ad_refresh_timeout" preference, which is 0
     * when the key is absent, so the refresh task is then posted with no delay.
     */
    private var adRefreshTimeout = 60000
    val cacheFileName = "sports_frag_cache.json"
    /**
     * Only filled when an activity is attached in onViewCreated; showAds adds ad slots only while
     * it is non-null.
     */
    private var adManager: AdManager? = null
    /**
     * Non-null only between onViewCreated and onDestroyView; every binding!! outside that window
     * throws.
     */
    var binding: FragmentSportsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; onViewCreated looks up the views and builds
        // the binding itself.
        return inflater.inflate(R.layout.fragment_sports, container, false)
    }

    override fun onDestroyView() {
        // Dropping the binding makes setUserVisibleHint skip showAds until a new view exists.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // A null token removes every posted runnable, including the repeating SportsRefreshTask.
        adsHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        Log.d("666__", "onResume")
        activity?.let {
            // Marking the tab refreshed first makes this fire once per refresh request;
            // toggleLoading then flips loadingState, which drives the view model's request.
            if ((requireActivity().application as App).shouldRefresh("sports")) {
                (requireActivity().application as App).markRefreshed("sports")
                sportsViewModel.toggleLoading()
            }
        }
    }

    override fun onRefresh() {

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // If the view exists, ads are tried now; otherwise the flag waits for a later showAds
            // call.
            adsPending = true
            binding?.let {
                showAds()
            }
        }
    }

    /**
     * Takes the cached JSON text; malformed JSON makes Gson throw, which the caller in
     * onViewCreated catches to fall back to loading from the view model.
     */
    fun loadSportsJson(response: String?) {
        val localTag = tag
        binding!!.pb.visibility = View.GONE
        // The TypeToken keeps the generic element type, so Gson builds SportsResponse objects
        // instead of plain maps.
        val collectionType = object : TypeToken<ArrayList<SportsResponse>>() {}.type
        val tempData = gson.fromJson<ArrayList<SportsResponse>>(response, collectionType)
        sportsPosts = tempData
        sportsResponses = sportsPosts
        // A new adapter is needed because sportsPosts is now a different list object.
        sportsPostAdapter = MixedPostsAdapter(requireActivity(), sportsPosts, lifecycle)
        binding!!.postsRecycler.adapter = sportsPostAdapter
        binding!!.postsLayout.visibility = View.VISIBLE
        sportsPostAdapter.notifyDataSetChanged()
        val sz = sportsPosts.size
        publishers.clear()
        // A post without a publisher throws at !!, is logged and skipped, and duplicates are kept;
        // e.g. five posts, one lacking a publisher and two sharing one, give four entries.
        for (i in 0 until sz) {
            try {
                Log.e(localTag, "onViewCreated: ${sportsPosts[i].publisher!!.username}")
                publishers.add(sportsPosts[i].publisher!!)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(localTag, "onViewCreated: $Unit")
            }
        }
        setupAdapters()
        // Flips loadingState so fresh data is requested after the cached copy is shown.
        sportsViewModel.toggleLoading()
    }

    // SportsRefreshTask(this, 5), posted every adRefreshTimeout ms: the ad refresh.
    fun loadContent() = showAds()

    /**
     * The ad path runs only when native ads are enabled, posts are ready and ads are pending. It
     * schedules the next refresh, fills adsList and hands it with the posts to NativeAdAdapters.
     * Otherwise, with posts ready, it just reattaches the posts adapter.
     */
    fun showAds() {
        Log.d("777__", "Sports ${postsReady} ${adsPending}")
        @Suppress("NAME_SHADOWING")
        if (nativeAdsEnabled && postsReady && adsPending) {
            // Posted before the ads are built; SportsRefreshTask calls back into loadContent, and
            // onPause cancels it.
            adsHandler.postDelayed(SportsRefreshTask(this, 5), adRefreshTimeout.toLong())
            var i = 1
            val adsList = adsList
            adsList.clear()
            // i runs from 1 to 5, giving five ad entries with an ad manager and an empty list
            // without one.
            while (i < 6) {
                if (adManager != null) {
                    try {
                        adsList.add("MaxAd")
                        Log.d("999__", "Adding ad no: $i")
                    } catch (e: Exception) {
                        try {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                i++
            }
            NativeAdAdapters.setupRecyclerAds(
                activity,
                adsList,
                sportsPosts as ArrayList<Any>,
                binding!!.postsRecycler,
                8,
                null,
                lifecycle
            )
            // Clearing both flags keeps repeated calls from stacking extra refresh tasks until
            // both are set again.
            adsPending = false
            postsReady = false
        } else if (postsReady) {
            // Reading an uninitialized lateinit throws, so the adapter is created here when it has
            // not been yet.
            if (this::sportsPostAdapter.isInitialized) {
                binding!!.postsRecycler.adapter = sportsPostAdapter
            } else {
                sportsPostAdapter = MixedPostsAdapter(requireActivity(), sportsPosts, lifecycle)
                binding!!.postsRecycler.adapter = sportsPostAdapter
            }
        }
    }

    /**
     * Rebinds both recyclers to fresh adapters over the current publishers and sportsPosts lists
     * and makes both sections visible.
     */
    fun setupAdapters() {
        sportsPubsAdapter = PublisherAdapter(requireActivity(), publishers, "Sports")
        binding!!.publishersRecycler.adapter = sportsPubsAdapter
        binding!!.publishersLayout.visibility = View.VISIBLE

        sportsPostAdapter = MixedPostsAdapter(requireActivity(), sportsPosts, lifecycle)
        binding!!.postsRecycler.adapter = sportsPostAdapter
        binding!!.postsLayout.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returning Nothing lets each elvis below yield a non-null view; the exception names the
        // missing resource.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every view of the layout must be present, the first missing one is reported
        view.findViewById<RecyclerView>(2131362181) ?: missingView(2131362181)
        view.findViewById<CircleIndicator>(2131362693) ?: missingView(2131362693)
        val pb = view.findViewById<LottieAnimationView>(R.id.loading_animation) ?: missingView(R.id.loading_animation)
        val motherScroll = view.findViewById<NestedScrollView>(R.id.motherScroll) ?: missingView(R.id.motherScroll)
        view.findViewById<ProgressBar>(2131363312) ?: missingView(2131363312)
        view.findViewById<ViewPager>(2131363535) ?: missingView(2131363535)
        val publishersLayout = view.findViewById<LinearLayout>(2131363563) ?: missingView(2131363563)
        val publishersRecycler = view.findViewById<RecyclerView>(2131363564) ?: missingView(2131363564)
        val postsLayout = view.findViewById<LinearLayout>(2131363565) ?: missingView(2131363565)
        val postsRecycler = view.findViewById<RecyclerView>(2131363566) ?: missingView(2131363566)
        val vChange = view.findViewById<View>(R.id.vChange) ?: missingView(R.id.vChange)
        // Throws ClassCastException if the root of the layout is not a RelativeLayout.
        view as RelativeLayout
        binding = FragmentSportsBinding(
            pb,
            motherScroll,
            publishersLayout,
            publishersRecycler,
            postsLayout,
            postsRecycler,
            vChange
        )
        // Double-checked creation under a class lock keeps a single shared SharedPrefUtil
        // instance.
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        if (activity != null) {
            adManager = (requireActivity().application as App).adManager
        }
        adsHandler = Handler()
        // The !! throws if SharedPrefUtil has no preferences object yet.
        adRefreshTimeout = (sharedPrefUtil.preferences as SharedPreferences?)!!.getInt("ad_refresh_timeout", 0)
        // A config value that fails to parse throws and is caught, leaving nativeAdsEnabled at its
        // previous value.
        try {
            val type: Type = object : TypeToken<RemoteConfigAdsModel>() {}.type
            val remoteConfigAdsModel: RemoteConfigAdsModel = gson.fromJson(sharedPrefUtil.getString("remote_config_ads"), type)
            nativeAdsEnabled = remoteConfigAdsModel.native_rectangle_9
        } catch (e: Exception) {
            e.printStackTrace()
        }

        with(binding!!) {
            // Publishers scroll horizontally; the posts list below scrolls vertically.
            publishersRecycler.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            sportsPubsAdapter = PublisherAdapter(requireActivity(), publishers, "Sports")
            publishersRecycler.adapter = sportsPubsAdapter
        }

        with(binding!!) {
            postsRecycler.layoutManager = LinearLayoutManager(requireActivity())
            sportsPostAdapter = MixedPostsAdapter(requireActivity(), sportsPosts, lifecycle)
            postsRecycler.adapter = sportsPostAdapter
        }

        // Scoped to the fragment, so the same view model outlives a recreated view.
        sportsViewModel = ViewModelProvider(this).get(SportsViewModel::class.java)
        val loginData = LoginData(
            username = "demo_user",
            password = "YOUR_PASSWORD"
        )

        // Each LiveData gets its own ResponseObserver, told apart by an index from 0 to 4.
        sportsViewModel.postsData.observe(viewLifecycleOwner, ResponseObserver(this, 0))
        sportsViewModel.publishersData.observe(viewLifecycleOwner, ResponseObserver(this, 1))

        var cache: String? = null
        // The existence check uses the absolute path in filesDir, and openFileInput reads the same
        // file by name.
        val sportsData = File("${requireActivity().filesDir.absolutePath}/$cacheFileName").apply {
            if (this.exists()) {
                try {
                    try {
                        val fis: FileInputStream? = requireActivity().openFileInput(cacheFileName)
                        val isr = InputStreamReader(fis)
                        val bufferedReader = BufferedReader(isr)
                        val sb = StringBuilder()
                        var line: String?
                        bufferedReader.use {
                            // readLine drops line breaks, which JSON parsing does not need.
                            while (it.readLine().also { line = it } != null) {
                                sb.append(line)
                            }
                        }
                        cache = sb.toString()
                    } catch (ioException: IOException) {
                    }
                    // Any exception from parsing or binding the cache falls through to a network
                    // load with the loader shown.
                    loadSportsJson(cache)
                } catch (e: Exception) {
                    sportsViewModel.toggleLoading()
                    binding!!.pb.visibility = View.VISIBLE
                }
            } else {
                // With no cache, toggleLoading starts the first request while the loader is
                // visible.
                sportsViewModel.toggleLoading()
                binding!!.pb.visibility = View.VISIBLE
            }
        }

        // Observing after toggleLoading still works because switchMap only follows loadingState
        // once observed and then acts on its current value.
        sportsViewModel.loadingVisibility.observe(viewLifecycleOwner, ResponseObserver(this, 2))
        sportsViewModel.errorData.observe(viewLifecycleOwner, ResponseObserver(this, 3))
        val hitRect = Rect()
        binding!!.motherScroll.getHitRect(hitRect)
        binding!!.motherScroll.setOnScrollChangeListener { _: NestedScrollView, _: Int, _: Int, _: Int, _: Int ->
        }
        sportsViewModel.errorTypes.observe(viewLifecycleOwner, ResponseObserver(this, 4))
    }

    // The names ResponseObserver uses: the log tag and the last sports response.
    val TAG: String
        get() = tag

    /**
     * The getter throws while sportsResponses is still null.
     */
    var sportsTabResponse: ArrayList<SportsResponse>
        get() = sportsResponses!!
        set(value) {
            sportsResponses = value
        }
}
