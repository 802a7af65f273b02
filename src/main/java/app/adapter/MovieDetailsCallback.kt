/*
 * Connects Play review and task callbacks to a MovieDetailsActivityNew, and the constructor's kind
 * decides how onComplete reacts. With kind 3, a finished review-info request launches the in-app
 * review flow and registers a new instance with kind 4 on that flow's task. Any other kind records
 * the rating as submitted, logs the event, hides the rating card and shows a toast. onEvent sets
 * the activity's isRatingPending flag, onAction clears it, and onFailure only logs and toasts.
 */
package app.adapter

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.cardview.widget.CardView
import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import app.feed.GeneralUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.messaging.s_2
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivityNew

class MovieDetailsCallback(c: MovieDetailsActivityNew, kind: Int) : OnFailureListener, app.callbacks3.EventCallback, app.callbacks3.ActionCallback, com.google.android.gms.tasks.OnCompleteListener<Any> {
    val activity: MovieDetailsActivityNew
    /**
     * Selects the onComplete branch: 3 handles the review-info result, and every other value is
     * treated as the end of the review flow.
     */
    val kind: Int

    init {
        this.activity = c
        this.kind = kind
    }
    override fun onAction() {
        activity.isRatingPending = false
    }

    override fun onEvent() {
        activity.isRatingPending = true
    }
    override fun onComplete(task: com.google.android.gms.tasks.Task<Any>) {
        val c = activity
        when (kind) {
            3-> {
                if (task.isSuccessful) {
                    // task.result is read only after isSuccessful is true, so a failed request
                    // never reaches the ReviewInfo cast.
                    val result = task.result
                    val reviewInfo =
                        result as ReviewInfo
                    val manager = c.manager
                    // This local val shadows the task parameter; the instance with kind 4 handles
                    // its completion through the else branch.
                    val task = manager.launchReviewFlow(activity, reviewInfo)
                    // the same callback class also listens to the review flow task
                    @Suppress("UNCHECKED_CAST")
                    task.addOnCompleteListener(MovieDetailsCallback(c,4) as OnCompleteListener<Void>)
                } else {
                    // There was some problem, continue regardless of the result.
                    Toast.makeText(
                        c,
                        "Something went wrong. Please try again later.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                // Runs whether or not the review flow reported success, because this branch never
                // checks task.isSuccessful.
                c.sharedPrefUtil.putBoolean("rating_submitted", true)
                MovieDetailsActivityNew.logRatingEvent(
                    "ratingPopupCompleted", "true",
                    5f
                )
                val d = c.binding
                ((d.includeView as s_2).c as CardView).visibility = View.GONE
                Toast.makeText(
                    c,
                    "Rating submitted successfully.", Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    /**
     * Failures are logged and toasted; isRatingPending and the card stay as they were.
     */
    override fun onFailure(e1: Exception) {
        val c = activity
        Log.e(c.logTag, GeneralUtils.concat("getLink:", e1.message))
        Toast.makeText(c, "Unable to share right now", Toast.LENGTH_SHORT).show()
    }
}
