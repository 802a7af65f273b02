package app.analytics

import analytics.AnalyticsTracker
import android.os.Bundle
import app.core.AppContext
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs the app's analytics events to Firebase Analytics; with [toTracker] the event also goes to the
 * engagement tracker ([AnalyticsTracker]).
 */
object AnalyticsLogger {

    @JvmStatic
    fun logEvent(name: String, toTracker: Boolean, bundle: Bundle) {
        val context = AppContext.context ?: return
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
        if (toTracker) {
            AnalyticsTracker.getDefaultInstance(context)?.pushEvent(name, bundle)
        }
    }

    @JvmStatic
    fun c(name: String, toTracker: Boolean, bundle: Bundle) = logEvent(name, toTracker, bundle)
}
