/*
 * Mirrors an alert's visibility into the fragment's isAlertShown flag, setting it true when the
 * alert shows and false when it hides.
 */
package app.movies

import com.pellenex.freelivetv.movies.ui.movies.MoviesFragment
import com.tapadoo.alerter.OnHideAlertListener
import com.tapadoo.alerter.OnShowAlertListener

class MoviesAlertListener(val fragment: MoviesFragment) : OnShowAlertListener, OnHideAlertListener {

    override fun onShow() {
        fragment.isAlertShown = true
    }

    override fun onHide() {
        fragment.isAlertShown = false
    }

}
