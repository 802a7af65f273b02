/*
 * Tracks alert visibility for the series activity. onEvent sets isLoading and onAction clears it.
 */
package app.userspecific

import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.pellenex.freelivetv.movies.ui.userspecific.UserSpecificSeriesActivity

class UserSpecificSeriesListener(private val activity: UserSpecificSeriesActivity) : EventCallback, ActionCallback {
    /**
     * Sets isLoading, which stops SeriesResultObserver from raising further network alerts.
     */
    override fun onEvent() {
        // Alert shown
        activity.isLoading = true
    }

    /**
     * Clears the flag so a later network error can show an alert again.
     */
    override fun onAction() {
        // Alert hidden
        activity.isLoading = false
    }
}
