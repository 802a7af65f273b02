/*
 * Handles taps on the post detail screen, choosing the action from the kind code fixed at
 * construction. Some kinds forward the tap to another icon's click handler. Others scroll to the
 * comment box, open the previous post, or open the report or comments sheets. Kind 7 toggles the
 * like, updating the shared FeedCache card and post lists, the activity's own count and state, and
 * finally its UI. Unknown codes fall through to the like icon.
 */
package app.newsfeed.callbacks

import android.content.Intent
import android.view.View
import app.podcast.AppConfig
import app.seldador.ui.PostActionsSheet
import app.seldador.ui.CommentsSheet
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import app.feed.callbacks.ReactionType
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity
import com.calvetec.newsfeedsdk.activity.PostNativeDetailActivity
import com.calvetec.newsfeedsdk.model.feeds.Card

class PostDetailClickListener(val activity: PostNativeDetailActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val detail = activity
        when (kind) {
            0 -> {
                // performClick runs whatever listener that icon has, so the behaviour lives with
                // the icon.
                detail.binding?.firstActionIcon?.performClick()
            }
            1 -> {
                // getLocationOnScreen fills [x, y] in screen pixels. Only y is used, as the scroll
                // offset.
                val location = IntArray(2)
                detail.binding!!.commentInput.getLocationOnScreen(location)
                detail.binding!!.scrollView.scrollTo(0, location[1])
                detail.binding!!.commentInput.requestFocus()
            }
            2 -> {
                // A position of 0 has no previous item, and the size check keeps position - 1
                // inside the list. For example, position 3 with 5 cached posts opens item 2, while
                // position 0 does nothing.
                if (detail.position > 0 && FeedCache.postDetailsList.size > detail.position) {
                    val post =
                        (FeedCache.postDetailsList[detail.position - 1] as FeedItem).post!!
                    val intent = if (post.isNative) {
                        Intent(
                            detail,
                            PostNativeDetailActivity::class.java
                        )
                    } else {
                        Intent(detail, NewsFeedPageActivity::class.java)
                    }
                    intent.putExtra("position", detail.position - 1)
                    intent.putExtra("already_exists", true)
                    intent.putExtra("post_id", detail.postId)
                    intent.putExtra(
                        "language",
                        detail.intent.getStringExtra("language") ?: "en"
                    )
                    intent.putExtra( "from_app", true)
                    detail.startActivity(intent)
                    // Finishing here replaces this screen rather than stacking a new detail screen
                    // on top of it.
                    detail.finish()
                }
            }
            3 -> {
                detail.binding?.secondActionIcon?.performClick()
            }
            4 -> {
                detail.onBackPressed()
            }
            5 -> {
                try {
                    // A missing contact or publisher id becomes an empty string. A null postId
                    // makes the !! throw, the catch swallows it, and no sheet appears.
                    val email =
                        detail.postDetails?.post?.publisherContactUs ?: ""
                    val publisherId = detail.postDetails?.post?.publisherId ?: ""
                    val id = detail.postId!!
                    val reportBottomSheet = PostActionsSheet().apply {
                        contactUrl = email
                        this.publisherId = publisherId
                        postId = id
                    }
                    reportBottomSheet.show(detail.supportFragmentManager, "reportBottomSheet")
                } catch (_: Exception) {
                }

            }
            6 -> {
                try {
                    // Loads the shared instance
                    AppConfig.instance
                } catch (e: Exception) {
                }
                val bottomSheet = CommentsSheet(detail.commentsSheetData, PostDetailCallback2(detail, 1))
                // The sheet is kept on the activity so that later code can reach the open
                // instance.
                detail.commentsSheet = bottomSheet
                bottomSheet.show(detail.supportFragmentManager, detail.commentsSheetTag)
            }
            7 -> {
                // A missing screenType extra makes the !! throw, so the "feed" screen is flagged
                // instead.
                try {
                    AppState.screensToRefresh[detail.intent.getStringExtra("screenType")!!] =
                        true
                } catch (e2: Exception) {
                    AppState.screensToRefresh["feed"] = true
                }
                try {
                    // Loads the shared instance
                    AppConfig.instance
                } catch (_: Exception) {
                }
                // Any state other than "none" or "false" (case ignored) counts as liked, so this
                // branch unlikes. For example, "like" with likeCount 10 becomes "none" with 9.
                if (!detail.reactionState.equals("none", true) && !detail.reactionState.equals("false", true)) {
                    detail.reactionState = "none"
                    try {
                        // The card and the post are counted separately and each is adjusted by
                        // one. An exception at any step skips the remaining cache writes but not
                        // the local count update below.
                        if (FeedCache.cardsByFeed[detail.feedKey]!=null) {
                            val feedItem = FeedCache.cardsByFeed[detail.feedKey]!![detail.position]!! as Card
                            val cardLikeCount = feedItem.items[0].reactionsCount?.likeCount!! - 1
                            feedItem.items[0].reactionsCount?.likeCount = cardLikeCount
                            feedItem.items[0].reacted = ReactionType.NONE.toString()
                            FeedCache.cardsByFeed[detail.feedKey]!![detail.position] = feedItem
                        }
                        // A single cached post is always at index 0. Otherwise the activity
                        // position indexes the list.
                        val post = (FeedCache.postDetailsList[if (FeedCache.postDetailsList.size == 1) 0 else detail.position] as FeedItem).post
                        val postLikeCount = post?.reactionCount?.likeCount!! - 1
                        post?.reactionCount?.likeCount = postLikeCount
                        (FeedCache.postDetailsList[if (FeedCache.postDetailsList.size == 1) 0 else detail.position] as FeedItem).post?.reacted = ReactionType.NONE.toString()
                    } catch (_: Exception) {
                    }
                    // The local count changes even when the cache update failed, so the screen and
                    // the cache can disagree.
                    detail.likeCount -= 1
                } else {
                    detail.reactionState = "like"
                    try {
                        if (FeedCache.cardsByFeed[detail.feedKey]!=null) {
                            val feedItem = FeedCache.cardsByFeed[detail.feedKey]!![detail.position]!! as Card
                            val cardLikeCount = feedItem.items[0].reactionsCount?.likeCount!! + 1
                            feedItem.items[0].reactionsCount?.likeCount = cardLikeCount
                            feedItem.items[0].reacted = ReactionType.LIKE.toString()
                            FeedCache.cardsByFeed[detail.feedKey]!![detail.position] = feedItem
                        }
                        val post = (FeedCache.postDetailsList[if (FeedCache.postDetailsList.size == 1) 0 else detail.position] as FeedItem).post
                        val postLikeCount = post?.reactionCount?.likeCount!! + 1
                        post?.reactionCount?.likeCount = postLikeCount
                        (FeedCache.postDetailsList[if (FeedCache.postDetailsList.size == 1) 0 else detail.position] as FeedItem).post?.reacted = ReactionType.LIKE.toString()
                    } catch (_: Exception) {
                    }
                    detail.likeCount += 1
                }
                // Both UI refreshes read reactionState and likeCount, so they must run after those
                // are set.
                detail.updateReactionUi()
                detail.updateLikeCountUi()
            }
            else -> {
                // This covers every code not listed above, including negative ones.
                detail.binding?.likeIcon?.performClick()
            }
        }
    }
}
