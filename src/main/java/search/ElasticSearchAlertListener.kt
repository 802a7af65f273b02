/*
 * Keeps the elastic search screen's searchPending flag in step with the network alert: onEvent
 * sets it and onAction clears it.
 */
package search

import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.pellenex.freelivetv.movies.ui.search.ElasticSearchActivity

class ElasticSearchAlertListener(val activity: ElasticSearchActivity) : EventCallback,
    ActionCallback {
    override fun onAction() {
        activity.searchPending = false
    }

    override fun onEvent() {
        activity.searchPending = true
    }
}
