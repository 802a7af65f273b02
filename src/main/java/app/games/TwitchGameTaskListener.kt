/*
 * Serves as one callback object for the game stream screen's async tasks and alert events, and
 * writes its results back into TwitchGameActivity. Alert show and hide events, and the event and
 * action callbacks, set or clear isPlayerReady. Task completions run the review flow in two
 * stages: type 0 launches the flow once the request succeeds, and a new type 4 instance handles
 * the launch's completion. Failures from the share link only log the error and show a toast.
 */
package app.games

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.cardview.widget.CardView
import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.google.android.play.core.review.ReviewInfo
import com.tapadoo.alerter.OnHideAlertListener
import com.tapadoo.alerter.OnShowAlertListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.s_2
import com.pellenex.freelivetv.movies.ui.gameStream.TwitchGameActivity

/**
 * Only onComplete looks at type; the other callbacks behave the same for every instance.
 */
class TwitchGameTaskListener<T>(
    val activity: TwitchGameActivity,
    val type: Int
) : OnCompleteListener<T>, EventCallback, ActionCallback, OnFailureListener, OnShowAlertListener,
    OnHideAlertListener {


    override fun onEvent() {
        activity.isPlayerReady = true
    }

    override fun onAction() {
        activity.isPlayerReady = false

    }

    // The network alert's show and hide (TwitchGameObserver) are onEvent and onAction.
    override fun onShow() = onEvent()

    override fun onHide() = onAction()

    /**
     * Task results arrive on the listener that was attached to the task, so the behaviour is fixed
     * by the type given at construction.
     */
    override fun onComplete(task: Task<T>) {
        when (type) {
            // Review flow requested: launch it
            0 -> {
                // Only a successful request yields a ReviewInfo. The launch result is handled
                // by a type 4 listener, which falls into the else branch.
                if (task.isSuccessful) {
                    // getResult is only reached after isSuccessful, and the cast assumes the task
                    // came from requestReviewFlow.
                    val reviewInfo: ReviewInfo = task.getResult() as ReviewInfo
                    // The launch uses the same manager stored on the activity when the request was
                    // made.
                    activity.manager.launchReviewFlow(
                        activity,
                        reviewInfo
                    ).addOnCompleteListener(
                        TwitchGameTaskListener(
                            activity,
                            4
                        )
                    )
                } else {
                    // A failed request shows a toast and leaves the rating card visible.
                    Toast.makeText(
                        activity,
                        "Something went wrong. Please try again later.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }


            // Review flow finished
            else -> {
                // Reached for every non-zero type whether or not the launch succeeded, so the
                // rating is always marked as submitted.
                activity.sharedPrefUtil.putBoolean("rating_submitted", true)
                TwitchGameActivity.sendRatingEvent("ratingPopupCompleted", "true", 5f)
                ((activity.binding.extraView as s_2).c as CardView).visibility =
                    View.GONE
                Toast.makeText(activity, "Rating submitted successfully.", Toast.LENGTH_SHORT)
                    .show()
            }

        }
    }

    override fun onFailure(exception: Exception) {
        // The log prefix matches the share flow, and the toast speaks only of sharing, whatever
        // task failed.
        Log.e(activity.logTag, "getLink:${exception.message}")
        Toast.makeText(activity, "Unable to share right now", Toast.LENGTH_SHORT).show()
        }
}
