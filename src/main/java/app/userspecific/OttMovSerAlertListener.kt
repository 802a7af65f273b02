/*
 * Mirrors an alert's visibility into the activity's isLoading flag, true while the alert is shown
 * and false once it is hidden; the observer checks this flag before showing another alert.
 */
package app.userspecific

import com.tapadoo.alerter.OnHideAlertListener
import com.tapadoo.alerter.OnShowAlertListener

import com.pellenex.freelivetv.movies.ui.userspecific.UserOttMovSerActivity

class OttMovSerAlertListener(private val activity: UserOttMovSerActivity) : OnShowAlertListener, OnHideAlertListener {
    override fun onHide() {
        activity.isLoading = false
    }

    override fun onShow() {
        activity.isLoading = true
    }
}
