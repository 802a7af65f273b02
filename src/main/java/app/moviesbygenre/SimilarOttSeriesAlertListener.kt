package app.moviesbygenre

import com.pellenex.freelivetv.movies.ui.moviesbygenre.SimilarOttSeriesByGenreActivity

// Tracks whether the network alert is currently shown
class SimilarOttSeriesAlertListener(private val activity: SimilarOttSeriesByGenreActivity) :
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
