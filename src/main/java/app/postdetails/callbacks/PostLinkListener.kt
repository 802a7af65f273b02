package app.postdetails.callbacks

import android.util.Log
import android.widget.Toast
import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.google.android.gms.tasks.OnFailureListener
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivityNew

/**
 * onEvent sets isResumed to true and onAction sets it to false. A failure is logged and toasted.
 */
class PostLinkListener(val activity: PostDetailsActivityNew) : OnFailureListener, EventCallback, ActionCallback {

    override fun onFailure(exception: Exception) {
        Log.e(activity.logTag, "getLink:" + exception.message)
        Toast.makeText(activity, "Unable to share right now", Toast.LENGTH_SHORT).show()

    }

    override fun onEvent() {
        activity.isResumed = true
    }



    override fun onAction() {
        activity.isResumed = false
    }


}
