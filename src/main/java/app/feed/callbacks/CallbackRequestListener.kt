/*
 * Bridges a Glide drawable load to a ResultCallback: the loaded drawable goes to onSuccess, and
 * any load error goes to onFailure.
 */
package app.feed.callbacks

import android.graphics.drawable.Drawable
import app.listeners.ResultCallback
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class CallbackRequestListener(val callback: ResultCallback):RequestListener<Drawable>{
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        callback.onFailure()
        // Returning true marks the failure as handled, so Glide does not run the target's own
        // failure handling.
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        callback.onSuccess(resource)
        // Returning true means Glide does not set the drawable on the target itself, so showing it
        // is left to the callback.
        return true
    }
}
