/*
 * Serves PostNativeDetailActivity as its reaction, ad, comment and comment-response listener, with
 * mode choosing which views an ad callback touches. Ad callbacks place, hide or refresh the ad in
 * the web container in mode 4, in adContainer in mode 5, or in the binding's ad container
 * otherwise. A submitted comment is posted through CommentApi with this object as its callback, so
 * the reply reaches onSuccess, which updates the visible and cached comment counts and adds the
 * comment to the sheet.
 */
package app.newsfeed.callbacks

import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.calvetec.newsfeedsdk.activity.PostNativeDetailActivity
import com.calvetec.newsfeedsdk.apicalls.MoviesAdapter
import com.calvetec.newsfeedsdk.apicalls.CommentResponseCallback
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import app.feed.callbacks.ReactionType
import ads.AdEventListener
import listeners.ReactionListener
import app.model.Comment
import app.model.FeedCommentResponseWrapper
import app.model.PostDetailsModel
import tasks.RefreshRunnable
import utils.RepeatingTimerTask
import java.util.Locale
import java.util.Timer

class PostDetailCallback2(val activity: PostNativeDetailActivity, private val mode: Int) : ReactionListener, AdEventListener,
    CommentResponseCallback, MoviesAdapter {
    override fun onReactionSelected(reactionType: ReactionType) {
        when (mode) {
            2 -> {
                // The count grows only when there was no reaction before, meaning empty or "none";
                // changing from one reaction to another keeps the count and only replaces the
                // stored lowercase name.
                if (activity.reaction.isEmpty() || activity.reaction == "none")
                    activity.reactionCount++
                activity.reaction = reactionType.toString().lowercase(Locale.getDefault())
                activity.updateReactionLabel()
                activity.refreshReactions()
            }

            else -> {
                if (activity.reaction.isEmpty() || activity.reaction == "none")
                    activity.reactionCount++
                activity.reaction = reactionType.toString().lowercase(Locale.getDefault())
                activity.updateReactionLabel()
                activity.refreshReactions()
            }
        }
    }

    override fun onUrlClicked(url: String?) {
        // A null URL is ignored.
        url?.let { activity.applyAdUrl(it) }
    }

    override fun onAdHide() {
        when (mode) {
            4 -> { activity.binding?.webContainer?.visibility = View.GONE }
            5 -> { activity.adContainer?.visibility = View.GONE }
            else -> { activity.binding!!.adContainer.visibility = View.GONE }
        }
    }

    override fun onPrivateAdSuccess(view: WebView) {
        when (mode) {
            4 -> {
                // Old content is removed first so the container holds only the newest ad view.
                activity.binding?.webContainer?.removeAllViews()
                activity.binding?.webContainer?.addView(view)
            }
            5 -> {
                activity.adContainer?.removeAllViews()
                activity.adContainer?.addView(view)
            }
            else -> {
                activity.binding!!.adContainer.removeAllViews()
                activity.binding!!.adContainer.addView(view)
            }
        }
    }

    override fun onAdmobAdSuccess(adId: String) {
        when (mode) {
            4 -> {
                // Cancelling the previous timer before replacing it leaves a single refresh loop;
                // the new one runs RefreshRunnable at once and then every 60000 ms.
                activity.refreshTimer?.cancel()
                activity.refreshTimer = Timer()
                activity.refreshTimer?.scheduleAtFixedRate(RepeatingTimerTask(RefreshRunnable(2, activity, adId)), 0, 60000)
            }
            5 -> {
                // Mode 5 records the ad as ready and shows the pending ad at once, or the fallback
                // ad when none is pending.
                activity.privateAdReady = true
                if (activity.pendingAd != null) {
                    activity.showAdContainer()
                } else {
                    activity.showFallbackAd()
                }
            }
            else -> {
                activity.admobAdReady = true
                if (activity.pendingAd != null) {
                    // In this case the container is shown 400 ms later on the main thread.
                    Handler(Looper.getMainLooper()).postDelayed({ activity.showAdContainer() }, 400)
                } else {
                    activity.showFallbackAd()
                }
            }
        }
    }

    /** A comment written in the sheet is sent; its answer comes back to onSuccess. */
    override fun onCommentSubmitted(comment: String?) {
        // A null comment sends nothing.
        comment ?: return
        com.calvetec.newsfeedsdk.apicalls.CommentApi().postCommentEncrypted(
            "/api/v4/comment-post", activity.postId, activity.postSource, activity.feedType, "text", comment, this
        )
    }

    override fun onSuccess(feedCommentResponseWrapper: FeedCommentResponseWrapper) {
        try {
            // The incremented count is written to both count views, and the badge is shown only
            // while the count is above zero.
            activity.commentCount++
            activity.binding!!.commentCountView.text = activity.commentCount.toString()
            activity.binding!!.commentCountLabel.text = activity.commentCount.toString()
            if (activity.commentCount > 0) {
                activity.binding!!.commentBadge.visibility = View.VISIBLE
                activity.binding!!.commentBadgeText.visibility = View.VISIBLE
            } else {
                activity.binding!!.commentBadge.visibility = View.GONE
                activity.binding!!.commentBadgeText.visibility = View.GONE
            }
            try {
                // A missing screenType extra makes !! throw, and the catch then marks "feed" for
                // refresh instead.
                AppState.refreshRequired[activity.intent.getStringExtra("screenType")!!] = true
            } catch (e:Exception){
                AppState.refreshRequired["feed"] = true
            }
            // When cards are cached under commentsKey, the first item of the card at the
            // activity's position gets its appComments raised by one, and the card is stored back.
            if (FeedCache.cardsByKey[activity.commentsKey] != null) {
                val firstCard : Card = FeedCache.cardsByKey[activity.commentsKey]!!.get(activity.position) as Card
                (firstCard.items.get(0) as FeedItem).appComments =
                    (firstCard.items.get(0) as FeedItem).appComments!! + 1
                FeedCache.cardsByKey[activity.commentsKey]!!.set(activity.position, firstCard)
            }
            // With only one post detail cached, index 0 is used whatever the activity's position
            // is.
            val position = if (FeedCache.postDetailsList.size == 1) 0 else activity.position
            val appComments = (FeedCache.postDetailsList[position] as PostDetailsModel).post?.appComments!! + 1
            (FeedCache.postDetailsList[position] as PostDetailsModel).post?.appComments = appComments
        } catch (e:Exception){}
        // This runs outside the try, so the comment is added to the sheet even if a count update
        // above failed.
        val comment: Comment? =
            feedCommentResponseWrapper.result?.comment
        comment?.let { activity.commentsSheet?.addComment(it) }
    }
}
