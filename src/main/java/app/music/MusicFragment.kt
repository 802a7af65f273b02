/*
 * Shows a list of music categories in a RecyclerView, first from a JSON cache file in app storage
 * and then from a network request run by MusicViewModel. onViewCreated builds the binding, reads
 * ad settings from shared preferences and registers five MusicObserver instances on the view
 * model's LiveData streams. When a cache file exists, it shows the cached list before calling
 * toggleLoading to fetch fresh data. MusicObserver writes back into this fragment's public fields
 * (musicResponse, musicList, dataReady, errorMessage, alertShowing), saves the fresh list to the
 * cache and calls setupRecyclerView and loadAds. Ads are inserted only after fresh data has
 * arrived and the fragment has been made visible, in either order.
 */
package app.music

import com.pellenex.freelivetv.movies.models.music.MusicCategory
import ads.adapters.NativeAdAdapters
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.analytics.AnalyticsLogger
import app.binding.ChannelRowBinding
import listeners.AccessTokenListener
import app.login.UiActionRunnable
import app.prefs.SharedPrefUtil
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pellenex.freelivetv.movies.App
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.ui.categories.CategoriesActivity
import perf.logging.AdManager
import ui.music.CategoryAdapter
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

class MusicFragment : Fragment(),
    AccessTokenListener {

    /**
     * Last list received from the cache or the network; it is replaced whole on each arrival and
     * then copied into musicList.
     */
    lateinit var musicResponse: List<Any?>
    lateinit var tokenResponse: TokenResponse
    lateinit var sharedPrefUtil: SharedPrefUtil
    val viewModel: MusicViewModel by viewModels()
    var alertShowing: Boolean = false
    /**
     * Backing list handed to every CategoryAdapter and to the ad setup; it is created empty in
     * onViewCreated, so nothing may touch it before that.
     */
    lateinit var musicList: ArrayList<Any?>
    lateinit var musicAdapter: CategoryAdapter
    /**
     * Stays true unless the remote ad config read in onViewCreated turns it off.
     */
    var showAds = true
    val adList = ArrayList<String>()
    /**
     * Delay in milliseconds before the next ad refresh runnable; onViewCreated overwrites it from
     * preferences.
     */
    var adRefreshTimeout = 60000
    lateinit var adsHandler: Handler
    /**
     * Set when the fragment becomes visible and cleared once ads are placed; together with
     * dataReady it gates loadAds.
     */
    var pendingAds = false
    /**
     * Set by MusicObserver when a network list arrives, and cleared after ads are placed.
     */
    var dataReady = false
    var adManager: AdManager? = null
    var binding: ChannelRowBinding? = null
    /**
     * File name in the app's files directory; MusicObserver writes it and onViewCreated reads it
     * back.
     */
    val cacheFileName = "music_frag_cache.json"
    val logTag = "MusicFragment"
    val gson = Gson()
    var errorMessage = ""


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.channel_row, container, false)
    }
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
    override fun onPause() {
        super.onPause()
        // Stops any pending ad refresh runnable so it does not run while the fragment is paused.
        adsHandler.removeCallbacksAndMessages(null)
    }
    override fun onResume() {
        super.onResume()
        Log.d("666__", "onResume")
        // A pending reload flag for "music" on the application is consumed once and starts a fresh
        // fetch through the view model.
        if ( activity != null && (requireActivity().application as App).isReloadPending("music")) {
            (requireActivity().application as App).clearReloadPending("music")
            viewModel.toggleLoading()
        }
    }
    override fun onDataRefresh() {

    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Visibility alone only marks ads as wanted; loadAds places them once fresh data is also
        // ready, and the binding check keeps it from touching views before onViewCreated.
        if (isVisibleToUser) {
            pendingAds = true
            if (binding != null) {
                loadAds()
            }
        }
    }

    /**
     * Shows cached categories and then asks for a fresh copy; a parse failure propagates to the
     * caller in onViewCreated, which then fetches without the cache.
     */
    fun parseCachedMusic(jsonData: String) {
        binding!!.loader.visibility = View.GONE
        val type = object : TypeToken<ArrayList<MusicCategory>>() {}.type
        musicResponse = gson.fromJson(jsonData, type)
        // musicList is still empty here, so the cached items become the whole list.
        musicList.addAll(0, musicResponse)
        if (musicList.size > 0) {
            musicAdapter = CategoryAdapter(requireActivity(), musicList as List<MusicCategory>, lifecycle)
            binding!!.recyclerView.adapter = musicAdapter
        }
        // Flipping the loading state makes the view model start a new request even though cached
        // data is already shown.
        viewModel.toggleLoading()
    }

    fun loadAds() {
        Log.d("777__", "Music $dataReady $pendingAds");
        // All three flags are needed. Example: if data arrives while the fragment is hidden,
        // pendingAds is false, so the else branch just reattaches the plain adapter, and the later
        // visibility hint runs this branch.
        if (showAds && dataReady && pendingAds) {
            // Schedules the next refresh on the main thread after adRefreshTimeout milliseconds.
            adsHandler.postDelayed(UiActionRunnable(this, 6), adRefreshTimeout.toLong())
            adList.clear()
            // adList ends with five entries when an adManager is available and with none
            // otherwise.
            for (i in 1..5) {
                if (adManager != null) {
                    try {
                        adList.add("MaxAd")
                        Log.d("TAG", "Adding ad no: $i")
                    } catch (ignored: Exception) {
                        try {
                            ignored.printStackTrace()
                        } catch (ignored2: Exception) {
                            ignored2.printStackTrace()
                        }
                    }
                }
            }
            NativeAdAdapters.setupRecyclerAds(
                activity,
                adList,
                musicList,
                binding!!.recyclerView,
                5,
                null,
                lifecycle
            )
            // Both flags are reset, so another call does nothing until new data and a new
            // visibility hint arrive.
            pendingAds = false
            dataReady = false
        } else if (dataReady) {
            // Reuses the existing adapter when there is one; otherwise it builds one over the
            // current musicList.
            if (::musicAdapter.isInitialized) {
                binding!!.recyclerView.adapter = musicAdapter
            } else {
                musicAdapter = CategoryAdapter(requireActivity(), musicList as List<MusicCategory>, lifecycle)
                binding!!.recyclerView.adapter = musicAdapter
            }
        }
    }
    /**
     * Builds a fresh adapter on every call over the same musicList, so content changes are picked
     * up by recreating the adapter rather than notifying it.
     */
    fun setupRecyclerView() {
        val manager = LinearLayoutManager(requireActivity())
        binding!!.recyclerView.layoutManager = manager
        musicAdapter = CategoryAdapter(
            requireActivity(),
            musicList as List<MusicCategory>,
            lifecycle
        )
        binding!!.recyclerView.adapter = musicAdapter
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each of the three child views is looked up by ID, and a missing one fails at once with
        // its resource name.
        val relativeLayout2: RelativeLayout =
            ViewBindings.findChildViewById(view, R.id.relativeLayout2) ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.relativeLayout2)}"
            )
        val animationView: LottieAnimationView =
            ViewBindings.findChildViewById(view, R.id.animationView) ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.animationView)}"
            )
        val recyclerView: RecyclerView =
            ViewBindings.findChildViewById(view, R.id.recyclerView) ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.recyclerView)}"
            )
        binding = ChannelRowBinding(
            relativeLayout2 as RelativeLayout,
            animationView as LottieAnimationView, recyclerView, 4
        )
        // Creates the shared preferences helper once; the second null check inside the lock keeps
        // two threads from both creating it.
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
        adsHandler = Handler(Looper.getMainLooper())
        // A missing key gives 0 here, which replaces the initial 60000, so the ad refresh is
        // posted with no delay.
        adRefreshTimeout = sharedPrefUtil.prefs!!.getInt("ad_refresh_timeout", 0)
        // If the remote ad config is missing or does not parse, the exception is printed and
        // showAds keeps its current value.
        try {
            val json = sharedPrefUtil.getString("remote_config_ads")
            val type = object : TypeToken<RemoteConfigAdsModel?>() {}.type
            val remoteConfigAdsModel: RemoteConfigAdsModel = gson.fromJson(
                json,
                type
            )
            showAds = remoteConfigAdsModel.native_rectangle_8
        } catch (e: Exception) {
            e.printStackTrace()
        }
        musicList = ArrayList()
        setupRecyclerView()
        val login = LoginData()
        login.password = "PASSWORD_PLACEHOLDER"
        login.username = "demo_user"
        // Each observer gets a kind number that selects its branch in MusicObserver: 0 for tokens,
        // 1 for error text, 2 for the raw response, 3 for the category list and 4 for the error
        // type.
        viewModel.tokenLiveData.observe(
            viewLifecycleOwner,
            MusicObserver(
                this,
                0
            )
        )
        // Any tap on the root logs a Music analytics event and opens CategoriesActivity.
        binding!!.root.setOnClickListener {
            val bundle_ = Bundle()
            bundle_.putString("selection_name", "NA")
            bundle_.putString("click_type", "overlay")
            bundle_.putString("section_clicked", "NA")
            bundle_.putString("Platform", "NA")
            AnalyticsLogger.logEvent("Music", false, bundle_)
            val float_ = Intent(context, CategoriesActivity::class.java)
            startActivity(float_)
        }
        binding!!.loader.visibility = View.VISIBLE
        viewModel.errorLiveData.observe(
            viewLifecycleOwner,
            MusicObserver(
                this,
                1
            )
        )
        viewModel.responseLiveData.observe(
            viewLifecycleOwner,
            MusicObserver(
                this,
                2
            )
        )
        viewModel.musicLiveData.observe(
            viewLifecycleOwner,
            MusicObserver(
                this,
                3
            )
        )
        // The path check only decides whether to try the cache; the read itself goes through
        // openFileInput with the same name.
        val path = requireActivity().filesDir.absolutePath + "/" + cacheFileName
        val cacheFile = File(path)
        if (cacheFile.exists()) {
            try {
                // An IOException while reading yields null. The !! below then throws into the
                // outer catch, which falls back to a network fetch with the loader shown.
                val jsonData: String? = run {
                    try {
                        val inputStream: FileInputStream = requireActivity().openFileInput(cacheFileName)
                        val inputStreamReader = InputStreamReader(inputStream)
                        val buic = BufferedReader(inputStreamReader)
                        val sb = StringBuilder()
                        var line: String?
                        buic.use {
                            // Lines are joined without separators, which is enough for the
                            // single-line JSON that Gson writes in MusicObserver.
                            while (it.readLine().also { line = it } != null) {
                                sb.append(line)
                            }
                        }
                        sb.toString()
                    } catch (e: IOException) { null }
                }
                parseCachedMusic(jsonData!!)
            } catch (e: Exception) {
                viewModel.toggleLoading()
                binding!!.loader.visibility = View.VISIBLE
            }
        } else {
            // With no cache, the loader stays visible until the first response arrives.
            viewModel.toggleLoading()
            binding!!.loader.visibility = View.VISIBLE
        }
        // Error types drive the retry alert in MusicObserver's default branch.
        viewModel.errorTypes.observe(
            viewLifecycleOwner,
            MusicObserver(
                this,
                4
            )
        )
    }
}
