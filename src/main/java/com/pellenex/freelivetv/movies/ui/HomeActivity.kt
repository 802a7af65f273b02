/*
 * The main screen of the app: it binds its layout and, when the App holds a session, builds a
 * bottom tab list and a ten-page pager, then wires click handlers, ads, analytics, push topics and
 * a location lookup. Tab clicks enter through onBottomTabClicked. On every third click it may show
 * an interstitial; otherwise openTab maps the tab's id to a pager page, shows or hides the bottom
 * group and logs two analytics events. A "TAB" extra, a deep link or push extras can pick a page
 * directly, on launch and again in onNewIntent. Helper objects created with this activity call
 * back through the small public methods at the end, such as continueAfterAd, finishInterstitial
 * and onExitCancelled.
 */
package com.pellenex.freelivetv.movies.ui

import app.feed.BackgroundTask
import B1.ActivityHomeBinding
import app.home.NotificationRouter
import app.home.PlayerAdHelper
import app.home.OttViewModel
import app.home.HomeClickListener
import app.home.HomeResponseHandler
import app.home.HomeNativeAdListener
import app.home.ObserverAdapter
import app.home.NoOpPageChangeListener
import app.auth.ApiClientFactory
import sharing.ShareResultHandler
import H2.SdkLogger
import app.exitdialog.ExitDialogFragment
import app.games.GamesFragment
import N.TopicSubscriptionHandler
import app.links.ServiceLocator
import P6.ForumsFragment
import app.utils.ImageViewUtils2
import app.alerts.AlerterFactory
import app.music.MusicFragment
import Y6.TabFragment
import app.ott.OttHomeFragment
import app.core.AppContext
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.JsonObjectRequest
import com.applovin.impl.sdk.HomeLinkResultHandler
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.sdk.AppLovinSdk
import com.calvetec.newsfeedsdk.encryption.AuthSocket
import com.calvetec.pushsdk.PushNotificationService
import com.google.common.reflect.u_2
import com.google.firebase.messaging.FirebaseMessaging
import com.hbb20.CountryCodePicker
import com.pellenex.freelivetv.movies.App
import com.pellenex.freelivetv.movies.helpers.NonSwipeableViewPager
import com.pellenex.freelivetv.movies.models.BottomBarTabItem
import com.pellenex.freelivetv.movies.models.UserDetails
import com.pellenex.freelivetv.movies.ui.home.HomeFragment
import com.pellenex.freelivetv.movies.ui.movies.MoviesFragment
import com.pellenex.freelivetv.movies.ui.news.NewsFragment
import com.pellenex.freelivetv.movies.ui.newsfeed.NewsFeedActivity
import com.pellenex.freelivetv.movies.ui.tv.TvShowsFragment
import com.vk.dev.android.ExpandableBottomTabBar
import app.adapters.FragmentTabAdapter
import app.adapters.BottomTabAdapter
import app.adapters.ChannelHomeActivity
import ui.music.ForwardingSuccessListener
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Locale
import app.sports.SportsFragment
import app.lifestyle.LifestyleFragment
import app.analytics.AnalyticsLogger
import analytics.AnalyticsTracker
import q0.BottomTabListener
import app.prefs.LocationErrorListener
import app.prefs.LocationRequestController
import app.prefs.LocationSuccessListener
import app.prefs.SharedPrefUtil
import app.remote2.RepositoryCall
import app.feed.callbacks.AppState

class HomeActivity : AppCompatActivity(), BottomTabListener, ChannelHomeActivity {
    /**
     * Assigned in onCreate before anything else touches it; every other method reads views through
     * it, so none of them may run before onCreate has bound the layout.
     */
    lateinit var binding: ActivityHomeBinding
    /**
     * Stays null unless the session branch in onCreate builds the tabs, which is why later callers
     * check it before notifying.
     */
    var tabAdapter: BottomTabAdapter? = null
    lateinit var homeFragment: HomeFragment
    lateinit var moviesFragment: MoviesFragment
    lateinit var tvShowsFragment: TvShowsFragment
    lateinit var ottFragment: OttHomeFragment
    lateinit var newsFragment: NewsFragment
    lateinit var musicFragment: MusicFragment
    lateinit var sportsFragment: SportsFragment
    lateinit var gamesFragment: GamesFragment
    private val tag = "HomeActivity"
    lateinit var homeActivityViewModel: OttViewModel
    /**
     * The main tabs in display order. The news-feed paths toggle indexes 0 and 4, so those two
     * entries must exist; they do only after the session branch has added all five.
     */
    val bottomBarTabs: ArrayList<BottomBarTabItem> = ArrayList()
    /**
     * Extra tabs for the expandable "more" area, ending with a collapse entry placed first; see
     * onCreate for the final order.
     */
    val moreTabs: ArrayList<BottomBarTabItem> = ArrayList()
    lateinit var sharedPrefUtil: SharedPrefUtil
    lateinit var adapter: FragmentTabAdapter
    var adContainer: LinearLayout? = null
    var interstitialAd: MaxInterstitialAd? = null
    /**
     * Counts tab clicks since the last interstitial attempt; onBottomTabClicked resets it to 0 on
     * the third click.
     */
    private var adShowCounter = 0
    companion object{
        const val initialTab=0
        // The name the notification router reads it by
        const val intialTab = initialTab
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false; the root is attached later through
        // setContentView once every required child has been found.
        val view = layoutInflater.inflate(2131558450, null, false)
        // Holds the id currently being looked up, so that when a lookup fails, the exception below
        // can name the view that was missing.
        var missingId = 2131362048
        // Bind the layout's views; the first one missing aborts with its resource name
        val viewBinding: ActivityHomeBinding? = run {
            // Some children are only checked for presence and are not stored in the binding; a
            // missing one still aborts the whole binding.
            if (ViewBindings.findChildViewById<ImageView>(view, missingId) == null) return@run null
            missingId = 2131362050
            if (ViewBindings.findChildViewById<TextView>(view, missingId) == null) return@run null
            missingId = 2131362133
            val tabsRecycler = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run null
            missingId = 2131362360
            val homeButton = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run null
            missingId = 2131362518
            val countryPicker = ViewBindings.findChildViewById<CountryCodePicker>(view, missingId) ?: return@run null
            missingId = 2131362577
            val getPremium = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run null
            missingId = 2131362634
            val layoutBottomBar = ViewBindings.findChildViewById<Group>(view, missingId) ?: return@run null
            missingId = 2131362799
            val newsFeedIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run null
            missingId = 2131363291
            val premiumLogo = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run null
            missingId = 2131363457
            val moreLayout = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run null
            missingId = 2131363461
            if (ViewBindings.findChildViewById<ImageView>(view, missingId) == null) return@run null
            missingId = 2131363517
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) == null) return@run null
            missingId = 2131363603
            if (ViewBindings.findChildViewById<ExpandableBottomTabBar>(view, missingId) == null) return@run null
            missingId = 2131363840
            val viewPager = ViewBindings.findChildViewById<NonSwipeableViewPager>(view, missingId) ?: return@run null
            // Built only after all fourteen lookups have succeeded, so no field of the binding is
            // ever left unset.
            val result = ActivityHomeBinding()
            result.tabsRecycler = tabsRecycler
            result.homeButton = homeButton
            result.countryPicker = countryPicker
            result.getPremium = getPremium
            result.layoutBottomBar = layoutBottomBar
            result.newsFeedIcon = newsFeedIcon
            result.premiumLogo = premiumLogo
            result.moreLayout = moreLayout
            result.viewPager = viewPager
            result
        }
        if (viewBinding == null) {
            // Fails fast with the resource name of the first missing view rather than letting a
            // later access fail on an unbound field.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        binding = viewBinding
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        setContentView(view as ConstraintLayout)
        Log.d(tag, "onCreate: 1")
        // The non-null assertion throws at startup if the helper has no preferences instance.
        sharedPrefUtil = u_2.sharedPrefUtil()!!
        homeActivityViewModel = ViewModelProvider(this).get(OttViewModel::class.java)
        sharedPrefUtil = u_2.sharedPrefUtil()!!

        Log.d("416__","${System.currentTimeMillis() / 1000} ==> HomeActivityOpened")

        // Copies the stored rating_submitted flag (default false) into remove_session_rating on
        // each creation.
        sharedPrefUtil.putBoolean("remove_session_rating", sharedPrefUtil.prefs!!.getBoolean("rating_submitted", false))
        sharedPrefUtil.putString("119","${System.currentTimeMillis() / 1000} ==> HomeActivityOpened")
        // All tab and pager setup happens only when the App has a session. Without one, tabAdapter
        // stays null, the lateinit pager adapter is never set, and rateDialogClicked ends in its
        // catch block.
        if((application as App).session!=null){bottomBarTabs.add(BottomBarTabItem(getString(2132017799),2131231589,2131231590,true,0))
        // The final constructor argument takes the values 0, 1, 2, 3 and 6 across these five
        // entries, and each is a position that openTab handles.
        bottomBarTabs.add(BottomBarTabItem(getString(2132017801),2131231924,2131231927,false,1))
        bottomBarTabs.add(BottomBarTabItem(getString(2132017809), 2131232068, 2131232069, false, 2))
        bottomBarTabs.add(BottomBarTabItem(getString(2132017805), 2131232002, 2131232003, false,3))
        bottomBarTabs.add(BottomBarTabItem(getString(2132017802), 2131231968, 2131231970, false,6))
        moreTabs.add(BottomBarTabItem(getString(2132017798),2131231681,2131231683,false,7))
        moreTabs.add(BottomBarTabItem(getString(2132017803),2131231973,2131231976,false,8))
        moreTabs.add(BottomBarTabItem(getString(2132017808),2131232055,2131232056,false,10))
        // The list holds ids 7, 8, 10 before the reversal; afterwards it is 10, 8, 7, and the
        // insert below makes it collapse (5), 10, 8, 7.
        Collections.reverse(moreTabs)
        moreTabs.add(0, BottomBarTabItem("collapse", 2131232061, 2131232061, false, 5))

        // The adapter gets this activity twice, once as the context and once as the listener that
        // receives onBottomTabClicked.
        val bottomTabAdapter = BottomTabAdapter(bottomBarTabs, moreTabs, this, this)
        tabAdapter = bottomTabAdapter
        binding.tabsRecycler.adapter = bottomTabAdapter
        // Five grid columns, one for each main tab, so the five bottom tabs sit in a single row.
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(this, 5)
        binding.tabsRecycler.layoutManager = layoutManager

        binding.viewPager.addOnPageChangeListener(NoOpPageChangeListener())
        adapter = FragmentTabAdapter(supportFragmentManager)
        homeFragment = HomeFragment()
        moviesFragment = MoviesFragment()
        tvShowsFragment = TvShowsFragment()
        ottFragment = OttHomeFragment()
        TabFragment()
        newsFragment = NewsFragment()
        musicFragment= MusicFragment()
        gamesFragment= GamesFragment()
        sportsFragment= SportsFragment()
        ForumsFragment()
        // Pager order: 0 home, 1 movies, 2 TV shows, 3 OTT, 4 news feed, 5 music, 6 games, 7 news,
        // 8 lifestyle, 9 sports. rateDialogClicked casts the first four positions to these types.
        adapter.addFragment(homeFragment)
        adapter.addFragment(moviesFragment)
        adapter.addFragment(tvShowsFragment)
        adapter.addFragment(ottFragment)
        adapter.addFragment(TabFragment())
        adapter.addFragment(musicFragment)
        adapter.addFragment(gamesFragment)
        adapter.addFragment(newsFragment)
        adapter.addFragment(LifestyleFragment())
        adapter.addFragment(sportsFragment)
        // The adapter is attached only after all ten pages are added, so the pager never sees a
        // partly filled adapter.
        binding.viewPager.adapter = adapter}

        AlerterFactory.activity = this
        // The IP-based location lookup runs on each creation for as long as USER_DATA_SAVED is
        // false or absent.
        if (!sharedPrefUtil.prefs!!.getBoolean("USER_DATA_SAVED", false)) {
            sharedPrefUtil
            // Look up the user's location from their IP address
            val locationRc = LocationRequestController()
            locationRc.result = ""
            locationRc.context = this
            locationRc.userDetails = UserDetails()
            // A disk cache of 1048576 bytes (1 MiB) in the app's cache directory, backing a queue
            // private to this lookup.
            val cache = DiskBasedCache(cacheDir, 1048576)
            val network = BasicNetwork(HurlStack())
            val requestQueue = RequestQueue(cache, network)
            locationRc.requestQueue = requestQueue
            // The queue starts its dispatcher threads before the request is added; the response is
            // handled by the listeners, which both hold the controller.
            requestQueue.start()
            val successListener = LocationSuccessListener(locationRc)
            val errorListener = LocationErrorListener(locationRc)
            // Method 0 is Volley's GET, and the null body means no JSON is sent with the request.
            val request = JsonObjectRequest(0, getString(com.pellenex.freelivetv.movies.R.string.ip_lookup_url), null, successListener, errorListener)
            requestQueue.add(request)
        }

        // Each view gets the same listener class with its own mode number, 0 to 4, which selects
        // what that click does.
        binding.homeButton.setOnClickListener(HomeClickListener(this, 0))
        binding.premiumLogo.setOnClickListener(HomeClickListener(this, 1))
        binding.getPremium.setOnClickListener(HomeClickListener(this, 2))
        val prefUtil = u_2.sharedPrefUtil()!!
        val coun= prefUtil.getString("COUNTRYCODE")!!
        Log.d("CC___1",coun)
        binding.moreLayout.setOnClickListener(HomeClickListener(this, 3))

        // The native ad loads on each creation. The interstitial loads only when the ad SDK is
        // initialized and SHOW_ADS allows it, so sharedPrefUtil must already be assigned here.
        loadNativeAd()
        loadInterstitialAd()

        // Register for display units and read whatever is already cached
        val tracker = AnalyticsTracker.getDefaultInstance(applicationContext)!!
        // Held through a WeakReference, so the tracker's registry does not keep a destroyed
        // activity alive.
        tracker.coreState.callbackRegistry.displayUnitListener = WeakReference(this)
        val ratingHolder = tracker.coreState.inboxHolder.ratingHolder
        if (ratingHolder != null) {
            // The holder is locked while its item map is read.
            synchronized(ratingHolder) {
                if (!ratingHolder.items.isEmpty()) {
                    ArrayList(ratingHolder.items.values)
                } else {
                    SdkLogger.debug("DisplayUnit : ", "Failed to return Display Units, nothing found in the cache")
                }
            }
        } else {
            tracker.logger()
            SdkLogger.verbose(tracker.accountId(), "DisplayUnit : Failed to get all Display Units")
        }

        // Subscribes to the push topics and resolves any link in the launch intent before the
        // "TAB" extra is applied.
        checkForNotifications()
        if(intent.hasExtra("TAB")){
            // selectTab only moves the pager; it does not touch the bottom group, the tab
            // highlighting or analytics, as openTab does.
            selectTab(intent.getIntExtra("TAB",0))
        }
        binding.countryPicker.visibility = View.GONE

        // Falls back to "US" when no country code is stored.
        val countryCode = sharedPrefUtil.prefs!!.getString("COUNTRYCODE", "US")
        val viewModel = homeActivityViewModel
        countryCode!!
        Log.d("ABC_V_ getMovByGenPgs: ", "v2/movies")
        Log.e("Repository", "onActive:")
        // The API service is installed before the view model's home request is created with mode
        // 4.
        AppContext.apiService = ApiClientFactory.create()
        viewModel.homeRequest = RepositoryCall(viewModel, 4)

        // Both observers are bound to this activity's lifecycle. Mode 0 of the handler handles
        // home data and mode 1 handles feedback data.
        homeActivityViewModel.homeData().observe(this, ObserverAdapter(0, HomeResponseHandler(this, 0)))
        homeActivityViewModel.feedbackData.observe(this, ObserverAdapter(0, HomeResponseHandler(this, 1)))

        binding.newsFeedIcon.setOnClickListener(HomeClickListener(this, 4))
        // launchReelsTab starts NewsFeedActivity on top of this screen; the pager is left as it
        // is.
        if (intent.hasExtra("launchReelsTab")) {
            val extras = intent
            if (extras != null) {
                if (extras.getBooleanExtra("launchReelsTab", false)) {
                    startActivity(Intent(this, NewsFeedActivity::class.java))
                }
            }
        }
        // Does the same steps as openNewsFeedTab but without its try blocks, so the indexes 0 and
        // 4 must exist, which holds only after the session branch ran.
        if (intent.hasExtra("launchNewFeedTab")) {
            val extras = intent
            if (extras != null) {
                if (extras.getBooleanExtra("launchNewFeedTab", false)) {
                    binding.viewPager.currentItem =4
                    hideBottomGroup()
                    bottomBarTabs[0].setSelected(false)
                    bottomBarTabs[4].setSelected(true)
                    tabAdapter?.notifyDataSetChanged()
                }
            }
        }
        // Initializes the socket singleton with a string resource and a BackgroundTask in mode 6
        // bound to this activity.
        AuthSocket.getInstance().init(applicationContext, getString(2132017648), BackgroundTask(this, 6))
    }

    /**
     * The new intent replaces the activity's intent property, so checkForNotifications below
     * reads the new intent's link and extras.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.hasExtra("TAB")) {
            selectTab(intent.getIntExtra("TAB", 0))
        }
        checkForNotifications()
    }

    /**
     * Back never calls super here; it only shows the exit sheet, so any leaving has to be done
     * from that sheet. If adContainer is null, the assertion throws, the catch prints it, and back
     * does nothing.
     */
    override fun onBackPressed() {
        try{
            // Reset to false each time before the sheet is shown.
            sharedPrefUtil.putBoolean("EXIT_VALUE", false)
            val adContainer = adContainer
            val adContainer2: LinearLayout = adContainer!!
            val adHelper =  NotificationRouter(this)
            val bottomSheetDialog = ExitDialogFragment()
            // The sheet gets this activity, the latest native ad container and a router bound to
            // this activity before it is shown.
            bottomSheetDialog.homeActivity = this
            bottomSheetDialog.adContainer = adContainer2
            bottomSheetDialog.adHelper = adHelper
            bottomSheetDialog.show(supportFragmentManager, "bottomSheetFragment")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(tag, "onResume: ")
        // Refreshed on every resume, so both premium views reflect the current state after the
        // user returns from elsewhere.
        ImageViewUtils2.refreshPremiumView(binding.premiumLogo)
        ImageViewUtils2.refreshPremiumView(binding.getPremium)
    }

    /**
     * Runs from onCreate and from each onNewIntent, so the topic subscriptions are repeated each
     * time. It also resolves any link in the current intent and opens the news-feed page for push
     * extras.
     */
    fun checkForNotifications() {
        Log.d(tag, "checkForNotifications: ")
        PushNotificationService()

        FirebaseMessaging.getInstance().subscribeToTopic("OldMovies")
            .addOnCompleteListener(TopicSubscriptionHandler("OldMovies", 0))

        try {
            // getPackageInfo can throw when the package is not found; catching it here keeps the
            // locale topic below from being skipped.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val versionTopic = "OldMovies" + packageInfo.versionName
            FirebaseMessaging.getInstance().subscribeToTopic(versionTopic)
                .addOnCompleteListener(TopicSubscriptionHandler(versionTopic, 0))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // For a device locale of country US and language en, this yields the topic
        // "OldMovies-US-en".
        val localeTopic = "OldMovies-" + Locale.getDefault().country + "-" + Locale.getDefault().language
        FirebaseMessaging.getInstance().subscribeToTopic(localeTopic)
            .addOnCompleteListener(TopicSubscriptionHandler(localeTopic, 0))

        val appState = AppState()
        val currentIntent = intent
        val linkResultHandler = HomeLinkResultHandler(
            appState,
            currentIntent,
            this,
            NotificationRouter(this)
        )
        // On success the result passes through a ShareResultHandler in mode 3 to the link handler;
        // on failure it goes to the link handler directly. Both listeners are registered with this
        // activity, so Play services removes them when the activity stops.
        val task2 = ServiceLocator.instance().resolveLink(currentIntent)
        task2.addOnSuccessListener(
            this,
            ForwardingSuccessListener(ShareResultHandler(3, appState, linkResultHandler), 14)
        ).addOnFailureListener(
            this, ForwardingSuccessListener(linkResultHandler, 15)
        )
        // Either a "filename" or a "push_source" extra is enough to switch to the news-feed page.
        if (intent
                .hasExtra("filename") || intent
                .hasExtra("push_source")
        ) {
            openNewsFeedTab()
        }
    }

    fun hideBottomGroup() {
        binding.layoutBottomBar.visibility = View.GONE
    }

    /**
     * Moves to page 4 with the bottom group hidden, then moves the highlight from tab 0 to tab 4.
     * If the first block fails, the method returns before the highlight changes.
     */
    fun openNewsFeedTab() {
        try {
            hideBottomGroup()
            binding.viewPager.currentItem =4
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            bottomBarTabs[0].setSelected(false)
            bottomBarTabs[4].setSelected(true)
            // The adapter is null when no session was present at creation; the highlight flags are
            // then updated but not redrawn.
            if (tabAdapter != null) tabAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadNativeAd() {
        // Each load makes a new container, and onBackPressed passes whichever container is current
        // to the exit sheet.
        adContainer = LinearLayout(this)
        val nativeAdLoader: MaxNativeAdLoader = MaxNativeAdLoader(getString(2132017258) , this)
        nativeAdLoader.setNativeAdListener(HomeNativeAdListener(this, 0))
        nativeAdLoader.loadAd()
    }

    fun loadInterstitialAd() {
        // When the SDK is not initialized or SHOW_ADS is false, interstitialAd keeps its old
        // value; after finishInterstitial that is null, and tab clicks then open their tab at
        // once.
        if (AppLovinSdk.getInstance(this).isInitialized()&&sharedPrefUtil.getBoolean("SHOW_ADS", true)) {
            interstitialAd = MaxInterstitialAd(getString(2132017260), this)
            interstitialAd!!.loadAd()
        }
    }

    fun selectTab(position:Int){
        // Switches the page without animation and without the bottom-bar or analytics work that
        // openTab does.
        binding.viewPager.setCurrentItem(position, false)
    }

    fun showBottomGroup() {
        binding.layoutBottomBar.visibility = View.VISIBLE
    }

    /**
     * The argument is the page whose rating row was answered, and the rate dialog is hidden on the
     * other three. For example, 1 hides it on the home, TV and OTT pages. Any value other than 0
     * to 3 does nothing. The casts require the pager order set in onCreate.
     */
    fun rateDialogClicked(i: Int) {
        try {
            Log.d(tag, "rateDialogClicked: $i")
            val fd = adapter.getItem(0) as HomeFragment
            val ff = adapter.getItem(1) as MoviesFragment
            val fw = adapter.getItem(2) as TvShowsFragment
            val fe = adapter.getItem(3) as OttHomeFragment
            when (i) {
                0 -> {
                    ff.hideRateDialog()
                    fw.hideRateDialog()
                    fe.hideRateDialog()
                }
                1 -> {
                    fd.hideRateDialog()
                    fw.hideRateDialog()
                    fe.hideRateDialog()
                }
                2 -> {
                    fd.hideRateDialog()
                    ff.hideRateDialog()
                    fe.hideRateDialog()
                }
                3 -> {
                    fd.hideRateDialog()
                    ff.hideRateDialog()
                    fw.hideRateDialog()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps a tab id to a pager page: ids 0 to 4 map to the same page, and ids 6 to 10 map to pages
     * 5 to 9. Any other id, including the collapse entry's 5, does nothing. The OTT and news-feed
     * pages hide the bottom group, while the others show it again. Each case logs a Top_Bar event
     * with a "route" and a Navi event with a "Page_view".
     */
    fun openTab(position: Int) {
        when (position) {
            0 -> {
                Log.d("123__", "Home")
                if (binding.layoutBottomBar.visibility == View.GONE) showBottomGroup()
                binding.viewPager.currentItem = 0
                val bundle = Bundle()
                bundle.putString("route", "Home")
                AnalyticsLogger.logEvent("Top_Bar", true, bundle)
                val pageBundle = Bundle()
                pageBundle.putString("Page_view", "Home")
                AnalyticsLogger.logEvent("Navi", false, pageBundle)
            }
            1 -> {
                Log.d("123__", "Movies")
                if (binding.layoutBottomBar.visibility == View.GONE) showBottomGroup()
                binding.viewPager.currentItem = 1
                val bundle = Bundle()
                bundle.putString("route", "Movies")
                AnalyticsLogger.logEvent("Top_Bar", true, bundle)
                val pageBundle = Bundle()
                pageBundle.putString("Page_view", "Movies")
                AnalyticsLogger.logEvent("Navi", false, pageBundle)
            }
            2 -> {
                Log.d("123__", "Tv shows")
                if (binding.layoutBottomBar.visibility == View.GONE) showBottomGroup()
                binding.viewPager.currentItem = 2
                val bundle = Bundle()
                bundle.putString("route", "TV Shows")
                AnalyticsLogger.logEvent("Top_Bar", true, bundle)
                val pageBundle = Bundle()
                pageBundle.putString("Page_view", "Tv Shows")
                AnalyticsLogger.logEvent("Navi", false, pageBundle)
            }
            3 -> {
                Log.d("123__", "Ott")
                hideBottomGroup()
                binding.viewPager.currentItem = 3
                val bundle = Bundle()
                bundle.putString("route", "OTT")
                AnalyticsLogger.logEvent("Top_Bar", true, bundle)
                val pageBundle = Bundle()
                pageBundle.putString("Page_view", "OTT")
                AnalyticsLogger.logEvent("Navi", false, pageBundle)
            }
            4 -> {
                Log.d("123__", "newsfeed")
                hideBottomGroup()
                binding.viewPager.currentItem = 4
                val bundle = Bundle()
                bundle.putString("route", "NEWSFEED")
                AnalyticsLogger.logEvent("Top_Bar", true, bundle)
                val pageBundle = Bundle()
                pageBundle.putString("Page_view", "NEWSFEED")
                AnalyticsLogger.logEvent("Navi", false, pageBundle)
            }
            6 -> {
                Log.d("123__", "Music")
                if (binding.layoutBottomBar.visibility == View.GONE) showBottomGroup()
                binding.viewPager.currentItem = 5
                val bundle = Bundle()
                bundle.putString("route", "Music")
                AnalyticsLogger.logEvent("Top_Bar", true, bundle)
                val pageBundle = Bundle()
                pageBundle.putString("Page_view", "Music")
                AnalyticsLogger.logEvent("Navi", false, pageBundle)
            }
            7 -> {
                Log.d("123__", "Game")
                if (binding.layoutBottomBar.visibility == View.GONE) showBottomGroup()
                binding.viewPager.currentItem = 6
                val bundle = Bundle()
                bundle.putString("route", "News")
                AnalyticsLogger.logEvent("Top_Bar", true, bundle)
                val pageBundle = Bundle()
                pageBundle.putString("Page_view", "News")
                AnalyticsLogger.logEvent("Navi", false, pageBundle)
            }
            8 -> {
                Log.d("123__", "News")
                if (binding.layoutBottomBar.visibility == View.GONE) showBottomGroup()
                binding.viewPager.currentItem = 7
                val bundle = Bundle()
                bundle.putString("route", "News")
                AnalyticsLogger.logEvent("Top_Bar", true, bundle)
                val pageBundle = Bundle()
                pageBundle.putString("Page_view", "News")
                AnalyticsLogger.logEvent("Navi", false, pageBundle)
            }
            9 -> {
                Log.d("123__", "Lifestyle")
                if (binding.layoutBottomBar.visibility == View.GONE) showBottomGroup()
                binding.viewPager.currentItem = 8
                val bundle = Bundle()
                bundle.putString("route", "Lifestyle")
                AnalyticsLogger.logEvent("Top_Bar", true, bundle)
                val pageBundle = Bundle()
                pageBundle.putString("Page_view", "Lifestyle")
                AnalyticsLogger.logEvent("Navi", false, pageBundle)
            }
            10 -> {
                Log.d("123__", "Sports")
                if (binding.layoutBottomBar.visibility == View.GONE) showBottomGroup()
                binding.viewPager.currentItem = 9
                val bundle = Bundle()
                bundle.putString("route", "Sports")
                AnalyticsLogger.logEvent("Top_Bar", true, bundle)
                val pageBundle = Bundle()
                pageBundle.putString("Page_view", "Sports")
                AnalyticsLogger.logEvent("Navi", false, pageBundle)
            }
        }
    }

    /**
     * Example: the first and second clicks open their tab at once. The third click resets the
     * counter and, if an interstitial is ready, shows it and hands the position to PlayerAdHelper
     * instead of opening the tab here. If no ad is ready or none exists, the tab opens at once and
     * a new interstitial load is requested.
     */
    override fun onBottomTabClicked(position: Int) {
        // Any tab click brings back the news-feed icon if it was hidden.
        if (binding.newsFeedIcon.visibility == View.GONE) {
            binding.newsFeedIcon.visibility = View.VISIBLE
        }
        // Every third tab click shows an interstitial before switching tabs
        if (++adShowCounter > 2) {
            adShowCounter = 0
            if (interstitialAd != null) {
                if (interstitialAd!!.isReady) {
                    interstitialAd!!.showAd()
                    interstitialAd!!.setListener(PlayerAdHelper(this, position))
                } else {
                    openTab(position)
                    loadInterstitialAd()
                }
            } else {
                openTab(position)
                loadInterstitialAd()
            }
        } else {
            openTab(position)
        }
    }

    /** The preferences under the name the response handler reads them by. */
    val prefManager: SharedPrefUtil
        get() = sharedPrefUtil

    /** Called by the home pages' adapters when a rating row was answered. */
    fun refreshFragmentsForRating(i: Int) = rateDialogClicked(i)

    /** The exit sheet was dismissed without leaving: its ad was shown, so load the next one. */
    fun onExitCancelled() = loadNativeAd()

    /** The tab interstitial is done (shown or failed); the next round loads a new one. */
    fun finishInterstitial() {
        // Clearing the reference makes the next third click take the null branch, which opens the
        // tab and requests a fresh interstitial.
        interstitialAd = null
    }

    /** Opens the tab whose click the interstitial held back. */
    fun continueAfterAd(position: Int) = openTab(position)

    /**
     * The home tab's cricket card opens the cricket scores (the news-feed SDK's cricket tabs),
     * started by name like the SDK's own screens.
     */
    fun openCricketCard() = startActivity(Intent().setClassName(this, "com.calvetec.newsfeedsdk.activity.PWACricketTabsActivity").putExtra("interest", "Cricket"))

    /** Selects a pager page, as the notification router names it. */
    fun setCurrentTab(position: Int) = selectTab(position)

    /**
     * Exposes the private log tag to callers outside the class.
     */
    val TAG: String
        get() = tag
}

/**
 * Only flips the flag; callers must call notifyDataSetChanged on the tab adapter for the change to
 * show.
 */
private fun BottomBarTabItem.setSelected(selected: Boolean) {
    isSelected = selected
}
