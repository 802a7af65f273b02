/*
 * Shows a news tab with live channels, publishers and posts in three recyclers. Content comes
 * first from a cached JSON file and then from a NewsViewModel, whose LiveData reaches back into
 * the fragment through NewsCallback and NewsObserver via binding, TAG and tokenResponse.
 * onViewCreated must run before anything else: it builds _binding, reads the ad settings, creates
 * the Handler and the view model, and attaches adapters over empty lists. loadNewsFromJson swaps
 * in parsed data and rebuilds those adapters. showAds inserts ad markers among the posts only
 * while isDataReady and isUserVisible are both true, and onPause cancels its pending timer.
 */
package com.pellenex.freelivetv.movies.ui.news

import B1.ActivityHomeBinding
import com.google.gson.reflect.TypeToken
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
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.feed.GeneralUtils
import app.home.ObserverAdapter
import app.news.NewsCallback
import app.news.NewsObserver
import app.news.NewsViewModel
import app.player.events.CallbackDispatcher
import app.adapters.LiveChannelAdapter
import app.adapters.NewsAdapter
import app.adapters.PublisherAdapter
import ads.adapters.NativeAdAdapters
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.App
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.NewsResponse
import com.pellenex.freelivetv.movies.models.NewsTabResponse
import com.pellenex.freelivetv.movies.models.Publisher
import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.models.livechannelmodel.LiveChannel
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import me.relex.circleindicator.CircleIndicator
import perf.logging.AdManager
import app.prefs.SharedPrefUtil
import listeners.AccessTokenListener

class NewsFragment : Fragment(), AccessTokenListener {
    lateinit var newsViewModel: NewsViewModel
    lateinit var newsPubsAdapter: PublisherAdapter
    lateinit var newsPostAdapter: NewsAdapter
    lateinit var liveChannelsAdapter: LiveChannelAdapter
    var pendingFlag = false
    lateinit var sharedPrefUtil: SharedPrefUtil
    var token: TokenResponse? = null
    lateinit var newsTabResponse: NewsTabResponse
    lateinit var adsHandler: Handler
    /**
     * Set only by setUserVisibleHint; a false hint never clears it, and only an ad round in
     * showAds resets it.
     */
    var isUserVisible = false
    /**
     * Together with isUserVisible, this gates the ad round in showAds, which clears both; it also
     * lets the else branch of showAds restore the plain post adapter.
     */
    var isDataReady = false
    /**
     * Taken from the App in onViewCreated; showAds adds ad markers only while this is non-null.
     */
    var adLoader: AdManager? = null

    val logTag = "NewsFragment"
    val publishers = ArrayList<Publisher>()
    var liveChannels = ArrayList<LiveChannel>()
    val gson = Gson()
    /**
     * Replaced wholesale by loadNewsFromJson; the same list instance backs NewsAdapter and is
     * passed to setupRecyclerAds as ArrayList<Any>.
     */
    var newsResponses = ArrayList<NewsResponse>()
    var pendingQuery = ""
    /**
     * Milliseconds until showAds runs again; onViewCreated overwrites it from preferences.
     */
    var adRefreshTimeout = 60000
    /**
     * Read from the remote config's native_rectangle_7 flag; it stays true when that config cannot
     * be parsed.
     */
    var nativeAdsEnabled = true
    val adList = ArrayList<Any>()
    /**
     * Resolved against the activity's filesDir and read with openFileInput under the same name.
     */
    val cacheFileName = "news_frag_cache.json"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_news, container, false)
    }

    /**
     * After this, setUserVisibleHint sees a null binding and skips showAds; every other method
     * dereferences _binding with !! and would throw if called now.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stop the pending ad refresh
        adsHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        Log.d("666__", "onResume")
        if (activity == null) {
            return
        }
        // The flag is consumed before reloading, so the next resume reloads only if the App sets
        // it again.
        if ((requireActivity().application as App).needsRefresh("news")) {
            (requireActivity().application as App).clearRefresh("news")
            newsViewModel.toggleLoading()
        }
    }

    override fun onAccessTokenReady() {
    }

    /**
     * Runs showAds only for a visible hint and only once views exist; a hint arriving before
     * onViewCreated just records the visibility.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            isUserVisible = true
            if (_binding != null) {
                showAds()
            }
        }
    }

    /**
     * Hides the loading animation, parses json as a NewsTabResponse, replaces the live channel and
     * post lists, rebuilds publishers, then calls toggleLoading. A null or malformed json makes
     * this throw partway through; onViewCreated catches that and shows the loading animation
     * again.
     */
    fun loadNewsFromJson(json: String?) {
        val tag = logTag

        ((_binding!!.loadingAnimation as LottieAnimationView)).visibility = View.GONE

        val listType = object : TypeToken<NewsTabResponse>() {
        }.type

        newsTabResponse = gson.fromJson(json, listType)
        // Must be replaced before setupLiveChannels, which reads this field.
        liveChannels = newsTabResponse.liveChannels as ArrayList<LiveChannel>
        setupLiveChannels()

        newsResponses = newsTabResponse.newsResponse as ArrayList<NewsResponse>
        newsPostAdapter = NewsAdapter(requireActivity(), newsResponses, lifecycle)
        ((_binding!!.postsRecycler as RecyclerView)).adapter = newsPostAdapter
        ((_binding!!.postsLayout as LinearLayout)).visibility = View.VISIBLE
        newsPostAdapter.notifyDataSetChanged()

        // An entry whose publisher is null throws on the !!, is logged and skipped, so publishers
        // may hold fewer items than newsResponses. The list is reset first, so each call holds
        // only the publishers of the latest news.
        publishers.clear()
        for (i in newsResponses.indices) {
            try {
                Log.e(tag, "onViewCreated: " + newsResponses[i].publisher!!.username)
                publishers.add(newsResponses[i].publisher!!)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(tag, "onViewCreated: " + Unit)
            }
        }
        // Rebuilds both the publisher and post adapters over the lists just filled, so the adapter
        // made above is replaced again.
        setupNewsAdapters()
        newsViewModel.toggleLoading()
    }

    /**
     * Creates fresh adapter instances over the current publishers and newsResponses and makes both
     * sections visible; it relies on the layout managers set in onViewCreated.
     */
    fun setupNewsAdapters() {
        newsPubsAdapter = PublisherAdapter(requireActivity(), publishers, "News")
        (_binding!!.publishersRecycler as RecyclerView).adapter = newsPubsAdapter
        (_binding!!.publishersLayout as LinearLayout).visibility = View.VISIBLE
        newsPostAdapter = NewsAdapter(requireActivity(), newsResponses, lifecycle)
        (_binding!!.postsRecycler as RecyclerView).adapter = newsPostAdapter
        (_binding!!.postsRecycler as RecyclerView).visibility = View.VISIBLE
        (_binding!!.postsLayout as LinearLayout).visibility = View.VISIBLE
    }

    /**
     * An empty list hides the whole live channel section instead of showing an empty strip; a
     * non-empty one gets a horizontal layout and a new adapter.
     */
    fun setupLiveChannels() {
        if (liveChannels.isNotEmpty()) {
            (_binding!!.liveChannelsRecycler as RecyclerView).layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            liveChannelsAdapter =
                LiveChannelAdapter(requireActivity(), liveChannels, "News")
            ((_binding!!.liveChannelsRecycler as RecyclerView).adapter) = liveChannelsAdapter
            ((_binding!!.liveChannelsLayout as LinearLayout)).visibility = View.VISIBLE
        } else {
            ((_binding!!.liveChannelsLayout as LinearLayout)).visibility = View.GONE
        }
    }

    fun showAds() {
        Log.d("777__", "News $isDataReady $isUserVisible")
        val adInterval = 6
        if (nativeAdsEnabled && isDataReady && isUserVisible) {
            // Scheduled before the round runs; onPause removes it with
            // removeCallbacksAndMessages(null).
            adsHandler.postDelayed(Runnable {
                showAds()
            }, adRefreshTimeout.toLong())
            // Holds five markers per round, and only when an ad manager was obtained. adList is
            // emptied first, so earlier rounds do not pile up.
            adList.clear()
            for (i in 1 until 6) {
                try {
                    if (adLoader != null) {
                        adList.add("MaxAd")
                        Log.d("TAG", "Adding ad no: $i")
                    }
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }
            // Markers and posts are handed over together with the posts recycler; the 6 in
            // adInterval is passed through unchanged.
            NativeAdAdapters.setupRecyclerAds(
                activity,
                adList,
                newsResponses as ArrayList<Any>,
                _binding!!.postsRecycler as RecyclerView,
                adInterval,
                null,
                lifecycle
            )
            // With both flags cleared, the rescheduled call lands in the else branch and finds
            // isDataReady false, so ads are inserted again only if both flags are set anew.
            isUserVisible = false
            isDataReady = false
        } else {
            // When data is ready but ads are off or the tab is not visible, the posts recycler
            // gets the plain NewsAdapter, reusing the existing one or creating it if none exists
            // yet.
            if (isDataReady) {
                if (::newsPostAdapter.isInitialized) {
                    (_binding!!.postsRecycler as RecyclerView).adapter = newsPostAdapter
                }else{
                    newsPostAdapter = NewsAdapter(requireActivity(),newsResponses, lifecycle)
                    (_binding!!.postsRecycler as RecyclerView).adapter = newsPostAdapter
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bind the layout's views, failing on the first one that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Results discarded here are still required: any view that is not found throws through
        // missingView before the binding is built.
        ViewBindings.findChildViewById<RecyclerView>(view, 2131362181) ?: missingView(2131362181)
        ViewBindings.findChildViewById<CircleIndicator>(view, 2131362693) ?: missingView(2131362693)
        val liveChannelsLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362838)
            ?: missingView(2131362838)
        val liveChannelsRecycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131362839)
            ?: missingView(2131362839)
        val loadingAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362876)
            ?: missingView(2131362876)
        val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, 2131363063)
            ?: missingView(2131363063)
        val publishersLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363068)
            ?: missingView(2131363068)
        val publishersRecycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131363069)
            ?: missingView(2131363069)
        val postsLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363071)
            ?: missingView(2131363071)
        val postsRecycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131363072)
            ?: missingView(2131363072)
        ViewBindings.findChildViewById<ProgressBar>(view, 2131363312) ?: missingView(2131363312)
        ViewBindings.findChildViewById<ViewPager>(view, 2131363535) ?: missingView(2131363535)
        val separator = ViewBindings.findChildViewById<View>(view, 2131363837)
            ?: missingView(2131363837)
        // The root must be a RelativeLayout or this cast throws.
        view as RelativeLayout
        _binding = ActivityHomeBinding(
            liveChannelsLayout, liveChannelsRecycler, loadingAnimation, scrollView, publishersLayout,
            publishersRecycler, postsLayout, postsRecycler, separator
        )

        // Double-checked creation of the shared instance, so concurrent callers never build two.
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
        adsHandler = Handler()

        // Throws if SharedPrefUtil has no preferences object.
        val prefs = sharedPrefUtil.prefs!!
        // With no stored value this is 0, and showAds then reposts itself with no delay.
        adRefreshTimeout = prefs.getInt("ad_refresh_timeout", 0)

        // A missing or unparsable config string throws, is caught here, and leaves
        // nativeAdsEnabled at true.
        try {
            val remoteConfigStr = sharedPrefUtil.getString("remote_config_ads")
            val admob: RemoteConfigAdsModel =
                gson.fromJson(remoteConfigStr, object : TypeToken<RemoteConfigAdsModel>() {}.type)
            nativeAdsEnabled = admob.native_rectangle_7
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The adapters are attached over the still-empty lists so that each recycler has its
        // layout manager before any data arrives; loadNewsFromJson depends on this.
        val liveChannelsList = liveChannels
        (_binding!!.liveChannelsRecycler as RecyclerView).layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        liveChannelsAdapter = LiveChannelAdapter(requireActivity(), liveChannelsList, "News")
        ((_binding!!.liveChannelsRecycler as RecyclerView).adapter) = liveChannelsAdapter

        (_binding!!.publishersRecycler as RecyclerView).layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        newsPubsAdapter = PublisherAdapter(requireActivity(), publishers, "News")
        ((_binding!!.publishersRecycler as RecyclerView).adapter) = newsPubsAdapter

        ((_binding!!.postsRecycler as RecyclerView)).layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        newsPostAdapter = NewsAdapter(requireActivity(), newsResponses, lifecycle)
        ((_binding!!.postsRecycler as RecyclerView)).adapter = newsPostAdapter

        // Scoped to this fragment, so the same view model survives view recreation within the
        // fragment's lifetime.
        newsViewModel = ViewModelProvider(this).get(NewsViewModel::class.java)

        val credentials = LoginData()
        credentials.password = "YOUR_PASSWORD"
        credentials.username = "demo_user"

        // Both observers are tied to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        newsViewModel.messages.observe(viewLifecycleOwner, ObserverAdapter(3,
            NewsCallback(this, 0)))
        newsViewModel.errorMessage10.observe(viewLifecycleOwner, ObserverAdapter(3,
            NewsCallback(this, 1)))

        // Show cached news if present, otherwise load and show the loading animation
        val cacheFile = File(
            requireActivity().filesDir.absolutePath + "/" + cacheFileName,
        )
        // Loading happens either way: after a good cache parse, loadNewsFromJson calls
        // toggleLoading itself, and both failure paths call it directly.
        if (cacheFile.exists()) {
            try {
                var cachedData: String? = null
                try {
                    val reader = BufferedReader(
                        InputStreamReader(requireActivity().openFileInput(cacheFileName))
                    )
                    val builder = StringBuilder()
                    try {
                        while (true) {
                            // readLine drops line breaks, so the cached JSON is joined back into
                            // one line without them.
                            val line = reader.readLine() ?: break
                            builder.append(line)
                        }
                    } finally {
                        // Closes the reader even when a read throws partway through.
                        reader.close()
                    }
                    cachedData = builder.toString()
                } catch (e: IOException) {
                    // No readable cache; parsing below fails and falls back to loading
                }
                loadNewsFromJson(cachedData)
            } catch (e: Exception) {
                newsViewModel.toggleLoading()
                ((_binding!!.loadingAnimation as LottieAnimationView)).visibility = View.VISIBLE
            }
        } else {
            newsViewModel.toggleLoading()
            ((_binding!!.loadingAnimation as LottieAnimationView)).visibility = View.VISIBLE
        }
        // Registered after the cache has been applied, so data from the view model comes in over
        // the cached content.
        newsViewModel.responseResult.observe(viewLifecycleOwner, NewsObserver(this, 0))
        newsViewModel.newsData.observe(viewLifecycleOwner, NewsObserver(this, 1))

        val scrollBounds = Rect()
        (_binding!!.scrollView as NestedScrollView).getHitRect(scrollBounds)
        (_binding!!.scrollView as NestedScrollView).setOnScrollChangeListener(
            CallbackDispatcher(20)
        )

        newsViewModel.responseStatus.observe(viewLifecycleOwner, NewsObserver(this, 2))
    }

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    var _binding: ActivityHomeBinding? = null

    // The names NewsCallback and NewsObserver use: the views of the tab and its log tag.
    val binding: ActivityHomeBinding
        get() = _binding!!

    /**
     * Exposes logTag to NewsCallback and NewsObserver.
     */
    val TAG: String
        get() = logTag

    /**
     * Reading this before a token has been stored throws, because the getter applies !! to a null
     * token.
     */
    var tokenResponse: TokenResponse
        get() = token!!
        set(value) {
            token = value
        }
}
