/*
 * Glide listener for the player's artwork. On failure it retries the same URL with Picasso,
 * loading into the activity's bookmarkButton view. On success it sets the drawable on that view
 * itself, stores a bitmap copy in the shared PodcastState, and then asks PlayerController to show
 * the notification. Both callbacks return true, so Glide does not also deliver the result to its
 * own target.
 */
package app.newsfeed.callbacks

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import app.feed.ImageLoadCallback
import app.podcast.PlayerController
import app.podcast.PodcastState
import com.calvetec.newsfeedsdk.activity.PodcastPlayerActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.squareup.picasso.Picasso

class ArtworkLoadCallback(private val imageUrl: String?, private val activity: PodcastPlayerActivity) : RequestListener<Drawable> {
	
	// Falls back to Picasso when Glide fails to load the artwork
	override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
		Picasso.get()
				.load(imageUrl)
				.noFade()
				.into(activity.binding!!.bookmarkButton, ImageLoadCallback(activity,
						1))
		return true
	}
	
	override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>,
	                             dataSource: DataSource, isFirstResource: Boolean): Boolean {
		activity.binding!!.bookmarkButton.setImageDrawable(resource)
		
		// The bitmap is stored before showNotification runs, so anything that reads
		// PodcastState.state.imageBitmap from that call sees this artwork.
		val image = resource.toBitmap()
		PodcastState.state.imageBitmap = image
		
		PlayerController.showNotification(activity)
		return true
	}
}
