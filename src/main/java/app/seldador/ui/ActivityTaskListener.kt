package app.seldador.ui

import app.feed.callbacks.AppState
import app.podcast.AppConfig
import com.calvetec.newsfeedsdk.apicalls.ApiResultListener

/**
 * The interests dialog's save reached the API: the interests are the user's now, and the feed's
 * listeners are told so that its tabs follow.
 */
class ActivityTaskListener(private val fragment: InterestsDialogFragment) : ApiResultListener {

    override fun onSuccess() {
        AppState.selectedInterests = ArrayList(fragment.selectedInterests)
        for (entry in AppConfig.listeners.entries) {
            entry.value.onConfigChanged()
        }
    }

    override fun onFailure() {
    }
}
