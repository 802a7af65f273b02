/*
 * Tracks whether an alert is on screen for the specific-games activity by setting its loaded flag,
 * true on show and false on hide. The EventCallback and ActionCallback entry points forward to
 * those same two methods.
 */
package app.games

import app.callbacks3.EventCallback
import app.callbacks3.ActionCallback
import com.tapadoo.alerter.OnHideAlertListener
import com.tapadoo.alerter.OnShowAlertListener
import com.pellenex.freelivetv.movies.ui.gameStream.ViewAllSpecificGamesActivity

class SpecificGamesAlertListener(val activity : ViewAllSpecificGamesActivity) :
        OnShowAlertListener, OnHideAlertListener, EventCallback, ActionCallback {

    // As the app's alert view's show and hide listeners (ActivityMessageObserver).
    override fun onEvent() = onShow()

    override fun onAction() = onHide()


    override fun onHide() {
        activity.loaded = false

    }

    override fun onShow() {
        activity.loaded = true
    }


}
