/*
 * Shows the TV series home list, first from a JSON cache file if one exists, otherwise after
 * asking the ViewModel to refresh. onViewCreated builds the binding, reads the rating flag, ad
 * timeout and remote ad config from preferences, and registers the ViewModel observers. When
 * homeResults arrives, its list is copied and displayAdsAndSeries runs. The cache is written only
 * after both homeResults and genreSeriesResults have arrived, tracked by two flags. The ad path
 * runs only once data is loaded and the tab has become visible; otherwise the plain
 * SeriesHomeAdapter is attached. removeSelectedItem deletes the row at
 * AlerterFactory.selectedPosition from whichever adapter is shown.
 */
package com.pellenex.freelivetv.movies.ui.tv

import app.tvshows.TvShowsObserver
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.SeriesHomeAdapter
import perf.logging.AdManager
import app.binding.AnimatedListBinding
import listeners.AccessTokenListener
import app.prefs.SharedPrefUtil
import app.alerts.AlerterFactory
import app.tvshows.TvShowsViewModel
import ads.adapters.NativeAdAdapters
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pellenex.freelivetv.movies.App
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.models.newmoviserresponse.DynamicSeriesResponseItem
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader

class TvShowsFragment : Fragment(), AccessTokenListener {


    lateinit var tvShowsViewModel: TvShowsViewModel
    val logTag = TvShowsFragment::class.java.simpleName

    private lateinit var seriesHomeParentAdapter: SeriesHomeAdapter
    lateinit var tokenResponse: TokenResponse
    /**
     * Set either by loadSeriesFromJson from the cache or by the homeResults observer, so it holds
     * whichever list arrived last.
     */
    lateinit var seriesResponseList: ArrayList<DynamicSeriesResponseItem>
    lateinit var seriesResponseListForCaching: ArrayList<DynamicSeriesResponseItem>
    /**
     * Set to true when homeScreen emits.
     */
    var hasLoaded = false
    private lateinit var adsHandler: Handler
    /**
     * saveSeriesCache writes only when both this and cachePending are true and then clears both,
     * so the later of homeResults and genreSeriesResults triggers the write.
     */
    var cacheReady = false
    var cachePending = false

    /**
     * Set by setUserVisibleHint and cleared after the ad path runs, so each ad pass needs a new
     * visibility signal.
     */
    private var visibleToUser = false
    /**
     * Set by homeResults and cleared after the ad path, so the delayed repost of
     * displayAdsAndSeries does nothing until new data arrives.
     */
    var dataLoaded = false
    private var adLoader: AdManager? = null
    private var sessionRatingRemoved = false

    var binding: AnimatedListBinding? = null
    /**
     * Holds homeResults serialized by Gson; parsing it back gives a new mutable ArrayList that
     * placeholders can be inserted into.
     */
    var pendingJson: String? = ""
    private val gson = Gson()
    private var nativeRectangleEnabled = true
    private val adList = arrayListOf<String>()
    /**
     * Replaced in onViewCreated by the stored "ad_refresh_timeout" value, which is 0 when the key
     * is absent.
     */
    private var adRefreshTimeout = 60_000
    /**
     * One shared instance, so every cache save inserts the same object.
     */
    val placeholderItem = DynamicSeriesResponseItem()
    /**
     * Stored in the app's files directory, read in onViewCreated and rewritten in MODE_PRIVATE by
     * saveSeriesCache.
     */
    private val cacheFileName = "series_frag_cache.json"


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container; the binding is built by hand in onViewCreated from this
        // root.
        return inflater.inflate(R.layout.animated_list, container, false)
    }

    override fun onDestroyView() {
        // With binding null, setUserVisibleHint returns early and removeSelectedItem falls back to
        // the stored adapter.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every pending repost of displayAdsAndSeries; adsHandler is lateinit and is set
        // only in onViewCreated.
        adsHandler.removeCallbacksAndMessages(null)

    }

    override fun onResume() {
        super.onResume()
        Log.d("666__", "onResume")
        // The pending refresh for "series" is cleared before refreshing, so each request is acted
        // on once.
        if(activity != null && (requireActivity().application as App).hasPendingRefresh("series")){
            (requireActivity().application as App).clearPendingRefresh("series")
            tvShowsViewModel.toggleRefreshing()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Looked up by raw resource id; if the view is missing, the exception names the resource.
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362876)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362876)
            )
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363501)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363501)
            )
        // the layout root must be a RelativeLayout
        view as RelativeLayout
        val binding = AnimatedListBinding(animationView, recyclerView)
        this@TvShowsFragment.binding = binding
        // Same double-checked singleton creation as the other screens, under the class lock.
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        if (activity != null) {
            adLoader = (requireActivity().application as App).adManager
        }
        // preferences!! throws if SharedPrefUtil has no preferences object yet.
        sessionRatingRemoved =
            getSharedPrefUtil().preferences!!
                .getBoolean("remove_session_rating", false)
        // Reset on each view creation, so a save needs both results again from this view.
        cacheReady = false
        cachePending = false
        // The no-argument Handler binds to the calling thread's Looper, the main thread here, so
        // reposted refreshes run on the UI thread.
        adsHandler = Handler()
        adRefreshTimeout = getSharedPrefUtil().preferences!!
            .getInt("ad_refresh_timeout", 0)
        // Any failure, such as a missing string or a null model, is caught and leaves
        // nativeRectangleEnabled at true.
        try {
            val remoteConfigAdsModelJson =
                getSharedPrefUtil().getString("remote_config_ads")
            val remoteConfigType = object : TypeToken<RemoteConfigAdsModel?>() {}.type
            val model = gson.fromJson<RemoteConfigAdsModel>(
                remoteConfigAdsModelJson,
                remoteConfigType
            )
            nativeRectangleEnabled = model.native_rectangle_4
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        tvShowsViewModel =
            ViewModelProvider(this).get(TvShowsViewModel::class.java)

        tvShowsViewModel.tvShowsResults.observe(viewLifecycleOwner) {
            binding.animationView.visibility = View.GONE
        }
        // The loader stays visible until a result or an error observer hides it.
        binding.animationView.visibility = View.VISIBLE
        // On error, the loader is hidden and a refresh is requested.
        tvShowsViewModel.errorMessage.observe(viewLifecycleOwner) {
            binding.animationView.visibility = View.GONE
            tvShowsViewModel.toggleRefreshing()
        }
        // show the cached series list if there is one, otherwise fetch it
        val path = StringBuilder(requireActivity().filesDir.absolutePath).append("/")
            .append(cacheFileName).toString()
        val file = File(path)
        if (file.exists()) {
            try {
                val context: Context = requireActivity()
                var json: String? = null
                // Lines are joined without separators; an IOException leaves json null and is
                // passed on as is.
                try {
                    val inputStream = context.openFileInput(cacheFileName)
                    val inputStreamReader = InputStreamReader(inputStream)
                    val bufferedReader = BufferedReader(inputStreamReader)
                    val stringBuilder = StringBuilder()
                    var line: String? = null
                    bufferedReader.use {
                        while (bufferedReader.readLine().also { line = it } != null) {
                            stringBuilder.append(line)
                        }
                    }
                    json = stringBuilder.toString()
                } catch (e: IOException) {
                }
                // Any exception from parsing or showing the cache falls to the outer catch, which
                // requests a refresh instead.
                loadSeriesFromJson(json)
            } catch (e: Exception) {
                tvShowsViewModel.toggleRefreshing()
                binding.animationView.visibility = View.VISIBLE
            }
        } else {
            tvShowsViewModel.toggleRefreshing()
            binding.animationView.visibility = View.VISIBLE
        }

        tvShowsViewModel.genreSeries.observe(viewLifecycleOwner) {
            binding.animationView.visibility = View.GONE
            TvShowsObserver(this, 2).onChanged(it)
        }
        // Marks the genre half of the cache ready; the file is written only if homeResults already
        // set cachePending.
        tvShowsViewModel.genreSeriesResults.observe(viewLifecycleOwner) {
            TvShowsObserver(this, 3).onChanged(it)
            cacheReady = true
            saveSeriesCache()
        }
        tvShowsViewModel.homeScreen.observe(viewLifecycleOwner) {
            hasLoaded = true
            TvShowsObserver(this, 4).onChanged(it)
        }
        // The save runs before displayAdsAndSeries, so the adapter built by saveSeriesCache is the
        // one the non-ad branch attaches.
        tvShowsViewModel.homeResults.observe(viewLifecycleOwner) {
            pendingJson = gson.toJson(it)
            seriesResponseList = gson.fromJson(pendingJson, object : TypeToken<ArrayList<DynamicSeriesResponseItem?>?>() {}.type)
            // The same list as seriesResponseList (as TvShowsObserver's kind 5 has it), so the genre
            // row that saveSeriesCache inserts at index 1 is in the list displayAdsAndSeries shows.
            seriesResponseListForCaching = seriesResponseList
            cachePending = true
            saveSeriesCache()
            dataLoaded = true
            displayAdsAndSeries()
        }
        tvShowsViewModel.errorTypes.observe(viewLifecycleOwner) {
            binding.animationView.visibility = View.GONE
            tvShowsViewModel.toggleRefreshing()
        }

    }

    override fun onAccessTokenReady() {
    }

    /**
     * Only a change to visible is handled; without a view it returns but keeps visibleToUser true,
     * so the next homeResults can take the ad path.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            visibleToUser = true
            if (this.binding == null) return
            displayAdsAndSeries()
        }
    }

    @JvmName("sharedPrefUtilOf")
    private fun getSharedPrefUtil() : SharedPrefUtil{
        return sharedPrefUtil
     }


    /**
     * Parses the cached JSON, attaches a new adapter over it, then requests a refresh as the
     * no-cache path does.
     */
    fun loadSeriesFromJson(gson_str: String?) {
        // binding!! throws if called after onDestroyView.
        binding!!.animationView.visibility = View.GONE
        val gsonList =
            object : TypeToken<ArrayList<DynamicSeriesResponseItem?>?>() {}.type
        seriesResponseList = gson.fromJson(gson_str, gsonList)
        seriesHomeParentAdapter = SeriesHomeAdapter(
            requireActivity(),
            seriesResponseList,
            lifecycle
        )
        binding!!.recyclerView
            .adapter = getSeriesHomeParentAdapter()
        tvShowsViewModel.toggleRefreshing()
    }

    fun saveSeriesCache() {
        if (cachePending && cacheReady) {
            // The placeholder goes at index 1, or at index 0 when the list is empty. The placeholder
            // is written into the cached JSON, so a later cache load shows it at that index.
            seriesResponseListForCaching.add(minOf(1, seriesResponseListForCaching.size), placeholderItem)
            // Notifies the adapter currently attached before a new one is built; the new adapter
            // is attached later by displayAdsAndSeries.
            binding?.recyclerView?.adapter?.notifyDataSetChanged()
            seriesHomeParentAdapter = SeriesHomeAdapter(
                requireActivity(),
                seriesResponseListForCaching,
                lifecycle
            )
            // Both flags are cleared before writing, so a failed write is not retried until both
            // results arrive again.
            cachePending = false
            cacheReady = false
            try {
                val jsonString = gson.toJson(seriesResponseListForCaching)
                try {
                    val outputStream = requireActivity().openFileOutput(
                        cacheFileName, Context.MODE_PRIVATE
                    )
                    outputStream.use { it.write(jsonString.toByteArray()) }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    // PostDetailsRunnable(this, 6): the ad refresh, as displayAdsAndSeries posts it.
    fun loadContent() = displayAdsAndSeries()

    fun displayAdsAndSeries() {
        Log.d("777__", "Tv $dataLoaded $visibleToUser")
        // Example: data loaded but tab not yet visible falls to the else branch and attaches the
        // plain adapter without ads.
        if (nativeRectangleEnabled && dataLoaded && visibleToUser) {
            // Reposted before the work; since both flags are cleared at the end, the repost runs
            // neither branch unless new data and visibility arrive first.
            adsHandler.postDelayed({ displayAdsAndSeries() }, adRefreshTimeout.toLong())

            val adsLoader = adList

            // adList is a field, so it is cleared first and each pass holds five "MaxAd" entries,
            // and only when adLoader is non-null.
            adsLoader.clear()
            // Runs five times, giving the five entries noted above.
            for (i in 1..5) {
                try {
                    if (adLoader != null) {
                        adsLoader.add("MaxAd")
                        Log.d("999__", "Adding ad no: $i")
                    }
                } catch (e: java.lang.Exception) {
                    try {
                        e.printStackTrace()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }


            // Example: 10 series become 11, with the rating placeholder at index 3. A shorter list
            // gets it at its end.
            if (!sessionRatingRemoved) {
                val placeholder = DynamicSeriesResponseItem()
                placeholder.ratingBar = true
                seriesResponseList.add(minOf(3, seriesResponseList.size), placeholder)
            }

            // Hands the ad entries, the series list and the recycler to NativeAdAdapters with the
            // constant 3.
            NativeAdAdapters.setupRecyclerAds(
                activity,
                adsLoader,
                seriesResponseList,
                binding!!.recyclerView,
                3, null, lifecycle
            )

            // Cleared so later reposts and visibility changes don't rebuild the list from the same
            // data.
            dataLoaded = false
            visibleToUser = false
        } else if (dataLoaded) {
            // No adapter exists yet when no cache was loaded and no save has run; both branches
            // then attach the stored adapter.
            if (!this::seriesHomeParentAdapter.isInitialized) {
                seriesHomeParentAdapter = SeriesHomeAdapter(
                    requireActivity(),
                    seriesResponseList,
                    lifecycle
                )
                binding!!.recyclerView
                    .adapter = getSeriesHomeParentAdapter()
            } else {
                binding!!.recyclerView
                    .adapter = getSeriesHomeParentAdapter()
            }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if no adapter has been built yet.
     */
    private fun getSeriesHomeParentAdapter() : SeriesHomeAdapter{
        return seriesHomeParentAdapter
    }

    /** Drops the answered rating row (HomeActivity.rateDialogClicked). */
    fun hideRateDialog() = removeSelectedItem()

    fun removeSelectedItem() {
        // The adapter the list shows, as the ad path attaches one of its own; without a view, the
        // tab's own.
        val adapter = (binding?.recyclerView?.adapter ?: getSeriesHomeParentAdapter()) as SeriesHomeAdapter
        try {
            // An out-of-range position throws inside the try and is only logged.
            val selectedPosition = AlerterFactory.selectedPosition
            if (selectedPosition != null) {
                adapter.items.removeAt(selectedPosition)
                adapter.notifyItemRemoved(AlerterFactory.selectedPosition!!)
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }


    }

    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    lateinit var  sharedPrefUtil : SharedPrefUtil

}

// The loader and the list of the tab under the names its code uses. TvShowsObserver reaches them
// through the fragment's binding while the view exists.
val AnimatedListBinding.recyclerView: RecyclerView
    get() = listView

/**
 * The receiver may be null, but the getter throws through !! when it is.
 */
val AnimatedListBinding?.loadingView: LottieAnimationView
    get() = this!!.animationView
