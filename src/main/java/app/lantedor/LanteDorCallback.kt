package app.lantedor

import android.util.Log
import android.widget.Toast
import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.google.android.gms.tasks.OnFailureListener
import com.pellenex.freelivetv.movies.ui.lantedor.LanteDorActivity
import com.tapadoo.alerter.OnHideAlertListener
import com.tapadoo.alerter.OnShowAlertListener

/**
 * onEvent raises the activity's flagged state and onAction clears it. Failures are logged and
 * toasted.
 */
class LanteDorCallback(private val activity: LanteDorActivity) : OnFailureListener, EventCallback,
    ActionCallback, OnShowAlertListener, OnHideAlertListener {
    // The Alerter's show and hide, as the series observer registers this callback.
    override fun onShow() = onEvent()
    override fun onHide() = onAction()
    override fun onFailure(exception: Exception) {
        Log.e(activity.tag, "getLink:${exception.message}")
        Toast.makeText(activity, "Unable to share right now", Toast.LENGTH_SHORT).show()
    }

    override fun onAction() {
        activity.flagged = false
    }

    override fun onEvent() {
        activity.flagged = true
    }
}
