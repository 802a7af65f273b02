/*
 * Sets the activity's wasResumed flag through two callbacks: onAction clears it and onEvent sets
 * it. As the failure listener for the share link, it logs the exception and shows a short toast.
 */
package dbpost

import android.util.Log
import android.widget.Toast
import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.google.android.gms.tasks.OnFailureListener
import com.pellenex.freelivetv.movies.ui.dbpost.DbPostActivity

class DbPostFlagListener(private val activity: DbPostActivity) : ActionCallback,
    OnFailureListener, EventCallback {
    override fun onAction() {
        activity.wasResumed = false
    }

    override fun onEvent() {
        activity.wasResumed = true
    }

    override fun onFailure(exception: Exception) {
        Log.e(activity.TAG, "getLink:" + exception.message)
        Toast.makeText(activity, "Unable to share right now", Toast.LENGTH_SHORT).show()
    }
}
