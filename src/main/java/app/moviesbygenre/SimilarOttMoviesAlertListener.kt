/*
 * Links an alert's show and hide events to the movies activity: hasLoaded is true only while that
 * alert is on screen and false once it hides.
 */
package app.moviesbygenre

import com.tapadoo.alerter.OnHideAlertListener
import com.tapadoo.alerter.OnShowAlertListener

import com.pellenex.freelivetv.movies.ui.moviesbygenre.SimilarOttMoviesByGenreActivity

// Tracks whether the network alert is currently shown
class SimilarOttMoviesAlertListener(private val activity: SimilarOttMoviesByGenreActivity) :
    OnShowAlertListener, OnHideAlertListener {
    override fun onShow() {
        activity.hasLoaded = true
    }

    override fun onHide() {
        activity.hasLoaded = false
    }
}
