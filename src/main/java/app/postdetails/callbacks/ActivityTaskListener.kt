/*
 * Reports task failures to the user, and sets or clears PostDetailsActivity's audioFocused flag
 * through onEvent and onAction.
 */
package app.postdetails.callbacks

import android.util.Log
import android.widget.Toast
import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.google.android.gms.tasks.OnFailureListener
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivity

class ActivityTaskListener(private val activity: PostDetailsActivity) :
    OnFailureListener, EventCallback, ActionCallback {

    /**
     * Failures are logged and toasted.
     */
    override fun onFailure(e: Exception) {
        activity.apply {
            Log.e(logTag, "getLink:${e.message}")
            Toast.makeText(this, "Unable to share right now", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * PostDetailsObserver registers instances of this class as the show and hide listeners of its
     * network alert, and it raises no new alert while audioFocused is true.
     */
    override fun onEvent() {
        activity.apply {
            audioFocused = true
        }
    }

    override fun onAction() {
        activity.apply {
            audioFocused = false
        }
    }

}
