/*
 * A LinearLayout that hosts the news feed: interest tabs in a ViewPager2, a navigation drawer and
 * connection snackbars. Construction calls initialize, which builds the views at once or waits on
 * AppState through a FeedDataCallback. setUpViews shows a privacy prompt until it is accepted,
 * then clears the loaded state and requests languages, user details and interests through
 * refreshHandler. loadLanguages and loadInterests act only once userProfile, interestItems and,
 * for interests, newsInteresSource are all set. loadInterests then requests the app-wise interests
 * through a FeedSetupCallback, and postPagerSetup puts fragments into the pager. refresh clears
 * the state and starts over.
 */
package com.calvetec.newsfeedsdk.customview

import app.callbacks2.FeedDataCallback
import app.callbacks2.FeedSetupCallback
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.ApiCalls
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.google.android.material.navigation.NavigationView
import app.feed.CricketPostAdapter
import app.feed.FragmentPageAdapter
import app.callbacks.AlertRefreshable
import app.model.Interest
import app.model.InterestResponseModel
import app.model.LanguageItem
import app.model.FeedUserDetails
import app.podcast.AppConfig
import app.podcast.ConnectivityLiveData
import app.podcast.PlayerController
import app.podcast.PodcastState
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import app.seldador.ui.FeedFragment
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import app.feed.callbacks.NetworkState
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.appcompat.view.menu.MenuBuilder
import app.newsfeed.FeedListener
import app.ui2.NavigationMenuCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.lang.reflect.Field
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.jvm.internal.Ref

class NewsFeedList(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet), AlertRefreshable {
    var recyclerView: RecyclerView? = null
    var userProfile: FeedUserDetails? = null
    private var newsInteresSource: InterestResponseModel? = null
    var katAdapter: CricketPostAdapter? = null
    var topbar: LinearLayout? = null
    var mProgressLayout: LinearLayout? = null
    var viewPager: ViewPager2? = null


    /**
     * Filled by loadInterests from the interest source, keyed by keyId. A repeated key overwrites
     * the earlier entry, and insertion order is kept.
     */
    val interestKeyToInterestObject: LinkedHashMap<String, Interest> = LinkedHashMap()
    /**
     * Keyed by the raw id, while FeedCache.languagesById uses the lowercased id.
     */
    private val languageIdToLanguageObject: HashMap<String, LanguageItem> = HashMap()
    var languageItems = ArrayList<Interest>()
    /**
     * Filled by loadInterests from the user's pinned keys; their keyIds are appended to the
     * interest request. Only refresh resets it.
     */
    var pinnedItems: ArrayList<Interest> = ArrayList()
    /**
     * The pages handed to FragmentPageAdapter; notifyFragments refreshes the FeedFragment ones.
     */
    var fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Holds the language list that loadLanguages reads; it must be non-null before languages are
     * loaded.
     */
    var interestItems: ArrayList<LanguageItem>? = null
    var menu: AppCompatImageView? = null
    var back: AppCompatImageView? = null
    var fr_container: FragmentContainerView? = null
    // The connection watch of the last setup; the next setup drops it, and it is off while the
    // view is out of its window.
    private var connectivity: ConnectivityLiveData? = null
    private var connectivityObserver: Observer<Any>? = null

    companion object {
        /**
         * Follows the chain of android.view.ContextThemeWrapper base contexts until it reaches a
         * FragmentActivity. Any other context gives null.
         */
        fun findFragmentManager(context: Context?): FragmentManager? {
            return when (context) {
                is FragmentActivity -> {
                    context.supportFragmentManager
                }

                is ContextThemeWrapper -> {
                    findFragmentManager(context.baseContext)
                }

                else -> {
                    null
                }
            }
        }

        /** findFragmentManager, under the name the drawer's menu callback calls it by. */
        fun d(context: Context?): FragmentManager? = findFragmentManager(context)

        /**
         * Linear scan that returns the first index whose keyId equals keyID, or -1. A null keyID
         * matches an item with a null keyId.
         */
        fun indexOfInterest(keyID: String?, interestList: ArrayList<Interest>): Int {
            interestList.forEachIndexed { index, item ->
                if (item.keyId == keyID) {
                    return index
                }
            }
            return -1
        }

        /**
         * Uses the base context when it is a FragmentActivity, otherwise the context itself. Any
         * failure, whether a cast or a reflection lookup, is swallowed, so the adapter can be set
         * while the slop stays unchanged.
         */
        private fun setUpPagerAdapter(newsFeedList: NewsFeedList) {
            try {
                newsFeedList.viewPager?.let { viewPager ->
                    val wrapper = newsFeedList.context as android.content.ContextWrapper
                    val activity =
                        (if (wrapper.baseContext is FragmentActivity) {
                            (newsFeedList.context as ContextWrapper).baseContext
                        } else newsFeedList.context) as FragmentActivity
                    viewPager.adapter =
                        FragmentPageAdapter(activity, newsFeedList.fragments)
                }
                // Swiping is off; pages change through the tabSelector set in feedAdapter's
                // setter.
                newsFeedList.viewPager?.isUserInputEnabled = false
                // ViewPager2 keeps its RecyclerView in the field "l"; raise its touch slop to make swiping less sensitive
                val mRecyclerView: Field = ViewPager2::class.java.getDeclaredField("l")
                mRecyclerView.isAccessible = true
                val recyclerView = mRecyclerView.get(newsFeedList.viewPager) as RecyclerView
                val mTouchSlop: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                mTouchSlop.isAccessible = true
                val touchSlop: Int = mTouchSlop.get(recyclerView) as Int
                // Each call multiplies the current value, so repeated calls on one pager compound
                // it: a slop of 8 becomes 48, then 288.
                mTouchSlop.set(recyclerView, touchSlop * 6)
            } catch (ex: Exception) {
            }
        }

        fun postPagerSetup(newsFeedList: NewsFeedList) {
            setUpPagerAdapter(newsFeedList)
        }

        /**
         * Called as each answer arrives, and does nothing until both userProfile and interestItems
         * are set. It rebuilds FeedCache.selectedLanguages from scratch on every call.
         */
        fun loadLanguages(newsFeedList: NewsFeedList) {
            var newLanguages: ArrayList<LanguageItem>
            try {
                if (newsFeedList.userProfile == null || newsFeedList.interestItems == null) {
                    return
                }

                newLanguages = ArrayList()
                for (language: LanguageItem in newsFeedList.interestItems!!) {
                    newsFeedList.languageIdToLanguageObject[language.id] = language
                    FeedCache.languagesById[language.id.lowercase(Locale.getDefault())] =
                        language
                }
                val cache = FeedCache.ready
                FeedCache.selectedLanguages = HashMap()
                if (newsFeedList.userProfile?.user?.languages?.isNotEmpty() == true) {
                    // A language is selected when its lowercased id is in the user's list. For
                    // example, id "EN" matches "en" but not "EN". The order follows the HashMap,
                    // not the user's list.
                    for (language: LanguageItem in newsFeedList.languageIdToLanguageObject.values) {
                        if (newsFeedList.userProfile?.user?.languages!!.contains(
                                language.id.lowercase(
                                    Locale.getDefault()
                                )
                            )
                        ) {
                            newLanguages.add(language)
                            FeedCache.selectedLanguages[language.id.lowercase(Locale.getDefault())] =
                                language
                        }
                    }
                }
                AppState.selectedLanguages = newLanguages
            } catch (e: java.lang.Exception) {
            }
        }

        /**
         * Runs only when the profile, language list and interest source are all present, so the
         * last answer to arrive triggers it.
         */
        fun loadInterests(newsFeedList: NewsFeedList) {
            if (newsFeedList.userProfile != null && newsFeedList.interestItems != null && newsFeedList.newsInteresSource != null) {
                AppState.context
                run {
                    newsFeedList.menu?.visibility = View.VISIBLE
                }
                var finalList = ArrayList<Interest>()
                var fromPinned = false
                if (newsFeedList.userProfile != null && newsFeedList.newsInteresSource != null) {
                    try {
                        // Non-empty watchlist entries are stored keyed by themselves; any error
                        // here is ignored.
                        newsFeedList.userProfile?.user?.crypto_watchlist?.let {
                            for (crypto1 in it) {
                                if (crypto1.isNotEmpty())
                                    FeedCache.cryptoWatchlist[crypto1] = crypto1
                            }
                        }
                    } catch (e: Exception) {
                    }

                    newsFeedList.newsInteresSource!!.interestList.forEach() {
                        newsFeedList.interestKeyToInterestObject[it.keyId!!] = it
                    }
                    // A source with a single interest is used as it is, whatever the user chose.
                    if (newsFeedList.newsInteresSource!!.interestList.size == 1) {
                        finalList =
                            ArrayList(newsFeedList.newsInteresSource!!.interestList
                                .map { it }.toTypedArray().toList())
                    } else {
                        // The user's own choice counts unless the interest list is empty or is
                        // exactly one empty string. For example, [""] falls through to the whole
                        // source list with fromPinned true.
                        if (newsFeedList.userProfile?.user?.interests != null && newsFeedList.userProfile?.user?.interests?.isNotEmpty() == true &&
                            (newsFeedList.userProfile?.user?.interests?.size != 1 || newsFeedList.userProfile?.user?.interests?.get(
                                0
                            )?.isNotEmpty() != false)
                        ) {
                            newsFeedList.userProfile?.let {
                                it.user?.let {
                                    it.pinnedInterests?.let {
                                        // Pinned keys are marked and appended to pinnedItems;
                                        // empty strings are skipped.
                                        for (value in it) {
                                            if (value.isNotEmpty()) {
                                                newsFeedList.interestKeyToInterestObject[value]!!.isPinned =
                                                    true
                                                newsFeedList.pinnedItems.add(
                                                    newsFeedList.interestKeyToInterestObject[value]!!
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            newsFeedList.userProfile?.let {
                                it.user?.let {
                                    it.interests?.let { it1 ->
                                        for (value: String in it1) {
                                            if (newsFeedList.interestKeyToInterestObject.containsKey(
                                                    value
                                                )
                                            ) {
                                                finalList.add(
                                                    newsFeedList.interestKeyToInterestObject[value]!!
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            AppState.selectedInterests = finalList
                        } else {
                            finalList =
                                (newsFeedList.newsInteresSource?.interestList as ArrayList<Interest>?)!!
                            fromPinned = true
                        }
                    }
                }
                // Adding default
                if (finalList.isEmpty() && FeedCache.interestsMap.values.isNotEmpty()) {
                    // Falls back to every interest held in FeedCache.interestsMap.
                    finalList.addAll(FeedCache.interestsMap.values.toList())
                }
                // The regional tab is added when either the cached current user or this profile
                // has showRegionalField set.
                val defaultNewsFeedInterest =
                    if (FeedCache.currentUser?.showRegionalField == true) "for_you,near_you" else (if (newsFeedList.userProfile?.user?.showRegionalField == true) "for_you,near_you" else "for_you")
                var interestNames: String = defaultNewsFeedInterest
                // Pinned keyIds "k1" and "k2" give "for_you,k1,k2", or "for_you,near_you,k1,k2"
                // with the regional tab.
                for (i in newsFeedList.pinnedItems.indices) {
                    interestNames =
                        interestNames + "," + newsFeedList.pinnedItems[i].keyId
                }
                ApiCalls().getInterestsAppWiseEncrypted(
                    "/api/v4/get-interests-appwise",
                    interestNames,
                    FeedSetupCallback(
                        newsFeedList,
                        fromPinned,
                        Ref.IntRef()
                    )
                )
            }
        }
    }

    /**
     * One callback instance, shared by the three requests in setUpViews.
     */
    val refreshHandler: FeedDataCallback = FeedDataCallback(this, 4)

    /** The interest strip's adapter, under the name the setup callbacks use. */
    var feedAdapter: CricketPostAdapter?
        get() = katAdapter
        set(value) {
            katAdapter = value
            // Setting an adapter also lets its tabs move the pager, which is the only way pages
            // change since swiping is disabled.
            value?.tabSelector = { page -> viewPager?.currentItem = page }
        }

    /** The loading layout, under the name the setup callbacks use. */
    val progressContainer: View?
        get() = mProgressLayout

    /** Sets up the pager of the interest fragments. */
    fun postPagerSetup() = postPagerSetup(this)

    /** The same state under the names the feed's setup callbacks use. */
    val interestsByKey: LinkedHashMap<String, Interest> get() = interestKeyToInterestObject
    var interestSource: InterestResponseModel?
        get() = newsInteresSource
        set(value) { newsInteresSource = value }
    val fragmentContainer: FragmentContainerView? get() = fr_container
    val menuButton: AppCompatImageView? get() = menu

    init {
        val map: HashMap<String, Any> = HashMap()
        initialize()
    }

    /**
     * Re-registers the current observer when the view returns to a window; observeForever has no
     * lifecycle of its own to stop it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        connectivityObserver?.let { connectivity?.observeForever(it) }
    }

    override fun onDetachedFromWindow() {
        // Unregistered before detaching so the connectivity source does not keep calling into a
        // detached view.
        connectivityObserver?.let { connectivity?.removeObserver(it) }
        super.onDetachedFromWindow()
    }

    /**
     * Builds the views at once if AppState is ready. Otherwise it creates AppState and registers
     * a FeedDataCallback for this view.
     */
    fun initialize() {
        // Each call while AppState is not ready adds another callback, so repeated refreshes
        // before readiness register several.
        val appInitialized: Boolean = AppState.isReady
        if (appInitialized) {
            setUpViews()
            return
        }
        AppState()
        AppState.callbacks.add(FeedDataCallback(this, 0))
        AppState.callbacks.size
    }

    /**
     * Registers this view under "news" and clears its children, so calling it again replaces the
     * whole layout.
     */
    fun setUpViews() {
        AppConfig.registeredViews["news"] = this

        removeAllViews()
        val view =
            View.inflate(context, R.layout.cricket_feed_fragment, this)
        // Until "privacy_accepted" is stored as true, only the prompt is shown and the feed is not
        // loaded.
        if (!AppConfig.getInstance().getBoolean("privacy_accepted", false)) {
            val cache = FeedCache.ready
            val context = context

            try {
                val accept: AppCompatTextView = view.findViewById(R.id.accept)
                val reject: AppCompatTextView = view.findViewById(R.id.reject)
                val header = view.findViewById<TextView>(R.id.playpooltitle)
                val subHeader = view.findViewById<TextView>(R.id.tv)
                Card.setFontFamily(header, true)
                Card.setFontFamily(subHeader)
                Card.setFontFamily(accept)
                Card.setFontFamily(reject)

                accept.setOnClickListener {
                    // Stores the acceptance, then builds the views again with the flag set.
                    AppConfig.getInstance().putBoolean("privacy_accepted", true)
                    setUpViews()
                }
                reject.setOnClickListener {
                    (context as? Activity)?.finish()
                }
            } catch (e: Exception) {
            }
            return
        }
        val privacyLayout: LinearLayout = view.findViewById(R.id.ma)
        privacyLayout.visibility = GONE
        val header = view.findViewById<TextView>(R.id.topheader1)
        val subHeader = view.findViewById<TextView>(R.id.subheader)
        Card.setFontFamily(header)
        Card.setFontFamily(subHeader)
        // Cleared before the requests so the loaders wait for this round's answers, not earlier
        // ones.
        userProfile = null
        newsInteresSource = null
        interestItems = null
        val mediaPlayer = PodcastState.mediaPlayer
        PlayerController.attach(view,"newsFeedList")
        recyclerView = view.findViewById<RecyclerView>(R.id.rv_cricket)
        viewPager = view.findViewById<ViewPager2>(R.id.pager)
        mProgressLayout = view.findViewById<LinearLayout>(R.id.progressLayout)
        if (mProgressLayout != null) {
            val progressBar = mProgressLayout!!.findViewById<ProgressBar>(R.id.progressBar)
        }
        topbar = mProgressLayout?.findViewById<LinearLayout>(R.id.topbar)
        mProgressLayout?.visibility = VISIBLE
        menu = findViewById(R.id.menu)
        back = findViewById(R.id.back)
        fr_container = findViewById(R.id.fr_container)
        var drawerLayout: DrawerLayout = findViewById(R.id.drawer)
        var navView: NavigationView = findViewById(R.id.nav_view)

        // Drawer item selection goes to FeedListener; the menu button opens the drawer, and back
        // only hides the fragment container.
        navView.setNavigationItemSelectedListener(FeedListener(this, drawerLayout))
        (navView.menu as MenuBuilder).setCallback(NavigationMenuCallback(navView))
        menu?.setOnClickListener {
            drawerLayout.open()
        }
        back?.setOnClickListener {
            if (fr_container != null)
                fr_container!!.visibility = GONE
        }
        AppConfig.activeView = this
        connectivityObserver?.let { connectivity?.removeObserver(it) }
        connectivity = ConnectivityLiveData(context.getSystemService(Context.CONNECTIVITY_SERVICE))
        // A snackbar is shown for every emitted value, and anything other than CONNECTED shows the
        // disconnected text.
        connectivityObserver = Observer<Any> {
            if (it == NetworkState.CONNECTED) {
                AppState.displaySnackBar(
                    context, context.resources.getString(R.string.connected)
                )
            } else {
                AppState.displaySnackBar(context, context.resources.getString(R.string.disconnected))
            }
        }
        connectivity!!.observeForever(connectivityObserver!!)
        // The feed's data: the languages, the user's profile and the interests. Each answer
        // goes through refreshHandler to loadLanguages and loadInterests, which build the tabs.
        val api = ApiCalls()
        api.getLanguagesEncrypted("/api/v4/get-languages", refreshHandler)
        api.getUserDetailsEncrypted("/api/v4/user-details", refreshHandler)
        api.getInterestsEncrypted("/api/v4/get-interests", refreshHandler)
    }

    /**
     * Only FeedFragment pages are refreshed; an exception stops the loop for the remaining pages.
     */
    fun notifyFragments() {
        try {
            for (f in fragments) {
                if (f is FeedFragment) {
                    f.refreshFeed()
                }
            }
        } catch (e: Exception) {
        }
    }

    /** Where the feed is shown again: interests saved since (AddInterestsCallback, FeedInterestsActivity) load the feed and its tabs anew. */
    fun refreshIfInterestsUpdated() {
        if (!AppState.interestsUpdated) return
        // The flag is cleared before reloading, so one save causes one reload.
        AppState.interestsUpdated = false
        refresh()
    }

   /**
    * Resets the per-load state, then initialize rebuilds and refetches if AppState is ready. The
    * fragments list and the interest map are kept.
    */
   override fun refresh() {
        userProfile = null
        pinnedItems = ArrayList()
        languageItems = ArrayList()
        newsInteresSource = null
        interestItems = null
        initialize()
    }
}
