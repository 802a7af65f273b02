/*
 * Click handler whose caseId picks the action: 0 closes the screen, 1 retries the genre request,
 * and any other value retries the platform request.
 */
package app.moviesbygenre

import android.view.View
import com.pellenex.freelivetv.movies.ui.moviesbygenre.MoviesByGenreActivity

class MoviesByGenreClickListener(
    private val activity: MoviesByGenreActivity,
    private val caseId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when(caseId) {

            0 -> {

                activity.finish()

            }
            // Assigning the page, even when it is unchanged, re-runs the view model's switchMap
            // and so starts a new request.
            1 -> {

                // while retrying, simply recall request
                activity.moviesByGenreViewModel.genrePage.value = activity.page


            }
            else -> {

                // while retrying, simply recall request
                activity.moviesByGenreViewModel.platformPage.value = activity.page


            }
        }
    }

}
