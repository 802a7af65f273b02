/*
 * Routes several asynchronous results back into TvDetailsActivity, using a caseId fixed at
 * construction to pick the behaviour. A failed task is logged and reported with a toast. In
 * onComplete, case 1 takes the ReviewInfo from a finished request and starts the review flow on
 * activity.manager. It then registers a second instance of this class, with id 4, to handle that
 * flow's completion. onEvent and onAction only toggle activity.isPlaying, which TvDetailsObserver
 * reads before showing its network alert.
 */
package tvdetails

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.cardview.widget.CardView
import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivity
import com.google.android.play.core.review.ReviewInfo

/**
 * One class implements four callback interfaces, so each role needs its own instance built with
 * the matching caseId.
 */
class TvDetailsListener(val activity: TvDetailsActivity, val caseId: Int) :
    OnFailureListener, OnCompleteListener<Any>, EventCallback, ActionCallback {
    /**
     * Failures are reported generically: the toast text does not depend on the exception, which is
     * only logged.
     */
    override fun onFailure(exception: Exception) {
        Log.e(activity.logTag, "getLink:" + exception.message)
        Toast.makeText(activity, "Unable to share right now", Toast.LENGTH_SHORT).show()
    }

    override fun onComplete(task: Task<Any>) {
        // Only id 1 is special; every other id, including the 4 that case 1 registers, is treated
        // as the end of the review flow.
        when (caseId) {
            1 -> {
                if (task.isSuccessful) {
                    // This cast needs the task to be the review-info request, so case 1 must be
                    // attached only to that task.
                    val reviewInfo: ReviewInfo = task.result as ReviewInfo
                    val flow =
                        activity.manager.launchReviewFlow(activity, reviewInfo)
                    // Chaining through id 4 sends the flow's completion to the else branch below.
                    flow.addOnCompleteListener(TvDetailsListener(activity, 4) as OnCompleteListener<Void>)
                } else {
                    Toast.makeText(
                        activity, "Something went wrong. Please try again later.", Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                // This branch does not check task.isSuccessful, so it runs whenever the flow task
                // completes.
                activity.sharedPrefUtil.putBoolean("rating_submitted", true)
                TvDetailsActivity.logRating("ratingPopupCompleted", "true", 5f)
                (activity.binding.includedBar.ratingCard as CardView).visibility = View.GONE
                Toast.makeText(
                    activity, "Rating submitted successfully.", Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * isPlaying set true here and false in onAction is the flag that case 0 of TvDetailsObserver
     * tests.
     */
    override fun onEvent() {
        activity.isPlaying = true
    }

    override fun onAction() {
        activity.isPlaying = false
    }

}
