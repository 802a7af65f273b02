/*
 * Flips the activity's isLastPage flag: onEvent sets it true and onAction sets it false, so one
 * instance serves both alert hooks.
 */
package ui.postsbycategory

import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.pellenex.freelivetv.movies.ui.postsbycategory.PostsByCategoryActivity

class AlertVisibilityListener(@JvmField val activity: PostsByCategoryActivity) : EventCallback, ActionCallback {
    override fun onEvent() {
        activity.isLastPage = true
    }

    override fun onAction() {
        activity.isLastPage = false
    }
}
