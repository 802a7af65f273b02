/*
 * Adapts Play task callbacks and app callbacks to one TvDetailsActivityNew, with kind choosing
 * what onComplete does. onAction clears and onEvent sets the activity's isBookmarked flag,
 * whatever the kind. With kind 0, onComplete takes a finished review-info request and launches the
 * in-app review flow. It attaches a new instance with kind 4, so the flow's completion reaches the
 * other branch. With any nonzero kind, onComplete records the rating as submitted, logs the event,
 * hides the rating card and shows a toast.
 */
package tvdetails

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivityNew
import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import app.feed.GeneralUtils
import com.google.android.play.core.review.ReviewInfo

class TvDetailsCallbacks(val activity: TvDetailsActivityNew, val kind: Int) :
    OnCompleteListener<Any>, EventCallback, ActionCallback, OnFailureListener {

    override fun onAction() {
        activity.isBookmarked = false
    }

    override fun onEvent() {
        activity.isBookmarked = true
    }

    /**
     * Kind 0 needs the task's result to be a ReviewInfo. The nonzero branch never checks
     * task.isSuccessful.
     */
    override fun onComplete(task: Task<Any>) {
        when (kind) {
            0 -> {
                if (task.isSuccessful) {
                    val reviewInfo = task.result as ReviewInfo
                    @Suppress("UNCHECKED_CAST")
                    val flow = activity.manager.launchReviewFlow(activity, reviewInfo) as Task<Any>
                    flow.addOnCompleteListener(TvDetailsCallbacks(activity, 4))
                } else {
                    Toast.makeText(
                        activity,
                        "Something went wrong. Please try again later.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                // The flag is saved under the rating_submitted key in the activity's shared
                // preferences.
                activity.sharedPrefUtil.putBoolean("rating_submitted", true)
                TvDetailsActivityNew.logRatingEvent(
                    eventName = "ratingPopupCompleted",
                    screenSource = "true",
                    rating = 5F
                )
                (activity.binding.includedBar.icon as CardView).visibility = View.GONE
                Toast.makeText(activity, "Rating submitted successfully.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Failures are logged. A toast is shown to the user.
     */
    override fun onFailure(exception: Exception) {
        Log.e(activity.logTag, GeneralUtils.concat("getLink:", exception.message))
        Toast.makeText(activity, "Unable to share right now", Toast.LENGTH_SHORT).show()
    }
}
