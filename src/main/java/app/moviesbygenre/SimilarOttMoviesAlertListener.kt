package app.moviesbygenre

import com.pellenex.freelivetv.movies.ui.moviesbygenre.SimilarOttMoviesByGenreActivity

// Tracks whether the network alert is currently shown
class SimilarOttMoviesAlertListener(private val activity: SimilarOttMoviesByGenreActivity) :
    M7.e, M7.d_2 {
    /**
     * c() and a() set and clear hasLoaded, which the observer checks before raising another
     * network alert.
     */
    override fun c() {
        activity.hasLoaded = true
    }

    override fun a() {
        activity.hasLoaded = false
    }
}
