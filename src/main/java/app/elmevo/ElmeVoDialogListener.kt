/*
 * Serves as the callback for an in-app review request and for an alert's show and hide events,
 * with the constructor value i choosing how onComplete reacts. An instance built with 1 handles
 * the review-info request and, on success, launches the review flow with a second instance built
 * with 4 attached. onShow and onHide set and clear the activity's isPlayerReady flag, which
 * ElmeVoObserver checks before raising its network-error alert.
 */
package app.elmevo

import com.tapadoo.alerter.OnHideAlertListener
import com.tapadoo.alerter.OnShowAlertListener

import android.util.Log
import android.view.View
import android.widget.Toast
import app.feed.GeneralUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivityNew
import com.google.android.play.core.review.ReviewInfo

/**
 * i selects the onComplete behaviour. c() and a() toggle isPlayerReady, which gates the
 * network-error alert in ElmeVoObserver.
 */
class ElmeVoDialogListener(val activity: ElmeVoActivityNew, val i: Int) : OnFailureListener,OnCompleteListener<Any>, OnShowAlertListener, OnHideAlertListener {

    override fun onFailure(e: Exception) {
        Log.e(activity.TAG, GeneralUtils.concat("getLink:", e.message))
    }

    override fun onComplete(task: Task<Any>) {
        when (i) {
            1 -> {
                if (task.isSuccessful) {
                    val reviewInfo = task.result as ReviewInfo
                    val flow = activity.manager.launchReviewFlow(activity, reviewInfo) as Task<Any>
                    flow.addOnCompleteListener(ElmeVoDialogListener(activity, 4))
                } else {
                    Toast.makeText(activity, "Something went wrong. Please try again later.", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // Any i other than 1 lands here without checking task.isSuccessful, so the rating
                // is recorded as submitted and the card hidden whatever the flow's outcome.
                activity.sharedPrefUtil.putBoolean("rating_submitted", true)
                ElmeVoActivityNew.logRatingEvent("ratingPopupCompleted", "true", 5.0f)
                activity.binding.playbackControls.ratingCard.visibility = View.GONE
                Toast.makeText(activity, "Rating submitted successfully.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onShow() {
        activity.isPlayerReady = true
    }

    override fun onHide() {
        activity.isPlayerReady = false
    }
}
