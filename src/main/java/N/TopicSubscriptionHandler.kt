/*
 * Waits for a push-topic subscription task to finish and logs one debug line naming the topic and
 * kind.
 */
package N

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Logs how a push-topic subscription ended. */
class TopicSubscriptionHandler(private val topic: String, private val kind: Int) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            Log.d("TopicSubscription", "subscribed to $topic ($kind)")
        } else {
            // On failure, the task's exception is logged with its stack trace.
            Log.d("TopicSubscription", "subscription to $topic failed ($kind)", task.exception)
        }
    }
}
