package com.calvetec.pushsdk

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.prefs.SharedPrefUtil
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.utills.PushNotifIntentService

/**
 * The push service: each data message becomes a notification whose tap goes through
 * [PushNotifIntentService], which opens the screen the message names; a new FCM token is stored.
 */
class PushNotificationService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        SharedPrefUtil.getInstance()?.putString("FCM_TOKEN", token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val extras = Bundle()
        for ((key, value) in message.data) extras.putString(key, value)
        showNotification(this, extras, this, bitmap)
    }

    /**
     * Opens what a notification's extras name from [activity]: a web link ("url" or "link") in
     * [webActivity], anything else on [homeActivity] with the same extras.
     */
    fun openFromNotification(activity: Activity, intent: Intent, webActivity: Class<*>, homeActivity: Class<*>) {
        val link = intent.getStringExtra("link") ?: intent.getStringExtra("url")
        val next = if (!link.isNullOrEmpty()) Intent(activity, webActivity) else Intent(activity, homeActivity)
        intent.extras?.let { next.putExtras(it) }
        next.removeExtra("which")
        activity.startActivity(next)
    }

    companion object {
        private const val CHANNEL_ID = "push_notifications"

        /** The picture of the last notification that carried one. */
        @JvmStatic
        var bitmap: Bitmap? = null

        @JvmStatic
        fun showNotification(service: PushNotificationService?, extras: Bundle, context: Context, image: Bitmap?) {
            bitmap = image
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_HIGH)
                )
            }
            val tap = Intent(context, PushNotifIntentService::class.java).putExtras(extras)
            val pending = PendingIntent.getService(
                context, System.currentTimeMillis().toInt(), tap,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.splash_logo)
                .setContentTitle(extras.getString("title"))
                .setContentText(extras.getString("message"))
                .setAutoCancel(true)
                .setContentIntent(pending)
            if (image != null) builder.setLargeIcon(image)
            manager.notify(System.currentTimeMillis().toInt(), builder.build())
        }
    }
}
