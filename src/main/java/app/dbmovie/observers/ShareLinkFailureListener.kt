package app.dbmovie.observers

import android.util.Log
import android.widget.Toast
import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import app.feed.GeneralUtils
import com.google.android.gms.tasks.OnFailureListener
import com.pellenex.freelivetv.movies.ui.dbmovies.DbMovieActivity
import com.tapadoo.alerter.OnHideAlertListener
import com.tapadoo.alerter.OnShowAlertListener

/**
 * One object is the link-failure listener and two callbacks. onEvent sets isLoggedIn to true and
 * onAction sets it to false.
 */
class ShareLinkFailureListener(val activity: DbMovieActivity) : EventCallback,
    ActionCallback, OnFailureListener, OnShowAlertListener, OnHideAlertListener {
    // The Alerter's show and hide, as the details observer registers this listener.
    override fun onShow() = onEvent()
    override fun onHide() = onAction()
    override fun onFailure(e: Exception) {
        // The failure is logged under the "getLink:" prefix and toasted.
        val tag = GeneralUtils.concat("getLink:", e.message)
        Log.e(activity.TAG, tag)
        Toast.makeText(activity, "Unable to share right now", Toast.LENGTH_SHORT).show()
    }

    override fun onAction() {
        activity.isLoggedIn = false
    }

    override fun onEvent() {
        activity.isLoggedIn = true
    }
}
