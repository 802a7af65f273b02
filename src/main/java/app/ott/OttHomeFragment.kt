/*
 * Shows the OTT home list. When the OTT_AVAILABLE preference is false it only shows a placeholder.
 * Otherwise it first draws the last list saved as private JSON, asks OttViewModel for fresh data
 * and attaches observers. Once data is ready (for a logged-in user, user-specific data too),
 * refreshCache inserts extra rows at fixed positions, builds a new adapter and writes the list
 * back as the next cache. Ads are set up by maybeLoadAds only when showAds, dataReady and
 * adsPending all hold, and it then clears the last two flags. All view access goes through
 * _binding, which exists only while the view does.
 */
package app.ott

import com.pellenex.freelivetv.movies.R
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pellenex.freelivetv.movies.App
import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel
import com.pellenex.freelivetv.movies.models.ott.OttHomeItem
import com.pellenex.freelivetv.movies.models.ottuserspecific.UserSpecificRecommendation
import app.alerts.AlerterFactory
import ads.adapters.NativeAdAdapters
import app.feed2.FeedItemBinding
import app.movies.adapters.OttHomeAdapter
import app.prefs.SharedPrefUtil
import perf.logging.AdManager
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class OttHomeFragment : Fragment() {

    /**
     * Non-null only between onViewCreated and onDestroyView; binding's !! throws outside that
     * window, and each read of binding wraps it in a new OttHomeViews.
     */
    private var _binding: FeedItemBinding? = null
    val binding get() = OttHomeViews(_binding!!)
    lateinit var ottViewModel: OttViewModel
    private lateinit var ottAdapter: OttHomeAdapter
    /**
     * Set by loadOttHome from the cached JSON; reading it before it is assigned throws, and
     * addHomeSections inserts into this same list.
     */
    lateinit var ottHomeResponse: ArrayList<OttHomeItem>
    lateinit var ottUserSpecificRecommendation: UserSpecificRecommendation
    private var isUserLoggedIn: Boolean = false
    private var removeSessionRating: Boolean = false
    /**
     * Public readiness flags: refreshCache needs dataReady, plus userSpecificReady for a logged-in
     * user; maybeLoadAds resets dataReady to false after setting up ads.
     */
    var dataReady: Boolean = false
    var userSpecificReady: Boolean = false
    /**
     * Set only in onHiddenChanged and cleared by maybeLoadAds once ads are set up.
     */
    private var adsPending: Boolean = false
    var wasHiddenBefore: Boolean = false
    private lateinit var adsHandler: Handler
    private lateinit var sharedPrefUtil: SharedPrefUtil
    /**
     * Delay in milliseconds before the rebind posted by maybeLoadAds; onViewCreated replaces it
     * with the ad_refresh_timeout preference, which reads as 0 when unset.
     */
    private var adRefreshTimeout: Int = 60000
    private var adManager: AdManager? = null
    private val cachedItems: ArrayList<OttHomeItem> = ArrayList()
    private val gson = Gson()
    /**
     * Refilled on each ad setup with one entry per slot: five when adManager exists, none when it
     * is null.
     */
    private val maxAdSlots = ArrayList<String>()
    /**
     * Stays true unless the remote config parses and says otherwise.
     */
    private var showAds: Boolean = true
    /**
     * One name for the File check and for openFileInput/openFileOutput, which all resolve inside
     * the app's filesDir.
     */
    private val cacheFileName = "ott_frag_cache.json"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.feed_items, container, false)

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each lookup throws with the resource name if the inflated layout lacks that id, so a
        // missing view fails here rather than at a later cast.
        val target = ViewBindings.findChildViewById<LinearLayout>(view, R.id.target)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.target))
        val data = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.data)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.data))
        val extra = ViewBindings.findChildViewById<RecyclerView>(view, R.id.extra)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.extra))
        view as RelativeLayout
        _binding = FeedItemBinding(target, data, extra, 3)

        // Double-checked creation under the class lock, so concurrent first callers share one
        // instance; the !! below relies on it.
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        ottViewModel = ViewModelProvider(this).get(OttViewModel::class.java)

        isUserLoggedIn = sharedPrefUtil.prefs!!.getBoolean("is_user_logged_in", false)
        removeSessionRating = sharedPrefUtil.prefs!!.getBoolean("remove_session_rating", false)

        // OTT_AVAILABLE defaults to true; when false only the placeholder is shown, and
        // adsHandler, the adapter and the observers are never set up.
        val option = sharedPrefUtil.prefs!!.getBoolean("OTT_AVAILABLE", true)
        if (option) {
            if (activity != null) {
                adManager = (requireActivity().application as App).adManager
            }
            binding.extra.layoutManager = LinearLayoutManager(requireActivity())

            // Handler() binds to the current thread's Looper, the main thread here, so the posted
            // ad rebind runs on it.
            adsHandler = Handler()

            adRefreshTimeout = sharedPrefUtil.prefs!!.getInt("ad_refresh_timeout", 0)

            // If the config is missing or fails to parse, the exception is printed and showAds
            // keeps its default true.
            try {
                val config = sharedPrefUtil.getString("remote_config_ads")
                val response: RemoteConfigAdsModel = gson.fromJson(config, object : TypeToken<RemoteConfigAdsModel?>() {}.type)
                showAds = response.native_rectangle_5
            } catch (e: Exception) {
                e.printStackTrace()
            }

            binding.data.visibility = View.VISIBLE
            val cacheFile = File("${requireActivity().filesDir.absolutePath}/$cacheFileName")
            // With a cache file the list is drawn from it first and loadOttHome still requests
            // fresh data; without one the loader stays on and only a refresh is requested.
            if (cacheFile.exists()) {
                try {
                    var cachedJSON: String? = null
                    try {
                        val inputStream: InputStream = requireActivity().openFileInput(cacheFileName)
                        val streamReader = InputStreamReader(inputStream)
                        val bufferedReader = BufferedReader(streamReader)
                        val stringBuilder = StringBuilder()
                        var receiveString: String? = null
                        bufferedReader.use {
                            // Lines are appended without their line breaks; use closes the reader
                            // and the stream under it.
                            while (bufferedReader.readLine().also { receiveString = it } != null) {
                                stringBuilder.append(receiveString)
                            }
                        }
                        cachedJSON = stringBuilder.toString()
                    } catch (ignored: IOException) { }
                    loadOttHome(cachedJSON)
                } catch (e: Exception) {
                    // Fallback when the cache cannot be used: request fresh data and show the
                    // loader again, since loadOttHome may already have hidden it.
                    ottViewModel.toggleRefreshTrigger()
                    binding.data.visibility = View.VISIBLE
                }
            } else {
                ottViewModel.toggleRefreshTrigger()
                binding.data.visibility = View.VISIBLE
            }
            // OttHomeObserver turns each response into rows: 0 the home response, 1 its rows,
            // 2 the "for you" response, 3 its recommendation, any other value an error.
            ottViewModel.ottHomeLiveData.observe(viewLifecycleOwner, OttHomeObserver(this, 0))
            ottViewModel.genreLiveData.observe(viewLifecycleOwner, OttHomeObserver(this, 1))
            if (isUserLoggedIn) {
                // The !! relies on the trigger's initial false; flipping it gives
                // recommendationLiveData's switchMap a new value to act on once observed.
                ottViewModel.recommendationTrigger.value = !ottViewModel.recommendationTrigger.value!!
                ottViewModel.recommendationLiveData.observe(viewLifecycleOwner, OttHomeObserver(this, 2))
                ottViewModel.userMoviesLiveData.observe(viewLifecycleOwner, OttHomeObserver(this, 3))
            }
            ottViewModel.errorTypes.observe(viewLifecycleOwner, OttHomeObserver(this, 4))
        } else {
            binding.extra.visibility = View.GONE
            binding.data.visibility = View.GONE
            binding.target.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("666__", "onResume")
        // needsRefresh is a per-key flag in App; clearing it before toggling gives one refresh per
        // flag set.
        if (activity != null && (requireActivity().application as App).needsRefresh("ott")) {
            (requireActivity().application as App).clearRefresh("ott")
            // Guards the lateinit view model in case onViewCreated has not assigned it.
            if (!this::ottViewModel.isInitialized) ottViewModel = ViewModelProvider(this).get(OttViewModel::class.java)
            ottViewModel.toggleRefreshTrigger()
        }
    }

    override fun onPause() {
        super.onPause()
        // adsHandler exists only when OTT is available; removing all callbacks drops a pending ad
        // rebind while paused.
        if (this::adsHandler.isInitialized) {
            adsHandler.removeCallbacksAndMessages(null)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the hide event goes on: it marks ads pending and, if the view still exists, tries
        // maybeLoadAds.
        if (!hidden) {
            return
        }
        adsPending = true
        if (_binding != null) {
            maybeLoadAds()
        }
    }

    fun addHomeSections() {
        // Inserts placeholder rows at fixed indices (6th flag true marks rating, 7th releaseOne):
        // logged in with removal adds user rows only; logged out without removal puts releaseOne
        // at 3 and rating at 4; logged out with removal puts releaseOne at 2; logged in without
        // removal adds user rows, then rating at 5. An index above the list size throws.
        if (isUserLoggedIn && removeSessionRating) {
            addUserSpecificSections()
        } else if (!isUserLoggedIn && !removeSessionRating) {
            val releaseOne = OttHomeItem(emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), false, true)
            ottHomeResponse.add(3, releaseOne)
            val rating = OttHomeItem(emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), true, false)
            ottHomeResponse.add(4, rating)
        } else if (!isUserLoggedIn) {
            val releaseOne = OttHomeItem(emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), false, true)
            ottHomeResponse.add(2, releaseOne)
        } else {
            addUserSpecificSections()
            val rating = OttHomeItem(emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), true, false)
            ottHomeResponse.add(5, rating)
        }
    }

    fun addUserSpecificSections() {
        // Three user rows go in at 2, 3 and 4, then removeAt(5) drops the row that sat at index 2
        // before: [A,B,C,D] becomes [A,B,P,M,S,D]. Needs at least three rows and
        // ottUserSpecificRecommendation assigned, else it throws.
        val userPlatforms = OttHomeItem(emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), false, false, false, ottUserSpecificRecommendation.userPlatforms)
        ottHomeResponse.add(2, userPlatforms)
        val userMovies = OttHomeItem(emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), false, false, false, emptyList(), ottUserSpecificRecommendation.userMovies)
        ottHomeResponse.add(3, userMovies)
        val userSeries = OttHomeItem(emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), false, false, false, emptyList(), emptyList(), ottUserSpecificRecommendation.userSeries)
        ottHomeResponse.add(4, userSeries)
        ottHomeResponse.removeAt(5)
    }

    fun saveCacheToFile(activity: FragmentActivity, cachedJSON: String) {
        try {
            // Overwrites the cache file in private mode; an IOException is ignored, so a failed
            // write is silent.
            val fileOutPutStream = activity.openFileOutput(cacheFileName, Context.MODE_PRIVATE)
            fileOutPutStream.use { it.write(cachedJSON.toByteArray()) }
        } catch (ignored: IOException) { }
    }

    fun loadOttHome(cachedJSON: String?) {
        binding.data.visibility = View.GONE
        // Parses the cache, then still toggles the refresh so fresh data follows; refreshCache
        // runs before the adapter below is set, so any adapter it builds is replaced here.
        ottHomeResponse = gson.fromJson(cachedJSON, object : TypeToken<ArrayList<OttHomeItem?>?>() {}.type)
        ottViewModel.toggleRefreshTrigger()
        refreshCache()
        ottAdapter = OttHomeAdapter(requireActivity(), ottHomeResponse, lifecycle)
        binding.extra.adapter = ottAdapter
    }

    fun refreshCache() {
        // Waits for dataReady, plus userSpecificReady when logged in; then adds the extra rows,
        // shows a new adapter if the list is non-empty and saves the list, extra rows included, as
        // the next cache.
        if (isUserLoggedIn) {
            if (userSpecificReady && dataReady) {
                addHomeSections()
                if (ottHomeResponse.size > 0) {
                    ottAdapter = OttHomeAdapter(requireActivity(), ottHomeResponse, lifecycle)
                    binding.extra.adapter = ottAdapter
                    ottAdapter.notifyDataSetChanged()
                    binding.extra.visibility = View.VISIBLE
                }
                try {
                    val cachedJSON = gson.toJson(ottHomeResponse)
                    saveCacheToFile(requireActivity(), cachedJSON)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (dataReady) {
            addHomeSections()
            if (ottHomeResponse.size > 0) {
                ottAdapter = OttHomeAdapter(requireActivity(), ottHomeResponse, lifecycle)
                binding.extra.adapter = ottAdapter
                ottAdapter.notifyDataSetChanged()
                binding.extra.visibility = View.VISIBLE
            }
            try {
                val cachedJSON = gson.toJson(ottHomeResponse)
                saveCacheToFile(requireActivity(), cachedJSON)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun maybeLoadAds() {
        Log.d("777__", "Ott " + dataReady + " " + adsPending)
        if (showAds && dataReady && adsPending) {
            // After adRefreshTimeout ms, rebinds row 0 and rows 2 to the end: with 7 rows that is
            // row 0 and rows 2–6, leaving row 1. The isInitialized check covers an adapter never
            // created.
            adsHandler.postDelayed({
                if (this::ottAdapter.isInitialized) {
                    if (ottAdapter.itemCount > 3) ottAdapter.notifyItemRangeChanged(2, ottAdapter.itemCount - 2)
                    if (ottAdapter.itemCount > 0) ottAdapter.notifyItemChanged(0)
                }
            }, adRefreshTimeout.toLong())
            maxAdSlots.clear()
            for (i in 1..5) {
                if (adManager != null) {
                    try {
                        maxAdSlots.add("MaxAd")
                        Log.d("TAG", "Adding ad no: $i")
                    } catch (e: Exception) {
                        try {
                            e.printStackTrace()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
            // The slot list and the current rows go to NativeAdAdapters; maxAdSlots is empty when
            // adManager is null.
            NativeAdAdapters.setupRecyclerAds(activity, maxAdSlots, ottHomeResponse, binding.extra, 4, null, lifecycle)
            // Clearing both flags makes later calls skip ads until adsPending and dataReady are
            // set again.
            adsPending = false
            dataReady = false
        } else if (dataReady) {
            // Throws if the view is gone; without an adapter one is created here but not set on
            // the list.
            _binding!!
            if (this::ottAdapter.isInitialized) ottAdapter.notifyDataSetChanged() else {
                ottAdapter = OttHomeAdapter(requireActivity(), ottHomeResponse, lifecycle)
                ottAdapter.notifyDataSetChanged()
            }
        }
    }

    /** Drops the answered rating row (HomeActivity.rateDialogClicked). */
    fun hideRateDialog() = removeFailedAd()

    fun removeFailedAd() {
        // The adapter the list shows, as the ad path attaches one of its own; without a view, the
        // tab's own. This read is outside the try, so calling it before any adapter exists throws.
        val ottHomeAdapter = (_binding?.let { binding.extra.adapter } ?: ottAdapter) as OttHomeAdapter
        try {
            // An out-of-range failedAdPosition throws inside the try and is only printed; the
            // adapter's item list and its view are changed together.
            if (AlerterFactory.failedAdPosition != null) {
                ottHomeAdapter.ottHomeItems.removeAt(AlerterFactory.failedAdPosition!!)
                ottHomeAdapter.notifyItemRemoved(AlerterFactory.failedAdPosition!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** The three views of the tab: the "not available" placeholder, the loader and the list (FeedItemBinding holds them untyped). */
class OttHomeViews(val binding: FeedItemBinding) {
    /**
     * Each getter casts the untyped view; a FeedItemBinding built with other view types throws
     * ClassCastException on access.
     */
    val target: LinearLayout
        get() = binding.owner as LinearLayout

    val data: LottieAnimationView
        get() = binding.primary as LottieAnimationView

    val extra: RecyclerView
        get() = binding.secondary as RecyclerView
}
