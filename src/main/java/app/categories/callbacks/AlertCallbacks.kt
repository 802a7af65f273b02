/*
 * Flips the activity's loaded flag, true from onEvent and false from onAction, so alert listeners
 * control whether another alert may appear.
 */
package app.categories.callbacks

import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.pellenex.freelivetv.movies.ui.categories.CategoriesActivity

class AlertCallbacks(val activity: CategoriesActivity) : EventCallback, ActionCallback {

    override fun onAction() {
        activity.loaded = false
    }

    override fun onEvent() {
        activity.loaded = true
    }
}
