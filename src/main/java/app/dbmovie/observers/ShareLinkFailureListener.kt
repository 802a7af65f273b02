package app.dbmovie.observers

import android.util.Log
import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import app.feed.GeneralUtils
import com.google.android.gms.tasks.OnFailureListener
import com.pellenex.freelivetv.movies.ui.dbmovies.DbMovieActivity

/**
 * One object is the link-failure listener and two callbacks. onEvent sets isLoggedIn to true and
 * onAction sets it to false.
 */
class ShareLinkFailureListener(val activity: DbMovieActivity) : EventCallback,
    ActionCallback, OnFailureListener {
    override fun onFailure(e: Exception) {
        // The failure is only logged under the "getLink:" prefix.
        val tag = GeneralUtils.concat("getLink:", e.message)
        Log.e(activity.TAG, tag)
    }

    override fun onAction() {
        activity.isLoggedIn = false
    }

    override fun onEvent() {
        activity.isLoggedIn = true
    }
}
