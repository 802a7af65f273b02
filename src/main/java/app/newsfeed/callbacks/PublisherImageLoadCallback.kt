/*
 * Handles the result of loading the publisher image. Mode 0 targets videoThumbnail and any other
 * mode targets playIcon. On success the drawable is set on that view and any exception is ignored.
 * On failure the activity's imageUrl is loaded again through Picasso into the same view, with a
 * PublisherImageCallback of the same mode, so a second failure falls back to a text initial.
 */
package app.newsfeed.callbacks

import android.graphics.drawable.Drawable
import app.listeners.ResultCallback
import com.calvetec.newsfeedsdk.activity.PublisherPageActivity
import com.squareup.picasso.Picasso

/**
 * Result callback for publisher images in PublisherPageActivity.
 * Mode 0: binding.videoThumbnail.
 * Mode 1: binding.playIcon.
 * On failure the image is loaded again with Picasso.
 */
class PublisherImageLoadCallback(
    val activity: PublisherPageActivity,
    val mode: Int,
) : ResultCallback {
    override fun onSuccess(drawable: Drawable) {
        when (mode) {
            0 -> {
                try {
                    // The safe calls skip the update when the binding or view is null.
                    activity.binding?.videoThumbnail?.setImageDrawable(drawable)
                } catch (e: Exception) {
                }
            }
            else -> {
                try {
                    activity.binding?.playIcon?.setImageDrawable(drawable)
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onFailure() {
        when (mode) {
            0 -> {
                // noFade shows the loaded image without Picasso's fade-in.
                Picasso.get().load(activity.imageUrl).noFade().into(
                    activity.binding?.videoThumbnail!!,
                    PublisherImageCallback(activity, 0)
                )
            }
            else -> {
                // Mode 1 passes 1 on to PublisherImageCallback, whose fallback then writes into
                // actionText.
                Picasso.get().load(activity.imageUrl).noFade().into(
                    activity.binding?.playIcon!!,
                    PublisherImageCallback(activity, 1)
                )
            }
        }
    }
}
