/*
 * Sets the activity's isFullScreen flag from alert callbacks: onEvent sets it to true and onAction
 * sets it to false.
 */
package livechannel

import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.pellenex.freelivetv.movies.ui.livechannel.LiveChannelActivity

class AlertCallbacks(private val activity: LiveChannelActivity) : EventCallback, ActionCallback {
    override fun onAction() {
        activity.isFullScreen = false
    }

    override fun onEvent() {
        activity.isFullScreen = true
    }
}
