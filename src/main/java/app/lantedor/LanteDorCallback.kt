package app.lantedor

import android.util.Log
import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.google.android.gms.tasks.OnFailureListener
import com.pellenex.freelivetv.movies.ui.lantedor.LanteDorActivity

/**
 * onEvent raises the activity's flagged state and onAction clears it. Failures are only logged.
 */
class LanteDorCallback(private val activity: LanteDorActivity) : OnFailureListener, EventCallback,
    ActionCallback {
    override fun onFailure(exception: Exception) {
        Log.e(activity.tag, "getLink:${exception.message}")
    }

    override fun onAction() {
        activity.flagged = false
    }

    override fun onEvent() {
        activity.flagged = true
    }
}
