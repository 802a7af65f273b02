package app.actions

import app.podcast.PodcastState

/**
 * Posted a second after a notification's play: lets the next play through (PodcastState.active
 * stops repeated plays from starting several loads). kind says which action posted it.
 */
class DelayedAction(private val kind: Int) : Runnable {
    override fun run() {
        PodcastState.active = false
    }
}
