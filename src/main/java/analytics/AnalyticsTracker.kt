package analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.clevertap.android.sdk.CleverTapAPI
import java.lang.ref.WeakReference
import push.PushClickHandler

/**
 * The engagement tracker: it forwards events and profile updates to CleverTap when the app is set up
 * with a CleverTap account (none is shipped, so then it only keeps its own state), holds the
 * display-unit listener and the cached display units, and hands push clicks to [PushClickHandler].
 */
class AnalyticsTracker private constructor(context: Context, private val account: String?) {
    private val appContext = context.applicationContext

    class CallbackRegistry {
        var displayUnitListener: WeakReference<Any>? = null
    }

    /** Display units by id; the lock is the holder itself. */
    class DisplayUnitCache {
        val items = HashMap<String, Any>()
    }

    class InboxHolder {
        var ratingHolder: DisplayUnitCache? = DisplayUnitCache()
    }

    class CoreState {
        val callbackRegistry = CallbackRegistry()
        val inboxHolder = InboxHolder()
        var config: Any? = null
        var eventManager: Any? = null
    }

    class Core(context: Context) {
        var pushHandler: Any? = PushClickHandler(context)
    }

    val coreState = CoreState()
    val core = Core(appContext)

    private val cleverTap: CleverTapAPI?
        get() = if (account.isNullOrEmpty()) CleverTapAPI.getDefaultInstance(appContext)
        else CleverTapAPI.getGlobalInstance(appContext, account)

    fun accountId(): String? = account

    fun logger(): String = TAG

    fun pushEvent(name: String, bundle: Bundle) {
        val values = HashMap<String, Any>()
        for (key in bundle.keySet()) bundle.get(key)?.let { values[key] = it }
        Log.d(TAG, "event $name $values")
        cleverTap?.pushEvent(name, values)
    }

    /** Updates the user's profile (name, email, preferences). */
    fun logEvent(profile: Map<String, Any>) {
        Log.d(TAG, "profile $profile")
        cleverTap?.pushProfile(profile)
    }

    companion object {
        private const val TAG = "AnalyticsTracker"
        private var defaultInstance: AnalyticsTracker? = null
        private val accounts = HashMap<String, AnalyticsTracker>()

        @JvmStatic
        @Synchronized
        fun getDefaultInstance(context: Context): AnalyticsTracker? {
            if (defaultInstance == null) defaultInstance = AnalyticsTracker(context, null)
            return defaultInstance
        }

        @JvmStatic
        fun getInstance(context: Context): AnalyticsTracker = getDefaultInstance(context)!!

        @JvmStatic
        @Synchronized
        fun forAccount(context: Context, accountId: String): AnalyticsTracker? {
            if (accountId.isEmpty()) return getDefaultInstance(context)
            return accounts.getOrPut(accountId) { AnalyticsTracker(context, accountId) }
        }
    }
}
