package app.adapters

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.applovin.impl.gc
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

/**
 * mode picks the stage of the in-app review: 0 handles the ReviewInfo request, and any other value
 * handles the finished review flow. activity must be a MovieHomeAdapter whenever onComplete runs.
 */
class RatingCompleteListener(
    private val activity: Any,
    private val rating: Float,
    private val mode: Int
) : OnCompleteListener<Any>, gc.a_2 {
    override fun a(value: Any?) {
        com.applovin.impl.r0_2.k(
            activity as com.applovin.impl.s0_2.a_2,
            rating,
            value as com.applovin.impl.s0_2
        )

    }

    override fun onComplete(task: Task<Any>) {
        // mode 0: the review info request finished; any other mode: the review flow finished
        when (mode) {
            0 -> {
                val popup = activity as MovieHomeAdapter
                val hostActivity: FragmentActivity = popup.activity
                if (task.isSuccessful) {
                    // Reached only on success, when result holds the ReviewInfo.
                    val reviewInfo = task.result as ReviewInfo
                    // The flow runs on the popup's host activity. Its completion comes back to a
                    // mode-1 listener carrying the same rating.
                    val flow = popup.manager.launchReviewFlow(hostActivity, reviewInfo)
                    // The unchecked cast holds at runtime because generics are erased. Mode 1
                    // never reads task.result, so its type is never checked.
                    @Suppress("UNCHECKED_CAST")
                    flow.addOnCompleteListener(RatingCompleteListener(popup, rating, 1) as OnCompleteListener<Void>)
                } else {
                    // On failure the popup stays open and no preference is written.
                    Toast.makeText(hostActivity, "Something went wrong. Please try again later.", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // task is not checked here, so both flags are set, the event is logged and the
                // popup is closed on every completion of the flow.
                val popup = activity as MovieHomeAdapter
                popup.prefs.setBoolean("rating_submitted", true)
                popup.prefs.setBoolean("remove_session_rating", true)
                MovieHomeAdapter.logRatingEvent("ratingPopupCompleted", "true", rating)
                popup.close()
                Toast.makeText(popup.activity, "Rating submitted successfully.", Toast.LENGTH_SHORT).show()
            }
        }
    }

}

/**
 * The in-app review of the home tab's rating row: mode 0 launches the review flow once its info
 * is there, any other mode records the finished flow and removes the row.
 */
class HomePageRatingCompleteListener(
    private val adapter: HomePageAdapter,
    private val rating: Float,
    private val mode: Int
) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        if (mode == 0) {
            if (task.isSuccessful) {
                val flow = adapter.prefUtilCache.launchReviewFlow(adapter.activity, task.result as ReviewInfo)
                @Suppress("UNCHECKED_CAST")
                flow.addOnCompleteListener(HomePageRatingCompleteListener(adapter, rating, 1) as OnCompleteListener<Void>)
            } else {
                Toast.makeText(adapter.activity, "Something went wrong. Please try again later.", Toast.LENGTH_SHORT).show()
            }
        } else {
            adapter.prefUtil.setBoolean("rating_submitted", true)
            adapter.prefUtil.setBoolean("remove_session_rating", true)
            HomePageAdapter.logRating("ratingPopupCompleted", "true", rating)
            adapter.removeSelectedItem()
            Toast.makeText(adapter.activity, "Rating submitted successfully.", Toast.LENGTH_SHORT).show()
        }
    }
}
