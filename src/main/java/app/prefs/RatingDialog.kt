/*
 * Builds an alert dialog around a five-star bar; the positive button hands the chosen rating to
 * submit, and cancel only closes. submit logs and stores the answer on every call, then asks Play
 * for a review flow only for high ratings and launches it once that request succeeds.
 */
package app.prefs

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.analytics.AnalyticsLogger
import com.google.android.play.core.review.ReviewManagerFactory
import com.pellenex.freelivetv.movies.R

/**
 * "Rate the app": the user gives stars; the rating is logged, remembered (rating_submitted) and, for
 * four stars or more, the Play in-app review opens.
 */
class RatingDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val ratingBar = RatingBar(context)
        ratingBar.numStars = 5
        // Whole stars only, so the rating runs from 0 to 5 in steps of 1, and it stays 0 if the
        // user never touches the bar.
        ratingBar.stepSize = 1f
        val holder = LinearLayout(context)
        holder.addView(ratingBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        return AlertDialog.Builder(context)
            .setTitle(R.string.rate_app_title)
            .setView(holder)
            .setPositiveButton(R.string.rate_app_submit) { _, _ -> submit(ratingBar.rating) }
            .setNegativeButton(R.string.txt_cancel, null)
            .create()
    }

    private fun submit(rating: Float) {
        val bundle = Bundle()
        bundle.putString("screen_name", "Menu")
        // The rating is sent as text, so four stars becomes "4.0".
        bundle.putString("ratingPopupRated", rating.toString())
        AnalyticsLogger.logEvent("Rating", true, bundle)
        // Throws if SharedPrefUtil.init never ran, because putBoolean dereferences the null
        // preferences with !!.
        SharedPrefUtil.getInstance()!!.putBoolean("rating_submitted", true)
        // Only 4 or 5 stars reach the review; 3 stars ends after the flag is stored.
        if (rating >= 4f) {
            val activity = requireActivity()
            val manager = ReviewManagerFactory.create(activity)
            // The activity is captured before the asynchronous request. If the request fails, no
            // review appears and nothing is retried.
            manager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) manager.launchReviewFlow(activity, task.result)
            }
        }
    }
}
