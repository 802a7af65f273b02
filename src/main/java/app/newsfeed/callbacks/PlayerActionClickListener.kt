/*
 * One click listener is shared by the podcast player's controls, and the action number picks the
 * behaviour. The like toggle keeps three copies of the reaction in step: the activity's
 * reactionState and likeCount, the cached card in FeedCache, and the count label in the binding.
 * Only the like path changes shared cache state; the other actions delegate to PlayerController,
 * AudioState or a dialog.
 */
package app.newsfeed.callbacks

import android.view.View
import androidx.core.content.ContextCompat
import app.common.StatusCallback
import app.feed.callbacks.FeedCache
import app.feed.callbacks.ReactionType
import app.feed.utils.ReactionIcons
import app.podcast.AudioState
import app.podcast.PlayerController
import app.podcast.PodcastCommentListener
import app.podcast.PodcastState
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.activity.PodcastPlayerActivity
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import app.seldador.ui.CommentsSheet
import app.seldador.ui.ReportIssueFragment

class PlayerActionClickListener(private val activity: PodcastPlayerActivity, private val action: Int) : View.OnClickListener {
	
	override fun onClick(view: View?) {
		when (action) {
			// Report an issue with the current podcast
			0 -> {
				val card = activity.card
				// Only the first item of the activity's card is reported; a null card, empty items
				// or a null postId throws here.
				val tempItem = card!!.items[0] as FeedItem
				var fragment = ReportIssueFragment()
				fragment.item = tempItem
				fragment.type = 0
				fragment.source = "podcasts"
				fragment.postId = tempItem.postId!!
				fragment.show(activity.supportFragmentManager, "reportIssueFragment")
			}
			// Toggle play / pause
			1 -> {
				// With no media player this tap does nothing, not even the icon change.
				if (PodcastState.mediaPlayer != null) {
					if (PlayerController.isPlaying) {
						PlayerController.pause(activity)
						activity.binding!!.icon.setImageResource(R.drawable.ninesdk_ic_play_filled)
					} else {
						// Resuming goes through AudioState.shareMedia with a StatusCallback rather
						// than a direct play call, and the pause icon is set at once without
						// waiting for that callback.
						AudioState.shareMedia(
							activity,
							"podcasts",
							2,
							null,
							StatusCallback(
								activity,
								1
							)
						)
						activity.binding!!.icon.setImageResource(R.drawable.ninesdk_ic_pause_filled)
					}
				}
			}
			// Stop playback and close the player
			2 -> {
				PlayerController.stop(activity)
				activity.finish()
			}
			// Show the comments sheet
			3 -> {
				val sheet = CommentsSheet(activity.comments, PodcastCommentListener(activity))
				activity.commentsSheet = sheet
				sheet.show(activity.supportFragmentManager, PodcastPlayerActivity::class.simpleName)
			}
			// Toggle the like reaction
			else -> {
				// Any state other than "none" or "false" (case-insensitive) counts as liked, so
				// the tap removes the like. For example, "like" becomes "none" and the count drops
				// by one.
				if (activity.reactionState.equals("none", true) ||
					activity.reactionState.equals("false", true)) {
					activity.reactionState = "like"
					// The cache update is best effort: a missing list, an out-of-range cardIndex
					// or a null likeCount throws and is swallowed, leaving only the activity's own
					// count changed.
					try {
						if (FeedCache.cache[activity.cacheKey] != null) {
							val list = FeedCache.cache[activity.cacheKey]
							val card = list!![activity.cardIndex]
							val likeCount = card.items[0].reactionsCount?.likeCount!! + 1
							card.items[0].reactionsCount?.likeCount = likeCount
							card.items[0].isReacted = ReactionType.LIKE.toString()
							// Writes the same card object back into its slot in the cached list.
							list[activity.cardIndex] = card
						}
						
					} catch (exception: Exception) {
					}
					
					// The activity's count changes even when the cache update above failed.
					activity.likeCount++
					activity.binding?.let {
						FeedCache.tint(
							it.list, ContextCompat.getColor(
								activity,
								R.color.ninesdk_text_danger
							)
						)
					}
				} else {
					activity.reactionState = "none"
					try {
						if (FeedCache.cache[activity.cacheKey] != null) {
							val list = FeedCache.cache[activity.cacheKey]
							val card = list!![activity.cardIndex]
							val likeCount = card.items[0].reactionsCount?.likeCount!! - 1
							card.items[0].reactionsCount?.likeCount = likeCount
							card.items[0].isReacted = ReactionType.NONE.toString()
							list[activity.cardIndex] = card
						}
					} catch (exception: Exception) {
					}
					
					activity.likeCount--
					activity.binding?.let {
						FeedCache.tint(
							it.list,
							ContextCompat.getColor(activity, R.color.ninesdk_text_primary)
						)
					}
				}
				
				// After either branch, the label shows the new count and an icon chosen for the
				// new reactionState, and refreshLikeState runs last.
				activity.binding?.list?.text = activity.likeCount.toString()
				
				activity.binding?.list?.setCompoundDrawablesWithIntrinsicBounds(
					ReactionIcons.iconFor(
						activity,
						activity.reactionState
					),
					null,
					null,
					null
				)
				activity.refreshLikeState()
			}
		}
	}
}
