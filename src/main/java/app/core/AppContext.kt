package app.core

import android.content.Context
import app.prefs.SharedPrefUtil
import kotlinx.coroutines.CompletableJob

/**
 * What the request chain shares: the job of the current request, the preferences helper and the
 * application context.
 *
 * A view model puts a fresh job here (ApiClientFactory.create()) just before it makes a request
 * LiveData; the LiveData launches its fetch in that job when it becomes active, and the fetch
 * completes it once the response is delivered. The callers write and read the job under several
 * names; all of them are this one value.
 */
object AppContext {

    /** The job of the current request; null until a view model starts one. */
    @JvmStatic
    var job: CompletableJob? = null

    var dispatcherHolder: CompletableJob?
        get() = job
        set(value) { job = value }
    var b: CompletableJob?
        get() = job
        set(value) { job = value }
    var apiClient: CompletableJob?
        get() = job
        set(value) { job = value }
    var client: CompletableJob?
        get() = job
        set(value) { job = value }
    var apiService: CompletableJob?
        get() = job
        set(value) { job = value }
    var service: CompletableJob?
        get() = job
        set(value) { job = value }
    var appThemeModel: CompletableJob?
        get() = job
        set(value) { job = value }

    /** The application context, handed in by the Application when it starts. */
    @JvmStatic
    var context: Context? = null

    /** The app's shared preferences helper (SharedPrefUtil.instance), under every name the callers use. */
    var prefUtil: SharedPrefUtil
        get() = SharedPrefUtil.getInstance()!!
        set(value) { SharedPrefUtil.instance = value }
    var appManager: SharedPrefUtil
        get() = prefUtil
        set(value) { prefUtil = value }
    @get:JvmName("sharedPrefUtilValue")
    var sharedPrefUtil: SharedPrefUtil
        get() = prefUtil
        set(value) { prefUtil = value }

    fun prefUtil(): SharedPrefUtil = prefUtil
    fun getSharedPrefUtil(): SharedPrefUtil = prefUtil
    fun prefsHolder(): SharedPrefUtil = prefUtil
    fun getPrefsHolder(): SharedPrefUtil = prefUtil
    fun prefs(): SharedPrefUtil = prefUtil
    fun sharedPrefs(): SharedPrefUtil = prefUtil

    /**
     * The user's languages as stored by the language screen ("[]" when none): every request sends
     * them as its "languages" query value, and the fetches read them under these names.
     */
    val language: String
        get() = prefUtil.preferences!!.getString("languages", "[]")!!

    fun token(): String = language
    fun getToken(): String = language
    fun authHeader(): String = language
    fun authToken(): String = language
    fun apiToken(): String = language
    fun accessToken(): String = language
    fun getAuthToken(): String = language
    fun getAccessToken(): String = language
    fun apiKey(): String = language
    fun deviceId(): String = language
    fun platform(): String = language
}
