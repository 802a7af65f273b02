package app.galdetec

import android.util.Log
import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener
import com.pellenex.freelivetv.movies.ui.galdetec.GaldeTecActivity
import com.tapadoo.alerter.OnHideAlertListener
import com.tapadoo.alerter.OnShowAlertListener

/**
 * Mirrors alert visibility into isSubscribed, which PublisherObserver checks so network alerts do
 * not stack. Failures to build a share link are logged and toasted.
 */
class PublisherLinkListener(val activity: GaldeTecActivity) : OnShowAlertListener, OnHideAlertListener,
    OnFailureListener {


    override fun onShow() {
        activity.isSubscribed = true
    }

    override fun onHide() {
        activity.isSubscribed = false

    }

    override fun onFailure(exception: Exception) {
        Log.e(activity.TAG, "getLink:" + exception.message)
        Toast.makeText(activity, "Unable to share right now", Toast.LENGTH_SHORT).show()
    }
}
