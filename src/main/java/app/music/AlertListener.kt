package app.music

import com.tapadoo.alerter.OnHideAlertListener
import com.tapadoo.alerter.OnShowAlertListener
/**
 * Keeps fragment.alertShowing in step with whether the alert is on screen.
 */
class AlertListener(private val fragment: MusicFragment) : OnShowAlertListener,
    OnHideAlertListener {
    // the alert was hidden
    override fun onHide() {
        fragment.alertShowing = false
    }

    // the alert was shown
    override fun onShow() {
        fragment.alertShowing = true
    }
}
