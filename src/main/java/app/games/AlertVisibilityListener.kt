package app.games

import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback

// Keeps the fragment informed whether the network alert is currently on screen.
class AlertVisibilityListener(val fragment: GamesFragment) : EventCallback, ActionCallback {

    /**
     * Sets the flag GamesObserver checks before showing another network alert.
     */
    override fun onEvent() {
        fragment.alertShowing = true
    }

    override fun onAction() {
        fragment.alertShowing = false
    }
}
