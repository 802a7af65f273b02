/*
 * Sets up the language list screen and jumps the list to a language when one is tapped. On
 * creation it marks every App section for refresh and gets the shared SharedPrefUtil. It then
 * gives the SportsListType view model its repositories and registers numbered LanguageDataObserver
 * and LanguageObserver instances on the view model's LiveData. It starts a native ad load only
 * when the SHOW_ADS preference is not false. selectedIndex reads languageIndexes and moves
 * layoutManager, so both must be filled before a tap.
 */
package com.pellenex.freelivetv.movies.ui.language

import app.adapters.LanguagePrefWriter
import adapters.SelectionListener
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.pellenex.freelivetv.movies.App
import com.pellenex.freelivetv.movies.R
import app.core.AppContext
import app.home.HomeNativeAdListener
import languagelist.LanguageDataObserver
import languagelist.LanguageObserver
import languagelist.SportsListType
import app.auth.ApiClientFactory
import app.prefs.SharedPrefUtil
import app.remote2.WatchedMoviesLiveData
import app.remote2.SyncLiveData

class LanguageActivity : AppCompatActivity(), LanguagePrefWriter, SelectionListener {
    lateinit var languages: ArrayList<Any>
    /**
     * Maps the text shown on a tappable view to a row position for selectedIndex; it starts empty,
     * and nothing in this class adds entries.
     */
    lateinit var languageIndexes: LinkedHashMap<CharSequence, Int>
    lateinit var layoutManager: LinearLayoutManager
    lateinit var languageRecyclerView: RecyclerView
    lateinit var languageViewModel: SportsListType
    lateinit var sharedPrefUtil: SharedPrefUtil
    lateinit var adRecyclerView: RecyclerView
    lateinit var nativeAdLoader: MaxNativeAdLoader
    var nativeAd: MaxAd? = null
    lateinit var progressBar: ProgressBar
    companion object {
        /**
         * Used as the pixel offset in scrollToPositionWithOffset, so the chosen row is placed
         * flush with the top edge of the list.
         */
        const val DEFAULT_INDEX = 0
    }
    lateinit var adContainer : FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.languages_list_view)
        languageRecyclerView = findViewById(R.id.languagesRecyclerView)
        adRecyclerView = findViewById(R.id.adRecyclerView)
        val mainView = findViewById<RelativeLayout>(R.id.main_view)
        progressBar = findViewById(R.id.progressBar)
        adContainer = findViewById(R.id.my_banner_max_ad_container)

        val app = application as App
        // All ten refresh flags are set on every creation of this activity, including re-creation
        // after a configuration change.
        app.refreshHome = true
        app.refreshMovies = true
        app.refreshShows = true
        app.refreshLiveChannels = true
        app.refreshSports = true
        app.refreshNews = true
        app.refreshMusic = true
        app.refreshKids = true
        app.refreshSearch = true
        app.refreshFavorites = true
        progressBar.visibility = View.VISIBLE
        // Double-checked creation of the shared SharedPrefUtil. The second check inside the lock
        // stops two threads from each creating one, so the !! below finds an instance.
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        languages = ArrayList()
        languageIndexes = LinkedHashMap()
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        languageViewModel = ViewModelProvider(this).get(SportsListType::class.java)
        Log.d("ABC_V_ getMovByGenPgs: ", "v2/movies")
        Log.e("Repository", "onActive:")
        AppContext.apiClient = ApiClientFactory.create()
        languageViewModel.remoteRepository = WatchedMoviesLiveData(languageViewModel, 0)
        val prefs = sharedPrefUtil.sharedPreferences as SharedPreferences
        // Because "US" is the default, a missing key takes the else branch; only an empty stored
        // value sets SKIP_ONBOARDING and leaves countryRepository unset.
        val countryCode = prefs.getString("COUNTRYCODE", "US")
        if (countryCode.isNullOrEmpty()) {
            sharedPrefUtil.setBoolean("SKIP_ONBOARDING", true)
        } else {
            Log.d("ABC_V_ getMovByGenPgs: ", "v2/movies")
            Log.e("Repository", "onActive:")
            AppContext.apiClient = ApiClientFactory.create()
            languageViewModel.countryRepository = SyncLiveData(languageViewModel, 4)
        }
        adRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // If either call throws, the trace is printed and onCreate continues. A failure in
        // languagesLiveData() also skips the indexes observer.
        try {
            languageViewModel.languagesLiveData().observe(this, LanguageDataObserver(this, 1))
            languageViewModel.indexesLiveData.observe(this, LanguageDataObserver(this, 2))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val sharedPreferences = sharedPrefUtil.sharedPreferences as SharedPreferences
        // SHOW_ADS defaults to true, so only an explicit false hides the banner container.
        // nativeAdLoader is assigned only in the true branch and stays uninitialized otherwise.
        val showAds = sharedPreferences.getBoolean("SHOW_ADS", true)
        if (showAds) {
            nativeAdLoader = MaxNativeAdLoader(getString(R.string.max_native_ad_unit_id), this)
            nativeAdLoader?.setNativeAdListener(HomeNativeAdListener(this, 1))
            nativeAdLoader?.loadAd()
        } else {
            adContainer.visibility = View.GONE
        }
        // These observers are bound to this activity's lifecycle, so they receive values only once
        // it is started.
        languageViewModel.itemsLiveData().observe(this, LanguageDataObserver(this, 0))
        languageViewModel.errorLiveData.observe(this, LanguageObserver(this, mainView, 0))
        languageViewModel.loadingLiveData.observe(this, LanguageObserver(this, mainView, 1))
    }

    @JvmField
    var items: ArrayList<Any?> = ArrayList()
    @JvmField
    var isAdShown : Boolean = false
    /**
     * The view must be a TextView or the cast throws. Text missing from languageIndexes gives
     * null, and the !! throws. For example, with "French" mapped to 12, tapping "French" scrolls
     * row 12 to the top.
     */
    override fun selectedIndex(v: View?) {
        val charSequence = (v as TextView).text
        val destination = languageIndexes[charSequence]
        layoutManager.scrollToPositionWithOffset(destination!!, DEFAULT_INDEX)
    }
}
