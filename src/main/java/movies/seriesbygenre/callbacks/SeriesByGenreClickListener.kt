/*
 * Click handler for the series-by-genre screen whose type picks the action: 0 closes the activity,
 * 1 reloads platform series for the current page, and any other value retries the single-genre
 * page.
 */
package movies.seriesbygenre.callbacks

import android.view.View
import com.pellenex.freelivetv.movies.ui.seriesbygenre.SeriesByGenreActivity

class SeriesByGenreClickListener(
    private val activity: SeriesByGenreActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: android.view.View?) {
        when (type) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // Retry loading the platform series page
                val viewModel = activity.seriesByGenreViewModel
                val genreNames = activity.ottGenreNames
                viewModel.loadSeries(activity.currentPage, activity.ottPlatformId, genreNames)
            }
            else -> {
                // Retry loading the series page for the selected genre
                val viewModel = activity.seriesByGenreViewModel
                // genreName is set before genrePage.value because setting a LiveData value
                // notifies observers at once, and GenreFetchFunction's default branch reads
                // genreName together with that page.
                viewModel.genreName = activity.genre.genre_name
                viewModel.genrePage.value = activity.currentPage
            }
        }
    }
}
