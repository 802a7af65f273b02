/*
 * Turns a push message's data bundle into a system notification: render makes sure the channel
 * exists, builds the notification from the bundle's title and text, and posts it under an id
 * derived from the message id.
 */
package render

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat

/** Shows a push message as a plain notification: its title ("nt") and text ("nm"). */
class NotificationRenderer {
    fun render(context: Context, data: Bundle) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(data.getString("nt"))
            .setContentText(data.getString("nm"))
            .setAutoCancel(true)
            .build()
        // Messages with the same wzrk_id get the same id, so a later one replaces the earlier; a
        // missing wzrk_id hashes to 0, so all such messages share one slot.
        manager.notify(data.getString("wzrk_id").hashCode(), notification)
    }

    private companion object {
        const val CHANNEL = "push"
    }
}
