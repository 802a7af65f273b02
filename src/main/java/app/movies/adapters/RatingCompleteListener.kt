/*
 * Drives the in-app review flow in two stages for a rating held by the OttHomeAdapter. With type
 * 0, it receives the result of the review-info request. On success it launches the review flow and
 * attaches a new type 1 listener with the same rating; on failure it shows a toast. Any other type
 * treats the flow as finished: it records the rating preferences, sends the completion event,
 * removes the rating row and confirms with a toast.
 */
package app.movies.adapters

import com.google.android.play.core.review.ReviewInfo
import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class RatingCompleteListener<T>(
    val fragment: OttHomeAdapter,
    val rating: Float,
    val type: Int
) : OnCompleteListener<T> {

    override fun onComplete(task: Task<T>) {

        when (type) {
            0 -> {
                val activity = fragment.activity
                // task.result is read only after isSuccessful, and the cast assumes the type 0
                // listener was attached to a task that yields ReviewInfo.
                if (task.isSuccessful) {
                    // The review info is ready; start the review flow
                    val reviewInfo = task.result as ReviewInfo
                    val manager = fragment.manager
                    val launchReviewFlow =
                        manager.launchReviewFlow(
                            activity,
                            reviewInfo
                        )
                    // The follow-up listener carries the same rating, so the completion event
                    // reports it.
                    launchReviewFlow.addOnCompleteListener(
                        RatingCompleteListener(
                            fragment, rating, 1
                        )
                    )
                } else {
                    // The review request failed
                    Toast.makeText(
                        activity, "Something went wrong. Please try again later.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                // This branch does not check task.isSuccessful, so any completion of the launched
                // flow is recorded as a submitted rating.
                fragment.sharedPrefUtil.setSharedBoolean("rating_submitted", true)
                fragment.sharedPrefUtil.setSharedBoolean(
                    "remove_session_rating",
                    true
                )
                OttHomeAdapter.sendRatingEvent("ratingPopupCompleted", "true", rating)
                fragment.removeSelectedItem()
                Toast.makeText(fragment.activity, "Rating submitted successfully.", Toast.LENGTH_SHORT)
                    .show()
            }
        }

    }
}
