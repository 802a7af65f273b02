/*
 * Answers callbacks from the game screen, and the type given at construction decides what
 * onComplete does. onEvent sets and onAction clears the activity's pendingFlag3. With type 3,
 * onComplete takes the ReviewInfo from a finished review request, launches the Play review flow
 * and chains a new type 4 instance onto that flow. Any other type records the rating as submitted,
 * sends a rating event, hides the rating card and shows a toast. onFailure logs the message and
 * reports that sharing failed.
 */
package app.games

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.cardview.widget.CardView
import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.s_2
import com.pellenex.freelivetv.movies.ui.gameStream.YtGameActivity2
import com.google.android.play.core.review.ReviewInfo

internal class YtGameCallback<T>(
    var activity: YtGameActivity2,
    private val type: Int
) : EventCallback,
    ActionCallback, OnFailureListener, OnCompleteListener<T> {
    override fun onAction() {
        activity.pendingFlag3 = false
    }

    /**
     * The check only avoids rewriting true, so the flag ends up true either way.
     */
    override fun onEvent() {
        if (!activity.pendingFlag3) {
            activity.pendingFlag3 = true
        }
    }

    override fun onComplete(task: Task<T>) {
        when (type) {
            3 -> {
                // Now we should start the flow by calling
                // ReviewManager.launchReviewFlow, and then we can proceed
                if (task.isSuccessful) {
                    // The result is read only after isSuccessful, because Task.getResult throws
                    // when the task failed.
                    val reviewInfo = task.result as ReviewInfo
                    val flow =
                        activity.manager.launchReviewFlow(
                            activity,
                            reviewInfo
                        )
                    // When the flow ends, this type 4 callback takes the else branch below, which
                    // stores rating_submitted and hides the card.
                    flow.addOnCompleteListener(
                        (YtGameCallback(
                            activity,
                            4
                        ))
                    )
                } else {
                    // There was some problem, log or handle the error code.
                    Toast.makeText(
                        activity,
                        "Something went wrong. Please try again later.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                activity.sharedPrefUtil.putBoolean("rating_submitted", true)
                YtGameActivity2.sendRatingEvent("ratingPopupCompleted", "true", 5.0f)
                ((activity.binding.shareButton as s_2).c as CardView).visibility = View.GONE
                Toast.makeText(
                    activity,
                    "Rating submitted successfully.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onFailure(e: Exception) {
        val msg = "getLink:" + e.message
        Log.e(activity.tag, msg)
        Toast.makeText(activity, "Unable to share right now", Toast.LENGTH_SHORT).show()
    }
}
