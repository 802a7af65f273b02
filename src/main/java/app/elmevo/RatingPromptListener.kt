/*
 * Acts as a callback for Alerter alerts and for Play tasks, and case picks what task completion
 * does. Show and hide events set and clear activity.isLoading for every case value. On completion,
 * case 2 expects a ReviewInfo request and launches the in-app review flow, attaching a new
 * listener with case 4. Any other case records the rating as submitted, logs it, hides the rating
 * card and confirms with a toast. Failures are logged and answered with a toast.
 */
package app.elmevo

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivity
import com.tapadoo.alerter.OnHideAlertListener
import com.tapadoo.alerter.OnShowAlertListener

class RatingPromptListener(private val activity: ElmeVoActivity, private val case: Int) : OnShowAlertListener,
        OnCompleteListener<Any>,
        OnFailureListener, OnHideAlertListener {
    override fun onHide() {
        activity.isLoading = false
    }

    override fun onShow() {
        activity.isLoading = true
    }

    override fun onComplete(task: Task<Any>) {
        when (case) {
            2 -> {
                if (task.isSuccessful) {
                    val reviewInfo = task.getResult() as ReviewInfo
                    @Suppress("UNCHECKED_CAST")
                    val flow = activity.manager.launchReviewFlow(activity, reviewInfo) as Task<Any>
                    // Case 4 lands in the else branch, which never checks task.isSuccessful, so
                    // the review flow finishing with any outcome sets rating_submitted.
                    flow.addOnCompleteListener(RatingPromptListener(activity, 4))
                } else Toast.makeText(activity, "Something went wrong. Please try again later.",
                        Toast.LENGTH_SHORT).show()
            }

            else -> {
                activity.sharedPrefUtil.putBoolean("rating_submitted", true)
                ElmeVoActivity.logRating("ratingPopupCompleted", "true", 5F)
                (activity.binding.ratingLayout.ratingCard as CardView).visibility = View.GONE
                Toast.makeText(activity, "Rating submitted successfully.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onFailure(e: Exception) {
        Log.e(activity.tag, "getLink:" + e.message)
        Toast.makeText(activity, "Unable to share right now", Toast.LENGTH_SHORT).show()
    }
}
