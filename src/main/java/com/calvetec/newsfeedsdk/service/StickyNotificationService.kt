/*
 * Keeps a persistent search notification in the foreground and records in AppConfig whether it is
 * on. Any start except STOPFOREGROUND creates the channel, builds an ongoing notification that
 * opens WebActivity, sets is_sticky_service_on to true and goes foreground. STOPFOREGROUND sets
 * the flag to false, removes the notification and stops the service.
 */
package com.calvetec.newsfeedsdk.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.feed.callbacks.NotificationAction
import app.podcast.AppConfig
import com.calvetec.newsfeedsdk.activity.WebActivity

/**
 * The feed's sticky notification: while it runs (is_sticky_service_on), a notification that stays
 * and opens the feed's web search page. STARTFOREGROUND shows it, STOPFOREGROUND takes it away.
 */
class StickyNotificationService : Service() {

    companion object {
        const val CHANNEL = "newsfeed_sticky"
        const val FOREGROUND_ID = 4710
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Any other action, including a null intent, falls through to showing the notification.
        if (intent?.action == NotificationAction.STOPFOREGROUND.toString()) {
            AppConfig.getInstance().setValue("is_sticky_service_on", false)
            // STOP_FOREGROUND_REMOVE takes the notification away as well as leaving the
            // foreground.
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            return START_NOT_STICKY
        }
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager::class.java)
                .createNotificationChannel(NotificationChannel(CHANNEL, "News feed", NotificationManager.IMPORTANCE_LOW))
        }
        // The extra fromSticky=search is for WebActivity to read. NEW_TASK is needed because a
        // service starts the activity outside any task.
        val open = Intent(this, WebActivity::class.java).putExtra("fromSticky", "search")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 0 with UPDATE_CURRENT keeps a single PendingIntent and refreshes its
        // extras, and FLAG_IMMUTABLE is required from API 31.
        val pending = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_menu_search)
            .setContentTitle("News feed")
            .setContentText("Search the web or read today's stories")
            .setOngoing(true)
            .setContentIntent(pending)
            .build()
        AppConfig.getInstance().setValue("is_sticky_service_on", true)
        startForeground(FOREGROUND_ID, notification)
        // After a kill the system restarts the service with a null intent, which shows the
        // notification again.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
