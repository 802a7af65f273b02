package com.calvetec.pushsdk

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * The test-push screen's FCM token fetch (app.feed.BackgroundTask's onComplete else branch, moved
 * here so the feed's background tasks need no push screen): target is the TestNotificationsActivity.
 */
class FcmTokenTask(@JvmField val target: Any?, @JvmField val kind: Int) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
                val activity = this.target as TestNotificationsActivity
                if (!task.isSuccessful) {
                    Log.w("FCM Token", "Fetching FCM registration token failed", task.exception)
                } else {
                    // The FCM token is stored on the activity only when the fetch succeeds.
                    activity.n = (task.result as String).toString()
                    Log.d("FCM Token", activity.n)
                }
    }
}
