/*
 * Reports a failed short-link request from the share button by logging the exception message and
 * showing a short toast, so no share sheet opens. It also implements the event and action
 * callbacks, which write the activity's alertDismissed flag.
 */
package app.zalrotor

import android.util.Log
import android.widget.Toast
import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import app.feed.GeneralUtils
import com.google.android.gms.tasks.OnFailureListener
import com.pellenex.freelivetv.movies.ui.zalrotor.ZalroTorActivity

/**
 * This also serves as the event and action callback: onAction sets alertDismissed and onEvent clears
 * it.
 */
class ZalroTorFailureListener(private val activity: ZalroTorActivity) : OnFailureListener, EventCallback, ActionCallback {

    override fun onFailure(exception: Exception) {
        Log.e(activity.tag, GeneralUtils.concat("getLink:", exception.message))
        Toast.makeText(activity, "Unable to share right now", Toast.LENGTH_SHORT).show()
    }

    override fun onAction() {
        activity.alertDismissed = true
    }

    override fun onEvent() {
        activity.alertDismissed = false
    }
}
