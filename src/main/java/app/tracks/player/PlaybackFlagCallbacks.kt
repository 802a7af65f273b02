/*
 * Flips the activity's isMuted flag: onAction sets it to false, and onEvent sets it to true.
 */
package app.tracks.player

import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.pellenex.freelivetv.movies.ui.Tracks.TracksActivity

class PlaybackFlagCallbacks(val activity: TracksActivity) : EventCallback, ActionCallback
{
    override fun onAction()
    {
        activity.isMuted = false
    }

    override fun onEvent()
    {
        activity.isMuted = true
    }
}
