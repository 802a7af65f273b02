/*
 * Runs as a foreground service that shows cricket live scores as notifications. Each start creates
 * the channel, goes foreground with a placeholder notification, and hands the "liveScores" JSON to
 * MultiCallback with this service. showScore posts or replaces one match's notification under the
 * id that notificationIds holds for its filename. A "dismissCricket" broadcast clears the
 * notifications and stops the service.
 */
package com.calvetec.newsfeedsdk.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.dispatch2.MultiCallback
import app.home.NotificationHelper
import org.json.JSONObject

/**
 * Shows the live score of a cricket match as a notification, one per match (by its filename),
 * updated by each score it is started with ("liveScores"); a "dismissCricket" broadcast ends it.
 */
class NotificationCricketService : Service() {

    /** The notification id of each match. */
    @JvmField
    val notificationIds = HashMap<String, Int>()

    /**
     * It is registered in onCreate and unregistered in onDestroy, so it lives as long as the
     * service.
     */
    private val dismissReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // cancelAll clears every notification this app has shown, not only the cricket ones.
            NotificationManagerCompat.from(context).cancelAll()
            stopSelf()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Because the receiver is not exported, only broadcasts from this app reach it.
        ContextCompat.registerReceiver(this, dismissReceiver, IntentFilter("dismissCricket"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Channels exist from API 26. Creating one again with an existing id does not add a second
        // channel.
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(android.app.NotificationManager::class.java)
                .createNotificationChannel(NotificationHelper.createCricketChannel(CHANNEL))
        }
        // This runs on every start, before any score is read, so the service is foreground even
        // when the intent carries no scores.
        startForeground(FOREGROUND_ID, NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Live score").build())
        // A null intent or a missing extra skips the update.
        intent?.getStringExtra("liveScores")?.let { MultiCallback(0, this).getLiveScore(JSONObject(it)) }
        return START_NOT_STICKY
    }

    /** Shows or updates the notification of one match: its teams and status. */
    fun showScore(data: JSONObject) {
        // A filename with no stored id returns before anything is built, and getString throws when
        // "filename" is absent.
        val id = notificationIds[data.getString("filename")] ?: return
        val notification = NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(data.optString("title", "Live score"))
            .setContentText(data.optString("Status"))
            .setOnlyAlertOnce(true)
            .build()
        NotificationManagerCompat.from(this).notify(id, notification)
    }

    override fun onDestroy() {
        unregisterReceiver(dismissReceiver)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private companion object {
        const val CHANNEL = "cricket_live_score"
        /**
         * Match ids share one id space with this placeholder, so a match stored under 1000 would
         * replace it.
         */
        const val FOREGROUND_ID = 1000
    }
}
