/*
 * Toggles the owner fragment's pendingLoad flag: onEvent sets it true, and onAction clears it.
 */
package app.lifestyle

import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback

class AlertCallbacks(private val owner: LifestyleFragment) : EventCallback, ActionCallback {
    override fun onEvent() {
        owner.pendingLoad = true
    }
    override fun onAction() {
        owner.pendingLoad = false
    }
}
