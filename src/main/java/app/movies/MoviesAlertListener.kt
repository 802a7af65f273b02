package app.movies

import com.pellenex.freelivetv.movies.ui.movies.MoviesFragment

/**
 * The same instance is the show and hide listener, so isAlertShown follows the alert.
 */
class MoviesAlertListener(val fragment: MoviesFragment) : M7.e, M7.d_2 {

    override fun c() {
        fragment.isAlertShown = true
    }

    override fun a() {
        fragment.isAlertShown = false
    }

}
