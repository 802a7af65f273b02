/*
 * Shows a list of games in a RecyclerView. When a JSON cache file exists, the list is filled from
 * it first, and then from GamesViewModel. The view model's LiveData streams go to GamesObserver
 * instances, which write back into this fragment's public fields. Native ads are mixed in only
 * when data has arrived, the tab is visible and remote config allows them. The ad refresh is
 * rescheduled on adsHandler and cancelled in onPause. onViewCreated must run first, because it
 * builds the binding, handler, preferences and view model that the other methods rely on.
 */
package app.games

import com.pellenex.freelivetv.movies.models.game.gamesScreen.GamesResponseItem
import com.pellenex.freelivetv.movies.ui.tv.recyclerView
import com.pellenex.freelivetv.movies.ui.tv.loadingView
import ads.adapters.NativeAdAdapters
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
import app.binding.AnimatedListBinding
import app.tabs.TabTaskRunnable
import app.games2.GameHomeAdapter
import app.prefs.SharedPrefUtil
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.App
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel
import com.pellenex.freelivetv.movies.models.TokenResponse
import perf.logging.AdManager
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

class GamesFragment : Fragment(), listeners.AccessTokenListener {
    lateinit var sharedPrefUtil: SharedPrefUtil
    lateinit var tokenResponse: TokenResponse
    var gamesHomeParentAdapter: GameHomeAdapter? = null
    /**
     * Set and cleared by AlertVisibilityListener as the network alert shows and hides, so
     * GamesObserver skips raising another alert while one is on screen.
     */
    var alertShowing = false
    lateinit var adsHandler: Handler
    /**
     * Stays true when the remote config is missing or fails to parse in onViewCreated.
     */
    var nativeAdsEnabled = true
    /**
     * Set by GamesObserver when a list arrives. It and visibleToUser are both reset after ads are
     * set up, so each ads setup needs fresh data and a fresh visibility signal.
     */
    var dataReady = false
    var visibleToUser = false
    /**
     * Overwritten in onViewCreated from preferences, where a missing key gives 0.
     */
    var adRefreshTimeout = 60000
    val adsList = ArrayList<String>()
    var maxAdLoader: AdManager? = null
    lateinit var gamesResponseList: ArrayList<Any?>
    lateinit var gamesViewModel: GamesViewModel
    var binding: AnimatedListBinding? = null
    val logTag = "GamesFragment"
    var errorMessage = ""
    val gson : Gson = Gson()
    val cacheFileName = "games_frag_cache.json"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.animated_list_view, container, false)
    }

    override fun onDestroyView() {
        // Released with the view; every binding!! use elsewhere assumes the view still exists.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Cancels the pending ad-refresh post, along with anything else queued on this handler, so
        // ads are not reloaded while paused.
        adsHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        Log.d("666__", "onResume")
        if (activity != null) {
            val app = requireActivity().application as App
            // Flipping the loading flag re-runs the view model's switchMap source and produces a
            // new response. The flag is cleared first, so later resumes do not repeat this.
            if (app.needsRefresh("games")) {
                app.clearRefresh("games")
                gamesViewModel.toggleLoading()
            }
        }
    }

    override fun refresh() {
    }

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        // Only the true case is handled, and visibleToUser goes back to false inside updateContent
        // after ads are placed. Before the view exists, the flag simply waits for updateContent to
        // be called when data arrives.
        if (visible) {
            visibleToUser = true
            if (binding != null) {
                updateContent()
            }
        }
    }

    /**
     * Shows cached games at once, then still toggles loading so a fresh response replaces them.
     * Any exception thrown here propagates to the catch in onViewCreated, which falls back to
     * toggleLoading.
     */
    fun bindGamesCache(json: String?) {
        binding!!.loadingView.visibility = View.GONE
        val t = GamesListTypeToken()
        gamesResponseList = gson.fromJson(json, t.type)
        gamesHomeParentAdapter = GameHomeAdapter(requireActivity(), gamesResponseList as ArrayList<GamesResponseItem>, lifecycle)
        binding!!.recyclerView.adapter = gamesHomeParentAdapter
        gamesViewModel.toggleLoading()
    }

    // TabTaskRunnable(this, 19), posted every adRefreshTimeout ms: the ad refresh.
    fun loadData() = updateContent()

    fun updateContent() {
        Log.d("777__", "Games " + dataReady + " " + visibleToUser)
        // The ads path needs all three flags; otherwise, once data is ready, the list is bound
        // without ads. Example: data arrives while the tab is hidden, so the plain adapter is
        // bound and dataReady stays true. A later setUserVisibleHint(true) then takes the ads
        // path.
        if (nativeAdsEnabled && dataReady && visibleToUser) {
            // Reschedules itself, so ads refresh every adRefreshTimeout ms until onPause clears
            // the handler.
            adsHandler.postDelayed(TabTaskRunnable(this, 19), adRefreshTimeout.toLong())
            adsList.clear()
            // Adds the same placeholder five times when an ad manager exists and none otherwise,
            // so adsList ends with either 5 or 0 entries.
            for (i in 1..5) {
                try {
                    if (maxAdLoader != null) {
                        adsList.add("MaxAd")
                        Log.d("TAG", "Adding ad no: $i")
                    }
                } catch (e: Exception) {
                    try {
                        e.printStackTrace()
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                }
            }
            NativeAdAdapters.setupRecyclerAds(activity, adsList, gamesResponseList, binding!!.recyclerView, 10, null, lifecycle)
            // Both flags are reset so the next ads setup waits for new data and a new visibility
            // signal.
            dataReady = false
            visibleToUser = false
            return
        } else if (dataReady) {
            if (gamesHomeParentAdapter != null) {
                gamesHomeParentAdapter = GameHomeAdapter(requireActivity(), gamesResponseList as ArrayList<GamesResponseItem>, lifecycle)
                binding!!.recyclerView.adapter = gamesHomeParentAdapter
            } else {
                gamesHomeParentAdapter = GameHomeAdapter(requireActivity(), gamesResponseList as ArrayList<GamesResponseItem>, lifecycle)
                binding!!.recyclerView.adapter = gamesHomeParentAdapter
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assembled by hand; a missing view throws below with its resource name in
        // the message.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
        if (recyclerView != null) {
            val loadingView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.loadingView)
            if (loadingView != null) {
                val rootView = view as RelativeLayout
                binding = AnimatedListBinding(recyclerView, loadingView)
                // Lazily create the shared preferences singleton
                if (SharedPrefUtil.instance == null) {
                    synchronized(SharedPrefUtil::class.java) {
                        if (SharedPrefUtil.instance == null) {
                            SharedPrefUtil.instance = SharedPrefUtil()
                        }
                    }
                }
                sharedPrefUtil = SharedPrefUtil.instance!!
                // The ad manager comes from the App; if it stays null, no ad placeholders are
                // added.
                if (activity != null) {
                    val app = requireActivity().application as App
                    maxAdLoader = app.adManager
                }
                adsHandler = Handler()
                adRefreshTimeout = sharedPrefUtil.preferences!!.getInt("ad_refresh_timeout", 0)
                try {
                    val adsJson = sharedPrefUtil.getString("remote_config_ads")
                    // native_rectangle_3 in the remote config JSON switches native ads on or off;
                    // any parse failure leaves them enabled.
                    val configObj = gson.fromJson(adsJson, RemoteConfigAdsTypeToken().type) as RemoteConfigAdsModel
                    nativeAdsEnabled = configObj.native_rectangle_3
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                recyclerView.layoutManager = LinearLayoutManager(requireActivity())
                gamesViewModel = ViewModelProvider(this)[GamesViewModel::class.java]
                // The token and error observers are attached before the cache read, and the
                // response, games and error-type observers after it. All five are GamesObserver,
                // with the number selecting the branch.
                gamesViewModel.tokenLiveData.observe(viewLifecycleOwner, GamesObserver(this, 0))
                binding!!.loadingView.visibility = View.VISIBLE
                gamesViewModel.errorLiveData.observe(viewLifecycleOwner, GamesObserver(this, 1))
                val cachePath = requireActivity().filesDir.absolutePath + "/" + cacheFileName
                // With no cache file, data is requested and the loading animation stays up.
                if (!File(cachePath).exists()) {
                    gamesViewModel.toggleLoading()
                    binding!!.loadingView.visibility = View.VISIBLE
                } else {
                    try {
                        val context: Context = requireActivity()
                        var payload: String? = null
                        try {
                            // Lines are joined without separators, which JSON parsing tolerates.
                            val stream: FileInputStream = context.openFileInput(cacheFileName)
                            val reader = BufferedReader(InputStreamReader(stream))
                            val builder = StringBuilder()
                            reader.use {
                                while (true) {
                                    val line = reader.readLine() ?: break
                                    builder.append(line)
                                }
                            }
                            payload = builder.toString()
                        } catch (e: IOException) {
                            // payload stays null and fails to parse below
                        }
                        // Any exception from reading or binding the cache, other than the
                        // IOException caught above, falls back to a normal load.
                        bindGamesCache(payload)
                    } catch (e: Exception) {
                        gamesViewModel.toggleLoading()
                        binding!!.loadingView.visibility = View.VISIBLE
                    }
                }
                gamesViewModel.responseLiveData.observe(viewLifecycleOwner, GamesObserver(this, 2))
                gamesViewModel.gamesLiveData.observe(viewLifecycleOwner, GamesObserver(this, 3))
                gamesViewModel.errorTypes.observe(viewLifecycleOwner, GamesObserver(this, 4))
                return
            }
            // Reached only when recyclerView exists but loadingView is missing.
            val missingViewName = view.resources.getResourceName(R.id.loadingView)
            throw NullPointerException("Missing required view with ID: $missingViewName")
        } else {
            val missingViewName = view.resources.getResourceName(R.id.recyclerView)
            throw NullPointerException("Missing required view with ID: $missingViewName")
        }
    }
}
