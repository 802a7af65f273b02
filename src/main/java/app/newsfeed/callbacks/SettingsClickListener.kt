/*
 * One click listener class whose mode picks the action. Mode 0 goes back. Mode 1 disables
 * titleText and, if StickyNotificationService is running, logs the change and sends it a
 * STOPFOREGROUND action intent. Any other mode disables avatarImage, logs the change, flips the
 * process-wide FeedCache.cricketEnabled flag and sends the new value to "/api/v4/update-user". It
 * then swaps the icon and, after two seconds on the main thread, runs SettingsButtonEnabler with
 * mode 1.
 */
package app.newsfeed.callbacks

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import app.feed.callbacks.FeedCache
import app.feed.callbacks.NotificationAction
import review.ReviewManager
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.activity.SettingsActivity
import com.calvetec.newsfeedsdk.apicalls.UserApi
import com.calvetec.newsfeedsdk.service.StickyNotificationService

/**
 * Click listener for SettingsActivity UI components.
 * Mode 0: Back button (onBackPressed).
 * Mode 1: Title/close button (logEvent + stop notification service if running).
 * Other modes: Cricket toggle (logEvent + toggle cricket notifications, then posts
 * SettingsButtonEnabler after 2 seconds).
 */
class SettingsClickListener(
    val activity: SettingsActivity,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                activity.binding!!.titleText.isEnabled = false
                // The stop intent is sent only while the service is running, so a click with no
                // notification service does nothing beyond disabling the title.
                if (ReviewManager.isServiceRunning(
                        activity,
                        StickyNotificationService::class.java,
                    )
                ) {
                    activity.logEvent(
                        "SettingsChange",
                        "Action",
                        "Close notification",
                    )
                    try {
                        // The stop intent is sent on every API level.
                        val serviceIntent = Intent(
                            activity,
                            StickyNotificationService::class.java,
                        )
                        // The service gets the stop request as the intent action string.
                        serviceIntent.action = NotificationAction.STOPFOREGROUND.toString()
                        // ContextCompat calls startForegroundService on Android O and later and
                        // startService on earlier versions.
                        ContextCompat.startForegroundService(activity, serviceIntent)
                    } catch (e: Exception) {
                    }
                }
            }
            else -> {
                // The button stays disabled at least until the delayed SettingsButtonEnabler runs,
                // which blocks repeat taps during the toggle.
                activity.binding!!.avatarImage.isEnabled = false
                activity.logEvent("SettingsChange", "Action", "Turnoff cricket notification")
                // The local flag is flipped before the update call, and the call's outcome isn't
                // checked here.
                if (FeedCache.cricketEnabled) {
                    FeedCache.cricketEnabled = false
                    UserApi().updateCricketNotificationEncrypt(
                        "/api/v4/update-user",
                        false,
                    )
                    // Disabled notifications show ic_pause_iconn, and enabled ones show ic_start.
                    activity.binding!!.avatarImage.setImageResource(R.drawable.ic_pause_iconn)
                } else {
                    FeedCache.cricketEnabled = true
                    UserApi().updateCricketNotificationEncrypt(
                        "/api/v4/update-user",
                        true,
                    )
                    activity.binding!!.avatarImage.setImageResource(R.drawable.ic_start)
                }
                // A main-looper Handler runs the enabler on the UI thread 2000 ms after the click.
                Handler(Looper.getMainLooper()).postDelayed(
                    SettingsButtonEnabler(activity, 1),
                    2000L,
                )
            }
        }
    }
}
