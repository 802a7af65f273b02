/*
 * Checks whether a service class is running, by passing the check on to ServiceUtils, and starts
 * the sticky notification service with its foreground action.
 */
package review

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.feed.callbacks.NotificationAction
import com.calvetec.newsfeedsdk.service.StickyNotificationService
import services.ServiceUtils

/** The feed's sticky notification service: whether it runs, and starting it in the foreground. */
object ReviewManager {

    @JvmStatic
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean =
        ServiceUtils.isServiceRunning(context, serviceClass)

    @JvmStatic
    fun startStickyService(context: Context) {
        val intent = Intent(context, StickyNotificationService::class.java)
        intent.action = NotificationAction.STARTFOREGROUND.toString()
        // On Android O and up this starts a foreground service, which must then call
        // startForeground soon after it starts.
        ContextCompat.startForegroundService(context, intent)
    }
}
