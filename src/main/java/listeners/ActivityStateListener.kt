/*
 * Mirrors two callbacks onto the activity's fullScreen flag: onEvent sets it true and onAction
 * sets it false, and no other state is kept.
 */
package listeners

import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.pellenex.freelivetv.movies.ui.dblivechannnel.DbLiveChannelActivity

class ActivityStateListener(val activity: DbLiveChannelActivity) :
    EventCallback, ActionCallback {

    override fun onAction() {
        activity.fullScreen = false
    }

    override fun onEvent() {
        activity.fullScreen = true

    }

}
