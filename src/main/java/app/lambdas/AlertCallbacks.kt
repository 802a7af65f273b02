package app.lambdas

import com.pellenex.freelivetv.movies.ui.popularmovies.PopularMoviesActivity

/**
 * Serves as both the show and the hide listener of the retry alert.
 */
class AlertCallbacks(val activity: PopularMoviesActivity):
    M7.e, M7.d_2 {
    override fun a() {
        activity.isLoadingMore = false
    }

    override fun c() {
        activity.isLoadingMore = true
    }
}
