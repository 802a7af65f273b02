/*
 * Handles both steps of the in-app review flow, picked by mode. Mode 0 receives the review-request
 * task. On success it launches the review flow through host.manager and registers a new instance
 * in mode 1 on that launch, carrying the same rating; on failure it shows an error toast. Any
 * other mode marks the rating as done in preferences, sends the ratingPopupCompleted event and
 * removes the rating item from the host.
 */
package app.adapters

import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

class RatingFlowListener<T>(
    val host: SeriesHomeAdapter,
    val rating: Float,
    val mode: Int
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        when (mode) {
            0 -> {
                val host = this.host
                val requestReviewFlow = task.isSuccessful
                val context = host.context
                if (requestReviewFlow) {
                    // task.result is read only after isSuccessful, since reading the result of a
                    // failed Task throws.
                    val reviewInfo = task.result as ReviewInfo
                    val flow =
                        host.manager.launchReviewFlow(
                            context,
                            reviewInfo
                        )
                    flow.addOnCompleteListener(
                        RatingFlowListener(
                            host,
                            rating,
                            1
                        )
                    )
                } else {
                    Toast.makeText(
                        context,
                        "Something went wrong. Please try again later.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                // This branch does not check task.isSuccessful, so it runs on every completion of
                // the launch task.
                val host = this.host
                host.sharedPrefUtil.putBoolean(
                    "rating_submitted",
                    true
                )
                host.sharedPrefUtil.putBoolean(
                    "remove_session_rating",
                    true
                )
                SeriesHomeAdapter.sendRatingEvent(
                    "ratingPopupCompleted",
                    "true",
                    rating
                )
                host.removeRatingItem()
                Toast.makeText(
                    host.context,
                    "Rating submitted successfully.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
