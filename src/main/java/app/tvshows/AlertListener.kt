/*
 * Keeps the fragment's hasLoaded flag in step with an alert: it turns true when the alert shows
 * and false when it hides.
 */
package app.tvshows

import com.tapadoo.alerter.OnShowAlertListener
import com.tapadoo.alerter.OnHideAlertListener
import com.pellenex.freelivetv.movies.ui.tv.TvShowsFragment

class AlertListener(val fragment: TvShowsFragment) : OnHideAlertListener, OnShowAlertListener {
    override fun onHide() {

        fragment.hasLoaded = false
    }

    override fun onShow() {

        fragment.hasLoaded = true
    }
}
