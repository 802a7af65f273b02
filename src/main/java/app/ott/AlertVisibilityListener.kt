package app.ott

import com.tapadoo.alerter.OnHideAlertListener
import com.tapadoo.alerter.OnShowAlertListener

/**
 * Keeps [OttHomeFragment.wasHiddenBefore] in step with whether the alert is on screen.
 */
class AlertVisibilityListener(val owner: app.ott.OttHomeFragment) :
    OnShowAlertListener, OnHideAlertListener {
    override fun onHide() {
        owner.wasHiddenBefore = false
    }

    /**
     * OttHomeObserver reads this flag before building another network alert.
     */
    override fun onShow() {
        owner.wasHiddenBefore = true
    }
}
