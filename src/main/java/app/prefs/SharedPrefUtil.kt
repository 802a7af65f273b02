package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one SharedPreferences helper (keys: USER_ID, TOKEN, COUNTRYCODE, SHOW_ADS, ...).
 * Callers share one instance through [instance] (also reached as [sharedPrefUtil] and [getInstance]);
 * the Application hands in its context with [init] before any screen makes one.
 */
class SharedPrefUtil {
    @JvmField
    val sharedPreferences: SharedPreferences? = appContext?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    // The same preferences under the names the callers use.
    val preferences: SharedPreferences? get() = sharedPreferences
    val prefs: SharedPreferences? get() = sharedPreferences
    val shared: SharedPreferences? get() = sharedPreferences

    fun getSharedPreferences(): SharedPreferences? = sharedPreferences

    fun getString(key: String): String? = sharedPreferences!!.getString(key, null)

    fun getBoolean(key: String, defValue: Boolean): Boolean = sharedPreferences!!.getBoolean(key, defValue)

    fun getInt(key: String): Int = sharedPreferences!!.getInt(key, 0)

    fun getLong(key: String): Long = sharedPreferences!!.getLong(key, 0L)

    /** Whatever is stored under [key], of any type, or null. */
    fun getValue(key: String): Any? = sharedPreferences!!.all[key]

    fun putString(key: String, value: String?) {
        sharedPreferences!!.edit().putString(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences!!.edit().putBoolean(key, value).apply()
    }

    fun remove(key: String) {
        sharedPreferences!!.edit().remove(key).apply()
    }

    // Other names the callers use for the readers and writers above.
    fun getPref(key: String): Any? = getValue(key)
    fun getStringValue(key: String): String? = getString(key)
    fun getStoredString(key: String): String? = getString(key)
    fun getPrefString(key: String): String? = getString(key)
    fun getNumber(key: String): Int = getInt(key)
    fun getPrefValue(key: String): Any? = getValue(key)
    fun getPreference(key: String): Any? = getValue(key)
    fun readPref(key: String): Any? = getValue(key)
    fun readValue(key: String): Any? = getValue(key)
    fun recordEvent(key: String): Any? = getValue(key)
    fun put(key: String, value: String?) = putString(key, value)
    fun saveString(key: String, value: String?) = putString(key, value)
    fun saveBoolean(key: String, value: Boolean) = putBoolean(key, value)
    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)
    fun setSharedBoolean(key: String, value: Boolean) = putBoolean(key, value)

    companion object {
        const val PREFS_NAME = "live_tv_prefs"

        private var appContext: Context? = null

        @JvmField
        @Volatile
        var instance: SharedPrefUtil? = null

        var sharedPrefUtil: SharedPrefUtil?
            get() = instance
            set(value) {
                instance = value
            }

        /** Called by the Application before anything reads the preferences. */
        @JvmStatic
        fun init(context: Context) {
            appContext = context.applicationContext
            // An instance made for an earlier Application (a new process in tests) is dropped.
            instance = null
        }

        /** The shared instance, made on first use. */
        @JvmStatic
        fun getInstance(): SharedPrefUtil? {
            if (instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (instance == null) {
                        instance = SharedPrefUtil()
                    }
                }
            }
            return instance
        }
    }
}
