/*
 * Connects the podcast player screen to reaction, comment and playback callbacks and keeps its
 * counters and views current. A submitted comment is posted through CommentApi with a fresh
 * instance of this class as its listener. That instance's success handler then updates the
 * activity, the cached feed card and the comments fragment. The no-argument onSuccess starts the
 * player, shows every registered listener, refreshes the notification and schedules
 * PodcastState.actionReceiver one second later, while onFailure toggles playback.
 */
package app.podcast

import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.AppCompatTextView
import app.comments.CommentSubmitListener
import app.feed.callbacks.FeedCache
import app.feed.callbacks.ReactionType
import app.model.FeedCommentResponseWrapper
import listeners.ReactionListener
import app.feed.utils.ReactionIcons
import com.calvetec.newsfeedsdk.apicalls.CommentApi
import com.calvetec.newsfeedsdk.apicalls.CommentPostListener
import java.util.Locale

class PodcastCommentListener(val activity: com.calvetec.newsfeedsdk.activity.PodcastPlayerActivity) : ResultCallback,
    CommentPostListener, CommentSubmitListener, ReactionListener {
    override fun onReactionSelected(reactionType: ReactionType) {
        // The count only grows when no reaction was chosen before, either empty or "none", so
        // switching reactions keeps the total unchanged.
        if (activity.selectedReaction.isEmpty() || activity.selectedReaction == "none") activity.reactionCount += 1
        activity.selectedReaction = reactionType.toString().lowercase(Locale.getDefault())
        activity.refreshReactions()
        activity.binding?.let {
            (it.list as AppCompatTextView).setCompoundDrawablesWithIntrinsicBounds(
                ReactionIcons.drawableFor(activity, activity.selectedReaction), null, null, null
            )
        }
    }

    override fun onCommentSubmitted(comment: String?) {
        // A null comment posts nothing.
        comment?.let {
            CommentApi().postCommentEncrypted("/api/v4/comment-post", activity.postId, activity.postSource, activity.feedType,
                "text", comment, PodcastCommentListener(activity)
            )
        }
    }

    override fun onFailure() {
        PlayerController.togglePlayback(activity)
    }

    override fun onSuccess() {
        // Requires mediaPlayer to be set, otherwise the !! throws.
        PodcastState.mediaPlayer!!.start()
        for (listener in PodcastState.listeners.values) {
            listener.show()
        }
        PlayerController.updateNotification(activity)
        Handler(Looper.getMainLooper()).postDelayed(PodcastState.actionReceiver, 1000L)
    }

    override fun onSuccess(feedCommentResponseWrapper: FeedCommentResponseWrapper) {
        try {
            activity.commentCount += 1
            FeedCache.cards[activity.interest]?.let {
                // Bumps the first item's comment count in the cached card so the feed shows the
                // new total. A missing entry throws and skips the rest of the cache update.
                val card = it[activity.position]!!
                card.items[0]!!.appComments = card.items[0]!!.appComments!! + 1
                FeedCache.cards[activity.interest]!![activity.position] = card
            }
        } catch (e: Exception) {}
        (activity.binding?.chart as AppCompatTextView?)?.text = activity.commentCount.toString()
        // The new comment is added to the fragment only when the response carries one.
        feedCommentResponseWrapper.result?.comment?.let { activity.commentsFragment?.addComment(it) }
    }
}
