/*
 * Picasso callback that replaces a failed publisher image with a text initial. Mode 0 writes to
 * ctaView and any other mode value writes to actionText. That view is then made visible and
 * videoThumbnail is hidden. A successful load needs nothing here, because Picasso has already
 * shown the image.
 */
package app.newsfeed.callbacks

import android.view.View
import android.widget.TextView
import com.calvetec.newsfeedsdk.activity.PublisherPageActivity
import com.squareup.picasso.Callback
import java.util.Locale

/**
 * Picasso callback for publisher images in PublisherPageActivity.
 * On error the first letter of the publisher name ("N" if that fails) is shown instead.
 * Mode 0: uses binding.ctaView.
 * Mode 1: uses binding.actionText.
 */
class PublisherImageCallback(
    val activity: PublisherPageActivity,
    val mode: Int,
) : Callback {
    override fun onSuccess() {
    }

    override fun onError(e: Exception) {
        when (mode) {
            0 -> {
                try {
                    val ctaView: TextView? = activity.binding?.ctaView
                    if (ctaView != null) {
                        // For a publisher name of "bbc news" this gives "B". An empty name makes
                        // substring throw, and the catch then writes "N".
                        val upperCase = activity.publisherName
                            .substring(0, 1)
                            .uppercase(Locale.ROOT)
                        ctaView.text = upperCase
                    }
                } catch (e2: Exception) {
                    activity.binding?.ctaView!!.text = "N"
                }
                // The initial replaces the image, so the text view is shown and the thumbnail is
                // hidden.
                activity.binding?.ctaView!!.visibility = View.VISIBLE
                activity.binding?.videoThumbnail!!.visibility = View.GONE
            }
            else -> {
                // Same fallback as mode 0, but for any mode other than 0 it goes to actionText.
                try {
                    val textView: TextView = activity.binding?.actionText!!
                    val upperCase = activity.publisherName
                        .substring(0, 1)
                        .uppercase(Locale.ROOT)
                    textView.text = upperCase
                } catch (e2: Exception) {
                    activity.binding?.actionText!!.text = "N"
                }
                activity.binding?.actionText!!.visibility = View.VISIBLE
                activity.binding?.videoThumbnail!!.visibility = View.GONE
            }
        }
    }

    private fun releaseState() {
    }

    private fun resetState() {
    }
}
