package app.podcast

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.view.View
import androidx.fragment.app.Fragment
import app.bindable.SectionObservable
import app.callbacks.AlertRefreshable
import app.feed.callbacks.AppState
import app.model.Interest
import app.model.LanguageItem
import com.calvetec.newsfeedsdk.activity.CryptoMainAlertActivity
import crypto.SessionStore

/**
 * The news-feed SDK's settings: an instance reads and writes the SDK's preferences (the consent,
 * the location flags, the search history, config values the API sent) and holds the api key;
 * the companion holds the screens and views that other parts of the SDK reach.
 */
class AppConfig {

    /** The host app's key for the news-feed API, given when AuthSocket starts. */
    var apiKey: String? = null

    /** The token the API issued to this install, sent with every request after the first. */
    val communicationToken: String?
        get() = SessionStore.getInstance().token

    private fun prefs(): SharedPreferences? =
        (AppState.context ?: mContext)?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Gives the preferences a context when no screen of the SDK has run yet (in a worker). */
    fun initialize(context: Context) {
        if (mContext == null) mContext = context.applicationContext
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs()?.getBoolean(key, defValue) ?: defValue

    fun getBoolean(key: String): Boolean = getBoolean(key, false)

    fun setValue(key: String, value: Boolean) = putBoolean(key, value)

    fun putBoolean(key: String, value: Boolean) {
        prefs()?.edit()?.putBoolean(key, value)?.apply()
    }

    fun getString(key: String, defValue: String?): String? = prefs()?.getString(key, defValue) ?: defValue

    fun getString(key: String): String? = getString(key, null)

    fun putString(key: String, value: String?) = saveString(key, value)

    fun saveString(key: String, value: String?) {
        prefs()?.edit()?.putString(key, value)?.apply()
    }

    /** A config value the API sent (stored under "config_<key>"), "" when none came. */
    fun getConfigValue(key: String): String = getString("config_$key", "") ?: ""

    fun getValue(key: String): String = getConfigValue(key)

    fun interface Listener {
        @Throws(PackageManager.NameNotFoundException::class)
        fun openNextScreen()
    }

    /** A view that redraws when a setting of the feed changed (the consent, the font). */
    fun interface ConfigListener {
        fun onConfigChanged()
    }

    companion object {
        const val PREFS = "newsfeed_sdk"

        @JvmField
        @Volatile
        var instance: AppConfig? = null

        @JvmStatic
        fun getInstance(): AppConfig {
            instance?.let { return it }
            synchronized(AppConfig::class.java) {
                return instance ?: AppConfig().also { instance = it }
            }
        }

        /** The intent the app was launched with, for the feed to pick its tab or post. */
        @JvmField
        var launchIntent: Intent? = null

        @JvmField
        var mContext: Context? = null

        /** The install's ids as the API gave them. */
        @JvmField
        var userId: String? = null

        @JvmField
        var appId: String? = null

        @JvmField
        var token: String? = null

        @JvmField
        var selectedLanguages: ArrayList<LanguageItem> = ArrayList()

        @JvmField
        var selectedCategories: ArrayList<Interest> = ArrayList()

        @JvmField
        var locationRequested: Boolean = false

        /** The feed views and controllers that refresh together, by key ("news", "explore" ...). */
        @JvmField
        val registeredViews: HashMap<String, Any> = HashMap()
        val controllers get() = registeredViews

        @JvmField
        var activeView: View? = null

        @JvmField
        val listeners: HashMap<String, ConfigListener> = HashMap()

        /** The sections that load more, and their observers, by key. */
        @JvmField
        val sectionAdapters: HashMap<String, SectionObservable> = HashMap()

        @JvmField
        val callbacks: HashMap<String, Any?> = HashMap()

        @JvmField
        var alertActivity: CryptoMainAlertActivity? = null

        @JvmField
        var alertListFragment: AlertRefreshable? = null

        @JvmField
        var iconPickerFragment: Fragment? = null
    }
}
