package app.userspecific

import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.pellenex.freelivetv.movies.ui.userspecific.UserSpecificPlatformActivity

/**
 * Mirrors alert visibility into activity.isLoading: the show callback sets it and the hide
 * callback clears it.
 */
class UserSpecificPlatformListener(private val activity: UserSpecificPlatformActivity) : EventCallback, ActionCallback {
    override fun onEvent() {
        // Alert shown
        activity.isLoading = true
    }

    override fun onAction() {
        // Alert hidden
        activity.isLoading = false
    }
}
