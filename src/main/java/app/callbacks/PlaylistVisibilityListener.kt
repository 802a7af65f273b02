/*
 * onEvent clears CategoryPlaylistActivity.loaded and onAction sets it, so one object serves both
 * callback roles for the same activity.
 */
package app.callbacks

import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.pellenex.freelivetv.movies.ui.CategoryPlaylist.CategoryPlaylistActivity

class PlaylistVisibilityListener(val activity: CategoryPlaylistActivity) : EventCallback,
    ActionCallback {

    override fun onEvent() {
        activity.loaded = false
    }

    override fun onAction() {
        activity.loaded = true
    }
}
