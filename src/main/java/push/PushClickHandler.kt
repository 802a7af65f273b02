package push

import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsLogger

/** Reports a tap on a push notification (its extras name the campaign) to analytics. */
class PushClickHandler(private val context: Context) {
    fun onNotificationClicked(extras: Bundle) {
        AnalyticsLogger.logEvent("Notification_Clicked", false, Bundle(extras))
    }
}
