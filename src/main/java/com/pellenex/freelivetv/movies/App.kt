package com.pellenex.freelivetv.movies

import ads.adapters.ForegroundTracker
import ads.AppOpenManager
import android.app.Application
import app.core.AppContext
import app.prefs.SharedPrefUtil
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import java.net.URL
import kotlinx.coroutines.CompletableJob
import perf.logging.AdManager

/**
 * The Application (also reached as app.MainApplication). It hands its context to the preferences and
 * the request chain, starts Firebase and the app-open ad, and keeps which pages must reload their
 * content (raised by the language screen, cleared by each page when it reloads).
 */
open class App : Application() {
    /** Set once the process has started; HomeActivity builds its tabs only when it is set. */
    var session: Long? = null
    var isPremiumActivity = false
    var adManager: AdManager? = null
    var appOpenManager: AppOpenManager? = null

    // Pages that must reload, by the key each page asks with
    private val pending = HashMap<String, Boolean>()

    var refreshHome: Boolean
        get() = isPending("home")
        set(value) { pending["home"] = value }
    var refreshMovies: Boolean
        get() = isPending("movies")
        set(value) { pending["movies"] = value }
    var refreshShows: Boolean
        get() = isPending("series")
        set(value) { pending["series"] = value }
    var refreshLiveChannels: Boolean
        get() = isPending("ott")
        set(value) { pending["ott"] = value }
    var refreshSports: Boolean
        get() = isPending("sports")
        set(value) { pending["sports"] = value }
    var refreshNews: Boolean
        get() = isPending("news")
        set(value) { pending["news"] = value }
    var refreshMusic: Boolean
        get() = isPending("music")
        set(value) { pending["music"] = value }
    // The games and lifestyle pages have no flag of their own
    var refreshKids: Boolean
        get() = isPending("games") || isPending("lifestyle")
        set(value) { pending["games"] = value; pending["lifestyle"] = value }
    var refreshSearch: Boolean
        get() = isPending("search")
        set(value) { pending["search"] = value }
    var refreshFavorites: Boolean
        get() = isPending("favourites")
        set(value) { pending["favourites"] = value }

    fun isPending(key: String): Boolean = pending[key] == true

    fun clearPending(key: String) {
        pending[key] = false
    }

    // The names the pages ask and clear with
    fun needsRefresh(key: String) = isPending(key)
    fun shouldRefresh(key: String) = isPending(key)
    fun shouldReload(key: String) = isPending(key)
    fun hasPendingRefresh(key: String) = isPending(key)
    fun isReloadPending(key: String) = isPending(key)
    fun clearRefresh(key: String) = clearPending(key)
    fun markRefreshed(key: String) = clearPending(key)
    fun markReloaded(key: String) = clearPending(key)
    fun clearPendingRefresh(key: String) = clearPending(key)
    fun clearReloadPending(key: String) = clearPending(key)

    override fun onCreate() {
        super.onCreate()
        AppContext.context = this
        SharedPrefUtil.init(this)
        ForegroundTracker.getInstance(this)
        if (FirebaseApp.getApps(this).isEmpty()) {
            // The project's settings ship as resources; no Firebase server is reached from here
            val options = FirebaseOptions.Builder()
                .setApplicationId(getString(R.string.google_app_id))
                .setApiKey(getString(R.string.google_api_key))
                .setProjectId(getString(R.string.project_id))
                .setGcmSenderId(getString(R.string.gcm_defaultSenderId))
                .build()
            FirebaseApp.initializeApp(this, options)
        }
        // The billing service: its proxy setting points at this machine, where nothing grants a
        // purchase, so the app stays unpaid
        Purchases.proxyURL = URL(getString(R.string.revenuecat_proxy_url))
        Purchases.configure(PurchasesConfiguration.Builder(this, getString(R.string.revenuecat_api_key)).build())
        adManager = AdManager.instance
        appOpenManager = AppOpenManager(this)
        session = System.currentTimeMillis()
    }

    companion object {
        /** The job of the current request, shared with AppContext. */
        @JvmStatic
        var scopeVar: CompletableJob?
            get() = AppContext.job
            set(value) {
                AppContext.job = value
            }

        @JvmStatic
        var sharedPrefUtil: SharedPrefUtil?
            get() = SharedPrefUtil.instance
            set(value) {
                SharedPrefUtil.instance = value
            }
    }
}
