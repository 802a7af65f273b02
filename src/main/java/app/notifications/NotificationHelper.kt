/*
 * Builds and posts a notification through NotificationCompat, creating its channel on Android O
 * and later. showNotification takes every option explicitly. showGeneralNotification fixes the
 * channel to a general one, turns auto-cancel on and leaves out the expanded layout.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import icons.NotificationIcons

import java.util.ArrayList

object NotificationHelper {

    fun showNotification(
        context: Context,
        channelId: String,
        channelName: String,
        channelDescription: String,
        title: String?,
        text: String?,
        largeIcon: Bitmap?,
        bigText: String?,
        notificationId: Int,
        pendingIntent: PendingIntent?,
        actions: ArrayList<NotificationCompat.Action?>,
        customLayout: RemoteViews?,
        customExpandedLayout: RemoteViews?,
        autoCancel: Boolean
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // With setOnlyAlertOnce, reposting under the same notificationId updates the notification
        // without sounding or vibrating again.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(NotificationIcons.smallIcon)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .setCustomContentView(customLayout)
            .setCustomBigContentView(customExpandedLayout)
            .setAutoCancel(autoCancel)
            .setOnlyAlertOnce(true)

        // A large icon is also used as the big picture, so the expanded view shows it at full
        // size.
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon)
            val bigPictureStyle = NotificationCompat.BigPictureStyle()
            bigPictureStyle.bigPicture(largeIcon)
            builder.setStyle(bigPictureStyle)
        }

        // Channels exist only from API 26. Creating a channel that already exists keeps its
        // current importance, lights and vibration, so these settings take effect only when the
        // channel is first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            channel.description =channelDescription
            channel.enableLights(true)
            // The literal is a Long because it exceeds Int.MAX_VALUE; toInt keeps its low 32 bits,
            // which gives a negative Int.
            channel.lightColor =0xff00ff00.toInt()
            channel.enableVibration(true)

            notificationManager.createNotificationChannel(channel)
            builder.setChannelId(channelId)
        }

        // a non-empty big text replaces the big picture style
        if (!bigText.isNullOrEmpty()) {
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(bigText)

            builder.setStyle(bigTextStyle)
        }


        // Null actions are skipped, and the rest are added straight to the builder's action list
        // in their given order.
        for (action in actions) {
            if (action != null) {
                builder.mActions.add(action)
            }
        }
        // A later call with the same notificationId replaces this notification instead of adding a
        // second one.
        notificationManager.notify(notificationId, builder.build())
    }

    fun showGeneralNotification(
        context: Context,
        title: String,
        text: String,
        largeIcon: Bitmap?,
        bigText: String?,
        notificationId: Int,
        pendingIntent: PendingIntent?,
        actions: ArrayList<NotificationCompat.Action?>,
        customLayout: RemoteViews? = null
    ) {

        // All general notifications share one channel. autoCancel set to true removes each one
        // when it is tapped, and no expanded custom layout is set.
        showNotification(
            context = context,
            channelId = "general",
            channelName = "General",
            channelDescription =  "General notifications sent by the app",
            title = title,
            text = text,
            largeIcon = largeIcon,
            bigText = bigText,
            notificationId = notificationId,
            pendingIntent = pendingIntent,
            actions = actions,
            customLayout = customLayout,
            customExpandedLayout = null,
            autoCancel = true
        )

    }

}
