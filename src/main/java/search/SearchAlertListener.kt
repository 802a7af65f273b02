/*
 * Sets the search screen's loaded flag on onEvent and clears it on onAction; that flag decides
 * whether the network alert is shown.
 */
package search

import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.pellenex.freelivetv.movies.ui.search.SearchActivity

class SearchAlertListener(val activity: SearchActivity) : EventCallback,
    ActionCallback {
    override fun onAction() {
        activity.loaded=false
    }

    override fun onEvent() {
        activity.loaded=true
    }
}
