package app.feed

import android.view.View
import androidx.core.graphics.drawable.toBitmap
import app.podcast.PlayerController
import app.podcast.PodcastState
import com.calvetec.newsfeedsdk.activity.PodcastPlayerActivity
import com.squareup.picasso.Callback

/**
 * Picasso's answer for an image it loaded after Glide could not: kind 0 the icon of a card's
 * footer (CardFooterHolder), which is hidden when it fails too; kind 1 the podcast player's
 * artwork, which then also shows in the podcast's notification.
 */
class ImageLoadCallback(private val target: Any, private val kind: Int) : Callback {

    override fun onSuccess() {
        if (kind == 1) {
            val activity = target as PodcastPlayerActivity
            val artwork = activity.binding?.bookmarkButton?.drawable ?: return
            PodcastState.state.imageBitmap = artwork.toBitmap()
            PlayerController.showNotification(activity)
        }
    }

    override fun onError(e: Exception?) {
        if (kind == 0) (target as CardFooterHolder).binding.iconView.visibility = View.GONE
    }
}
