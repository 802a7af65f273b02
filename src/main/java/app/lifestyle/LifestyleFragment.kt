/*
 * Shows a lifestyle feed of posts with a horizontal strip of their publishers. It fills the feed
 * first from a JSON cache file in the app's files directory, then from the LifestyleViewModel's
 * LiveData. onViewCreated builds the binding, reads ad settings from shared preferences, sets up
 * both RecyclerViews and their observers, and then either parses the cache through showLifestyles
 * or flips the view model's loading flag. When lifestyleData delivers a list, the fragment
 * rebuilds both adapters, sets dataReady and calls loadNativeAds. That call mixes ad slots into
 * the posts only when ads are enabled, data is ready and the tab has been shown, and it schedules
 * the next pass on adsHandler.
 */
package app.lifestyle

import com.google.gson.reflect.TypeToken
import android.content.Context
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
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.pellenex.freelivetv.movies.App
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.LifestyleResponse
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.Publisher
import com.pellenex.freelivetv.movies.models.RemoteConfigAdsModel
import com.pellenex.freelivetv.movies.models.TokenResponse
import app.adapters.LifestyleAdapter
import app.adapters.PublisherAdapter
import app.feed.GeneralUtils
import app.tabs.TabTaskRunnable
import listeners.AccessTokenListener
import app.binding.FragmentSportsBinding
import app.prefs.SharedPrefUtil
import ads.adapters.NativeAdAdapters
import perf.logging.AdManager
import me.relex.circleindicator.CircleIndicator
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type

class LifestyleFragment : Fragment(), AccessTokenListener {
    lateinit var lifestyleViewModel: LifestyleViewModel
    private lateinit var lifestylePostAdapter: LifestyleAdapter
    private lateinit var lifestylePubsAdapter: PublisherAdapter
    var pendingLoad = false
    lateinit var sharedPrefUtil: SharedPrefUtil
    lateinit var tokenResponse: TokenResponse
    /**
     * The list the post adapter currently shows; showLifestyles and the lifestyleData observer
     * replace it with a new list object rather than editing it in place.
     */
    var lifestyles: ArrayList<LifestyleResponse> = ArrayList()
    /**
     * Holds the list parsed from the cache; after showLifestyles, lifestyles refers to this same
     * object.
     */
    private var parsedItems: ArrayList<LifestyleResponse> = ArrayList()
    /**
     * One "NativeAd" string per ad slot, cleared and rebuilt on every ad pass.
     */
    private var adItems: ArrayList<Any> = ArrayList()
    /**
     * Filled from the posts, one entry per post that has a publisher, so a publisher with several
     * posts appears several times; the same list object is given to each PublisherAdapter.
     */
    val publishers: ArrayList<Publisher> = ArrayList()
    val TAG = "LifestyleFragment"
    val gson = Gson()
    var cachedJson = ""
    var nativeAdsEnabled = true
    /**
     * Delay in milliseconds before the next ad pass; onViewCreated overwrites it from preferences,
     * and a missing key gives 0.
     */
    var adRefreshTimeout = 60000
    private lateinit var adsHandler: Handler
    /**
     * Set by setUserVisibleHint and cleared after each ad pass, so every pass needs the tab to be
     * shown again.
     */
    private var visibleToUser = false
    /**
     * Set once lifestyleData has filled the feed and cleared after an ad pass; loadNativeAds does
     * nothing at all while it is false.
     */
    var dataReady = false
    var nativeAdProvider: AdManager? = null
    /**
     * Non-null only between onViewCreated and onDestroyView; every use goes through !!, so a call
     * outside that window throws.
     */
    var binding: FragmentSportsBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater, group: ViewGroup?,
            savedInstance: Bundle?,
    ): View? {
        // Inflates without attaching to the parent; the binding is built later in onViewCreated
        // from this view.
        return inflater.inflate(R.layout.fragment_sports, group, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Drops any pending ad pass queued by loadNativeAds, so none runs while the fragment is
        // paused.
        adsHandler?.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        Log.d("666__", "onResume")
        // markReloaded runs before the reload so one resume triggers one request; toggleLoading
        // flips isLoading, and the view model's switchMap turns each flip into a new request.
        if (activity != null && (requireActivity().application as App).shouldReload("lifestyle")) {
            (requireActivity().application as App).markReloaded("lifestyle")
            lifestyleViewModel.toggleLoading()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            visibleToUser = true

            // Before onViewCreated the binding is null and no pass runs, but visibleToUser stays
            // true, so the pass started when data arrives can still place ads.
            if (binding != null)
                loadNativeAds()
        }
    }

    /**
     * Parses a JSON array of posts and shows it; input Gson cannot turn into a list throws, and
     * onViewCreated's catch then shows the loading animation and requests the page instead.
     */
    private fun showLifestyles(jsonRes: String?) {
        binding!!.loadingAnimation.visibility = View.GONE
        val listType: Type = object : TypeToken<ArrayList<LifestyleResponse>>() {}.type
        parsedItems = gson.fromJson(jsonRes, listType)
        lifestyles = parsedItems

        lifestylePostAdapter = LifestyleAdapter(requireActivity(), lifestyles, lifecycle)
        binding!!.postsRecyclerView.adapter = lifestylePostAdapter
        binding!!.postsSection.visibility = View.VISIBLE
        lifestylePostAdapter.notifyDataSetChanged()
        publishers.clear()
        // A post with no publisher throws at the !! and is logged and skipped. For example, 5
        // posts where one lacks a publisher give 4 publishers.
        for (i in lifestyles.indices) {
            try {
                Log.e(TAG, "onViewCreated: " + lifestyles[i].publisher!!.username)
                publishers.add(lifestyles[i].publisher!!)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "onViewCreated: " + Unit)
            }
        }
        // This also replaces the post adapter just built above with a fresh one over the same
        // list.
        setupPublishersAdapter()
        // Flips the loading flag, which sends the page request again, so cached posts are shown
        // first and then followed by the network answer.
        lifestyleViewModel.toggleLoading()
    }

    // TabTaskRunnable(this, 25), posted every adRefreshTimeout ms: the ad refresh.
    fun loadData() = loadNativeAds()

    fun loadNativeAds() {
        Log.d("777__", "Lifestyle " + dataReady + " " + visibleToUser)
        if (nativeAdsEnabled && dataReady && visibleToUser) {
            // Queues the next pass before building ads. With a timeout of 60000 it returns one
            // minute later, but it only places ads if both flags have been set again by then.
            adsHandler.postDelayed(TabTaskRunnable(this, 25), adRefreshTimeout.toLong())
            adItems.clear()
            var i = 1
            // Runs for i = 1 to 5, adding five ad markers when nativeAdProvider is set and none
            // when it is null.
            while (i < 6) {
                if (nativeAdProvider != null) {
                    try {
                        adItems.add("NativeAd")
                        Log.d("TAG", "Adding ad no: $i")
                    } catch (e: Exception) {
                        try {
                            e.printStackTrace()
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }
                    }
                }
                i++
            }
            NativeAdAdapters.setupRecyclerAds(activity, adItems, lifestyles as ArrayList<Any>, binding!!.postsRecyclerView, 7, null, lifecycle)
            // Clearing both flags makes the queued pass a no-op, since neither branch runs with
            // dataReady false, until new data and a new visible hint arrive.
            visibleToUser = false
            dataReady = false
        } else if (dataReady) {
            binding!!
            if (this::lifestylePostAdapter.isInitialized) {
                binding!!.postsRecyclerView.adapter = lifestylePostAdapter
            } else {
                lifestylePostAdapter = LifestyleAdapter(requireActivity(), lifestyles, lifecycle)
                binding!!.postsRecyclerView.adapter = lifestylePostAdapter
            }
        }
    }

    /**
     * Builds fresh adapters for both lists from the current publishers and lifestyles, so it must
     * run after those are filled.
     */
    fun setupPublishersAdapter() {
        lifestylePubsAdapter = PublisherAdapter(requireActivity(), publishers, "Lifestyle")
        binding!!.publishersRecyclerView.adapter = lifestylePubsAdapter
        binding!!.publishersContainer.visibility = View.VISIBLE
        lifestylePostAdapter = LifestyleAdapter(requireActivity(), lifestyles, lifecycle)
        binding!!.postsRecyclerView.adapter = lifestylePostAdapter
        binding!!.postsRecyclerView.visibility = View.VISIBLE
    }


    /**
     * The same name is used for the existence check through filesDir and for the read through
     * openFileInput, so both refer to one file.
     */
    val cacheFileName = "lifestyle_frag_cache.json"

    // FragmentObserver reads the view model through fetchLifestyleData() and the answer as
    // lifestyleTabResponse.
    fun fetchLifestyleData(): LifestyleViewModel = lifestyleViewModel

    var lifestyleTabResponse: ArrayList<LifestyleResponse>
        get() = lifestyles
        set(value) {
            lifestyles = value
        }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bind the layout's views; a missing required view fails with its resource name
        fun missingView(id: Int): NullPointerException =
                NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Lookups without a val only check that the view exists; any missing view throws before
        // the binding is built.
        ViewBindings.findChildViewById<RecyclerView>(view, 2131362181) ?: throw missingView(2131362181)
        ViewBindings.findChildViewById<CircleIndicator>(view, 2131362693) ?: throw missingView(2131362693)
        val publishersLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362806) ?: throw missingView(2131362806)
        val publishersList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362807) ?: throw missingView(2131362807)
        val postsLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362808) ?: throw missingView(2131362808)
        val postsList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362809) ?: throw missingView(2131362809)
        val loadingAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362876) ?: throw missingView(2131362876)
        val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, 2131363063) ?: throw missingView(2131363063)
        ViewBindings.findChildViewById<ProgressBar>(view, 2131363312) ?: throw missingView(2131363312)
        ViewBindings.findChildViewById<ViewPager>(view, 2131363535) ?: throw missingView(2131363535)
        val spacerView = ViewBindings.findChildViewById<View>(view, 2131363837) ?: throw missingView(2131363837)
        val rootLayout = view as RelativeLayout
        binding = FragmentSportsBinding(publishersLayout, publishersList, postsLayout, postsList, loadingAnimation, scrollView, spacerView)
        // Lazily create the shared preferences helper singleton
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        if (activity != null) {
            // Whether this is null decides if loadNativeAds adds any ad markers.
            nativeAdProvider = (requireActivity().application as App).adManager
        }
        adsHandler = Handler()
        adRefreshTimeout = sharedPrefUtil.prefs!!.getInt("ad_refresh_timeout", 0)
        // Any failure here, such as a missing string or a null model at the !!, leaves
        // nativeAdsEnabled at its default of true.
        try {
            val remoteAdConfigString = sharedPrefUtil.getString("remote_config_ads")
            val remoteAdConfigType: Type? = object : TypeToken<RemoteConfigAdsModel>() {}.type
            val remoteAdConfigModel: RemoteConfigAdsModel? = gson.fromJson(remoteAdConfigString, remoteAdConfigType)
            nativeAdsEnabled = remoteAdConfigModel!!.native_rectangle_6
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val layoutManager = LinearLayoutManager(requireActivity())
        // Publishers scroll sideways as a strip, while the posts list below scrolls vertically.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding!!.publishersRecyclerView.layoutManager = layoutManager
        lifestylePubsAdapter = PublisherAdapter(requireActivity(), publishers, "Lifestyle")
        binding!!.publishersRecyclerView.adapter = lifestylePubsAdapter

        val layoutManager2 = LinearLayoutManager(requireActivity())
        layoutManager2.orientation = LinearLayoutManager.VERTICAL
        binding!!.postsRecyclerView.layoutManager = layoutManager2
        lifestylePostAdapter = LifestyleAdapter(requireActivity(), lifestyles, lifecycle)
        binding!!.postsRecyclerView.adapter = lifestylePostAdapter

        // Scoped to this fragment, so the view model and its LiveData last across view re-creation
        // while the fragment lives.
        lifestyleViewModel = ViewModelProvider(this).get(LifestyleViewModel::class.java)
        val loginData = LoginData()
        loginData.password = "PASSWORD_PLACEHOLDER"
        loginData.username = "demo_user"
        lifestyleViewModel.publisherData.observe(viewLifecycleOwner, { response ->
            if (response != null) {
                // A list is accepted when none is shown yet or it has more than two items beyond
                // the current count; with 10 shown, 12 is ignored and 13 is accepted.
                if (publishers.isEmpty() || response.size > publishers.size + 2) {
                    binding!!.publishersRecyclerView.visibility = View.VISIBLE
                }
            }
        })
        lifestyleViewModel.lifestyleData.observe(viewLifecycleOwner, { response ->
            if (response != null) {
                // Same rule as for publishers: it stops the feed from being rebuilt for small
                // changes. With 20 posts shown, a list of 22 is skipped and a list of 23 is taken.
                if (lifestyles.isEmpty() || response.size > lifestyles.size + 2) {
                    binding!!.loadingAnimation.visibility = View.GONE
                    lifestyles = response
                    lifestylePostAdapter = LifestyleAdapter(requireActivity(), lifestyles, lifecycle)
                    binding!!.postsRecyclerView.adapter = lifestylePostAdapter
                    binding!!.postsRecyclerView.visibility = View.VISIBLE
                    binding!!.postsSection.visibility = View.VISIBLE
                    lifestylePostAdapter.notifyDataSetChanged()
                    // Flips the loading flag again after the feed is filled, which the view
                    // model's switchMap answers with a new request.
                    lifestyleViewModel.toggleLoading()
                    publishers.clear()
                    for (i in lifestyles.indices) {
                        try {
                            Log.e(TAG, "onViewCreated: " + lifestyles[i].publisher!!.username)
                            publishers.add(lifestyles[i].publisher!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e(TAG, "onViewCreated: " + Unit)
                        }
                    }
                    setupPublishersAdapter()
                    // Must be set before loadNativeAds, which returns without doing anything while
                    // dataReady is false.
                    dataReady = true
                    Log.d("777__", "here 2")
                    loadNativeAds()
                }
            }
        })
        // Builds filesDir + "/" + cacheFileName, the path of the file that openFileInput reads
        // below.
        val json2FileName = GeneralUtils.newBuilderTwo(
                requireActivity().filesDir.absolutePath,
                "/"
        ).append(cacheFileName).toString()
        val file = File(json2FileName)
        // With a cache file, posts are shown from it; without one, the loading animation is shown
        // and the loading flag is flipped to request the page.
        if (file.exists()) {
            try {
                val context: Context = requireActivity()
                var lifestylesData: String? = null
                try {
                    val stream: FileInputStream = context.openFileInput(cacheFileName)
                    val reader = BufferedReader(InputStreamReader(stream))
                    val builder = StringBuilder()
                    // use closes the reader, and the stream it wraps, even if a read throws.
                    reader.use {
                        while (true) {
                            // readLine drops line breaks, so the lines are joined with nothing
                            // between them; JSON still parses because breaks between tokens are
                            // only whitespace.
                            val line = reader.readLine() ?: break
                            builder.append(line)
                        }
                    }
                    lifestylesData = builder.toString()
                } catch (e: IOException) {
                    // An unreadable cache leaves the data null and fails when parsed
                }
                showLifestyles(lifestylesData)
            } catch (e: Exception) {
                lifestyleViewModel.toggleLoading()
                binding!!.loadingAnimation.visibility = View.VISIBLE
            }
        } else {
            lifestyleViewModel.toggleLoading()
            binding!!.loadingAnimation.visibility = View.VISIBLE
        }
        // The page's request (MultiActionCallback 19): its answer is checked by FragmentObserver 2,
        // which hands the list to lifestyleData.
        lifestyleViewModel.lifestyleResponse.observe(viewLifecycleOwner, FragmentObserver(this, 2))
        lifestyleViewModel.loadingVisibility.observe(viewLifecycleOwner, { flag ->
        })
        lifestyleViewModel.errorMessage5.observe(viewLifecycleOwner, { message ->
            if (message != null) {
            }
        })
        val scrollBounds = Rect()
        binding!!.scrollView.getHitRect(scrollBounds)
        binding!!.scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            }

        })
        lifestyleViewModel.errorTypes.observe(viewLifecycleOwner, { type ->
        })
    }

    /**
     * Required by AccessTokenListener; receiving a token does nothing in this fragment.
     */
    override fun onAccessTokenReceived() {
    }
}
