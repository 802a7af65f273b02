/*
 * Runs the question countdown for MovieRecommendationActivity. Type 1 hides the progress bar and
 * loading text, shows the card stack, and starts type 0 a second later. Type 0 counts
 * questionCount down once a second and shows it, then submits when it reaches zero.
 */
package app.recommendation

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.pellenex.freelivetv.movies.ui.recommendation.MovieRecommendationActivity

class MovieRecommendationTimer(val activity: MovieRecommendationActivity, val type: Int) :
    Runnable {
    override fun run() {
        when (type) {

            0 -> {
                // Starting from 3, the text shows 2, 1 and 0 on successive runs and the fourth run
                // submits. A count of zero or less submits at once.
                if (activity.questionCount > 0) {
                    activity.questionCount--
                    (activity.binding.timerText as TextView).text = activity.questionCount.toString()
                    // Each tick posts a fresh instance, so the countdown continues only by
                    // rescheduling itself here.
                    activity.mainHandler.postDelayed(MovieRecommendationTimer(activity, 0), 1000)
                } else {
                    activity.submitRecommendations()
                }
            }

            else -> {
                (activity.binding.progressBar as ProgressBar).visibility = View.GONE
                activity.binding.cardStackView.visibility = View.VISIBLE
                (activity.binding.loadingText as TextView).visibility = View.GONE
                activity.mainHandler.postDelayed(MovieRecommendationTimer(activity, 0), 1000)
            }
        }
    }
}
