/*
 * Acts as one callback object for the movie details screen, with behaviour chosen by the type
 * given at construction. onEvent and onAction set the activity's isSubscribed flag to true and
 * false. On task completion, type 0 reads the result as ReviewInfo and launches the review flow,
 * then registers a type 4 instance on that flow. Any other type records the rating as submitted,
 * logs it, hides a card and shows a toast. Failures are logged and reported with a toast.
 */
package app.adapter

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.cardview.widget.CardView
import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import app.feed.GeneralUtils
import com.google.android.play.core.review.ReviewInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.s_2
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivity

class MovieDetailsListener(
    private val activity: MovieDetailsActivity,
    type: Int
) :
    OnCompleteListener<Any?>, EventCallback, ActionCallback, OnFailureListener {
    private val type: Int
    override fun onEvent() {
        activity.isSubscribed = true
    }

    override fun onAction() {
        activity.isSubscribed = false
    }

    init {
        this.type = type
    }

    override fun onComplete(task: Task<Any?>) {
        when (type) {
            0 -> {
                if (task.isSuccessful) {
                    // This cast holds only for the review-info request; a successful task with
                    // another result type throws here.
                    val reviewInfo = task.getResult() as ReviewInfo
                    @Suppress("UNCHECKED_CAST")
                    val flow = activity.manager.launchReviewFlow(activity, reviewInfo) as Task<Any?>
                    // Type 4 falls into the else branch below, so any completion of the flow is
                    // treated as a submitted rating.
                    flow.addOnCompleteListener(MovieDetailsListener(activity, 4))
                } else {
                    Toast.makeText(
                        activity,
                        "Something went wrong. Please try again later.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                // Task success is not checked in this branch, so a failed flow is recorded the
                // same way under rating_submitted.
                activity.getSharedPrefUtil().saveBoolean("rating_submitted", true)
                MovieDetailsActivity.Companion.logRatingEvent("ratingPopupCompleted", "true", 5f)
                ((activity.binding.includeView as s_2).c as CardView).setVisibility(View.GONE)
                Toast.makeText(activity, "Rating submitted successfully.", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onFailure(e: Exception) {
        Log.e(
            activity.TAG,
            GeneralUtils.concat("getLink:", e.message)
        )
        Toast.makeText(activity, "Unable to share right now", Toast.LENGTH_SHORT).show()
    }
}
