/*
 * Sets the activity's isPaging flag from alert callbacks: onAction always clears it and onEvent
 * always sets it, whatever type is passed, so the alert hook that calls each method decides which
 * state results.
 */
package movies.seriesbygenre.callbacks

import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.pellenex.freelivetv.movies.ui.seriesbygenre.SeriesByGenreActivity

class SeriesByGenreAlertListener(
    private val activity: SeriesByGenreActivity,
    private val type: Int
) : ActionCallback, EventCallback {

    override fun onAction() {
        when (type) {
            0 -> {
                activity.isPaging = false
            }
            else -> {
                activity.isPaging = false
            }
        }
    }

    override fun onEvent() {
        when (type) {
            1 -> {
                activity.isPaging = true
            }
            else -> {
                activity.isPaging = true
            }
        }
    }
}
