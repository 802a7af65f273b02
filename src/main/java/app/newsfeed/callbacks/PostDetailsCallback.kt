/*
 * Handles the post-details response for the podcast player. It always records the media URL and
 * duration on the activity and in PodcastState. When the activity was opened with a "post_id"
 * extra, it also reveals the body and binds the post's fields through bindPost. On failure it
 * shows a toast and closes the activity only in that same post_id case.
 */
package app.newsfeed.callbacks

import android.view.View
import android.widget.Toast
import app.feed.callbacks.FeedCache
import app.model.PostDetailsModel
import app.podcast.PodcastState
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.activity.PodcastPlayerActivity
import com.calvetec.newsfeedsdk.apicalls.PostDetailsListener
import com.calvetec.newsfeedsdk.model.FeedComment

class PostDetailsCallback(private val activity: PodcastPlayerActivity) : PostDetailsListener {
	override fun onSuccess(postDetailsModel: PostDetailsModel, url: String, duration: Long) {
		activity.mediaUrl = url
		activity.duration = duration
		// The post_id extra decides both whether the views are bound here and, in onFailure,
		// whether the activity closes.
		val playingNow = activity.intent.hasExtra("post_id")
		if (playingNow) {
			activity.binding!!.loading.visibility = View.GONE
			activity.binding!!.body.visibility = View.VISIBLE
			val post = postDetailsModel.post
			activity.post = post
			// A null post, publisherId or publisherName throws here.
			val isVideo = post!!.isVideo
			activity.publisherId = post.publisherId!!
			val publisherName = post.publisherName!!
			// Index 0 of mediaList is the thumbnail and index 1 the image; a missing entry is null.
			val thumbnail = post.content?.mediaList?.getOrNull(0)
			val image = post.content?.mediaList?.getOrNull(1)
			val anchor = post.publisherName
			val title = post.content?.title
			val description = post.content?.description
			val category = FeedCache.joinInterests(post.interests)
			val url = activity.shareUrl
			val shareText = activity.shareText
			val reactionState = post.isReacted
			activity.bindPost(thumbnail, image, anchor, title, description,
					post.languageString, category, url, shareText, reactionState, post.appComments)
		}
		
		PodcastState.state.presentUrl = activity.mediaUrl
		PodcastState.state.presentTimeStamp = activity.duration
		
		// This runs in both cases, and the cast requires the post's comments to be a non-null
		// ArrayList.
		activity.comments = postDetailsModel.post?.comments as ArrayList<FeedComment>
	}
	
	override fun onFailure() {
		Toast.makeText(activity,
				activity.getString(R.string.ninesdk_error_loading),
				Toast.LENGTH_SHORT).show()
		if (activity.intent.hasExtra("post_id"))
			activity.finish()
	}
	
}
