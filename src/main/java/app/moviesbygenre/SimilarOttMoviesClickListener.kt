package app.moviesbygenre

import android.view.View
import com.pellenex.freelivetv.movies.ui.moviesbygenre.SimilarOttMoviesByGenreActivity

/**
 * caseId 0 closes the screen. Any other value asks the view model again for the current ott page.
 */
class SimilarOttMoviesClickListener(
    private val activity: SimilarOttMoviesByGenreActivity,
    private val caseId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when(caseId) {

            0 -> {

                activity.finish()

            }
            else -> {

                // while retrying, simply recall request
                activity.moviesByGenreViewModel.ottPage.value = activity.page


            }
        }
    }

}
