package app.others

import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.pellenex.freelivetv.movies.ui.others.OthersFragment

// Keeps the fragment's flag in step with the network alert being shown or hidden.
class OthersAlertListener : EventCallback, ActionCallback {
    constructor(owner: OthersFragment)
    {
        fragment = owner
    }

    val fragment: OthersFragment

    /**
     * Clearing dataLoaded lets the next NETWORK error show an alert again.
     */
    override fun onAction() {
        val _fragment = fragment
        _fragment.dataLoaded = false
    }

    /**
     * While dataLoaded is true, further NETWORK errors show no new alert.
     */
    override fun onEvent() {
        val _fragment = fragment
        _fragment.dataLoaded = true
    }


}
