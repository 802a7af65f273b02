/*
 * Mirrors a retry alert's visibility into the activity's isLoading flag, true while shown and
 * false once hidden, which LatestGamesObserver checks before raising another alert.
 */
package app.games

import com.tapadoo.alerter.OnHideAlertListener
import com.tapadoo.alerter.OnShowAlertListener
import com.pellenex.freelivetv.movies.ui.gameStream.ViewAllLatestGamesActivity

class LatestGamesAlertListener(val activity : ViewAllLatestGamesActivity) :
        OnShowAlertListener, OnHideAlertListener {

    override fun onHide() {
        activity.isLoading = false

    }

    override fun onShow() {
        activity.isLoading = true
    }


}
