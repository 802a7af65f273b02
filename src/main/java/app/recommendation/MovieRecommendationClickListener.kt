/*
 * Handles clicks on MovieRecommendationActivity by type. Type 0 adds stackCapacity to both
 * timeSpentSeconds and questionCount. Types 1 and 3 swipe right and left. Types 2 and 4 set
 * isSubmitting or isLoading before swiping right or left. Any other type submits the
 * recommendations.
 */
package app.recommendation

import android.view.View
import com.pellenex.freelivetv.movies.ui.recommendation.MovieRecommendationActivity

class MovieRecommendationClickListener(val activity: MovieRecommendationActivity, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // questionCount is the value MovieRecommendationTimer type 0 counts down, so this
                // lengthens the remaining countdown.
                activity.timeSpentSeconds += activity.stackCapacity
                activity.questionCount += activity.stackCapacity
            }

            1 -> {
                activity.swipeRight()
            }

            2 -> {
                activity.isSubmitting = true
                activity.swipeRight()
            }

            3 -> {
                activity.swipeLeft()
            }

            4 -> {
                activity.isLoading = true
                activity.swipeLeft()
            }

            else -> {
                activity.submitRecommendations()
            }
        }
    }
}
