/*
 * Holds one callback object for task completion, task failure and transport scheduling. The
 * constructor's kind decides what onComplete does, and onComplete is the only one of the three
 * methods that logs.
 */
package app.feed

import android.util.Log
import com.calvetec.pushsdk.PushNotificationService
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.datatransport.TransportScheduleCallback

class ActionDispatcher(val kind: Int) : TransportScheduleCallback, OnFailureListener, OnCompleteListener<Void> {
    override fun onSchedule(p0: Exception?) {
    }

    override fun onComplete(p0: Task<Void>) {
        // ReviewLauncher passes 0 after the unchecked review flow and 17 after the checked one, so
        // only the checked flow logs its completion.
        when (kind) {
            0 -> {
                return
            }
            else -> {
                val bitmap = PushNotificationService.bitmap
                Log.d("SamplePushService", "inAppReview Completed")
                return
            }
        }
    }

    override fun onFailure(p0: Exception) {
        p0.message
    }
}
