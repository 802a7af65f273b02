/*
 * Mirrors an Alerter banner's visibility into the activity's isLoadingMore flag: it is true while
 * the banner is shown and false once it hides.
 */
package app.lambdas

import com.pellenex.freelivetv.movies.ui.popularmovies.PopularMoviesActivity
import com.tapadoo.alerter.OnHideAlertListener
import com.tapadoo.alerter.OnShowAlertListener

class AlertCallbacks(val activity: PopularMoviesActivity):
    OnShowAlertListener, OnHideAlertListener {
    override fun onHide() {
        activity.isLoadingMore = false
    }

    override fun onShow() {
        activity.isLoadingMore = true
    }
}
