package app.userspecific

import com.tapadoo.alerter.OnHideAlertListener
import com.tapadoo.alerter.OnShowAlertListener
import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.pellenex.freelivetv.movies.ui.userspecific.UserSpecificPlatformActivity

/**
 * Mirrors alert visibility into activity.isLoading: the show callback sets it and the hide
 * callback clears it.
 */
class UserSpecificPlatformListener(private val activity: UserSpecificPlatformActivity) : EventCallback, ActionCallback,
    OnShowAlertListener, OnHideAlertListener {
    // The Alerter's show and hide, as the platform observer registers this listener.
    override fun onShow() = onEvent()
    override fun onHide() = onAction()

    override fun onEvent() {
        // Alert shown
        activity.isLoading = true
    }

    override fun onAction() {
        // Alert hidden
        activity.isLoading = false
    }
}
