package app.sports

import com.tapadoo.alerter.OnHideAlertListener
import com.tapadoo.alerter.OnShowAlertListener
// Keeps the fragment informed whether the network alert is on screen
class AlertCallbacks(private val fragment: SportsFragment): OnShowAlertListener, OnHideAlertListener {
    /**
     * Clearing the flag lets a later network error show the alert again.
     */
    override fun onHide() {
        fragment.initialized = false
    }

    override fun onShow() {
        fragment.initialized = true
    }
}
