/*
 * Handles clicks on a NewsFeedPageActivity, choosing a branch by the integer action code fixed at
 * construction. Code 0 toggles the like reaction, 1 and 6 go back, 2 toggles full screen, 3 and 4
 * seek the player, 5 pauses or hands off to an interstitial ad, 7 opens the post actions sheet, 8
 * opens the previous post, 9 forwards a click to the elapsed view, and any other code opens the
 * comments sheet. The like toggle mutates the shared FeedCache card and post lists and the
 * activity's counters before redrawing the button and calling sendReaction.
 */
package app.newsfeed.callbacks

import ads.AdHelper
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import app.seldador.ui.CommentsSheet
import app.seldador.ui.PostActionsSheet
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity
import com.calvetec.newsfeedsdk.activity.PostNativeDetailActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.safedk.android.utils.Logger
import app.podcast.AppConfig
import app.feed.callbacks.FeedCache
import app.feed.callbacks.ReactionType
import app.feed.callbacks.AppState
import app.adapters.AppUtils
import app.feed.utils.ReactionIcons

/**
 * Any action value outside 0 to 9 falls through to the comments branch.
 */
class NewsFeedClickListener(private val activity: NewsFeedPageActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Index into FeedCache.posts. It stays 0 when the cache holds exactly one post and
                // otherwise becomes activity.position.
                var updatePosition = 0
                try {
                    // If the screenType extra is missing, the !! throws and the catch marks "feed"
                    // as updated instead.
                    AppState.updatedScreens[activity.intent.getStringExtra("screenType")!!] = true
                } catch (ex: Exception) {
                    AppState.updatedScreens["feed"] = true
                }
                try {
                    AppConfig.instance?.let {
                    }
                } catch (e: Exception) {
                }
                // "none" or "false", ignoring case, counts as not yet reacted, so this click adds
                // a like. Any other state removes it.
                if (activity.reactionState.equals("none", true) || activity.reactionState.equals(
                        "false",
                        true
                    )
                ) {
                    activity.reactionState = "like"
                    try {
                        // Each access here uses !!, so a missing card, count or index throws. The
                        // catch then also skips the FeedCache.posts update below, because both
                        // updates share this try.
                        if (FeedCache.cardsByFeed[activity.cacheKey] != null) {
                            val card = FeedCache.cardsByFeed[activity.cacheKey]!![activity.position]
                            card.items[0].reactionsCount!!.likeCount = card.items[0].reactionsCount!!.likeCount!! + 1
                            card.items[0].reacted = ReactionType.LIKE.toString()
                            FeedCache.cardsByFeed[activity.cacheKey]!![activity.position] = card
                        }
                        // A single cached post is always at index 0
                        if (FeedCache.posts.size != 1) {
                            updatePosition = activity.position
                        }
                        // With 5 cached posts and position 3, posts[3] gets the increment. With a
                        // single cached post it is posts[0], whatever the position.
                        FeedCache.posts[updatePosition].post!!.reactionCount!!.likeCount = FeedCache.posts[updatePosition].post!!.reactionCount!!.likeCount!! + 1
                        FeedCache.posts[updatePosition].post!!.reacted = ReactionType.LIKE.toString()
                    } catch (e: Exception) {
                    }
                    // The counter and label change even when the cache update above failed, since
                    // they sit outside the try.
                    activity.totalLikes++
                    activity.binding?.likeCount?.text =
                        activity.totalLikes.toString() + " Likes " + " & " + activity.totalComments + " Comments"
                } else {
                    activity.reactionState = "none"
                    try {
                        if (FeedCache.cardsByFeed[activity.cacheKey] != null) {
                            val card = FeedCache.cardsByFeed[activity.cacheKey]!![activity.position]
                            // Mirrors the like path with a decrement, and the same shared try
                            // means one failure skips both cache updates.
                            card.items[0].reactionsCount!!.likeCount = card.items[0].reactionsCount!!.likeCount!! - 1
                            card.items[0].reacted = ReactionType.NONE.toString()

                            FeedCache.cardsByFeed[activity.cacheKey]!![activity.position] = card
                        }
                        if (FeedCache.posts.size != 1) {
                            updatePosition = activity.position
                        }
                        FeedCache.posts[updatePosition].post!!.reactionCount!!.likeCount = FeedCache.posts[updatePosition].post!!.reactionCount!!.likeCount!! - 1
                        FeedCache.posts[updatePosition].post!!.reacted = ReactionType.NONE.toString()
                    } catch (e: Exception) {
                    }
                    activity.totalLikes--
                    activity.binding?.likeCount?.text =
                        activity.totalLikes.toString() + " Likes & " + activity.totalComments + " Comments"
                }
                // The icon is looked up from reactionState after it was flipped above, so it shows
                // the state this click produced.
                activity.binding?.likeButton?.setCompoundDrawablesWithIntrinsicBounds(
                    ReactionIcons.getIcon(
                        activity,
                        activity.reactionState
                    ), null, null, null
                )
                // A gray tint is used for "none" and blue for any other state.
                if (activity.reactionState == "none")
                    activity.binding?.let {
                        FeedCache.tintTextView(
                            it.likeButton,
                            ContextCompat.getColor(
                                activity,
                                R.color.gray
                            )
                        )
                    }
                else activity.binding?.let {
                    FeedCache.tintTextView(
                        it.likeButton,
                        ContextCompat.getColor(
                            activity,
                            R.color.blue
                        )
                    )
                }
                // This is called only after reactionState, the caches and the UI have all been
                // updated.
                activity.sendReaction()
            }
            1 -> {
                activity.onBackPressed()
            }
            2 -> {
                if (activity.isFullScreen)
                    activity.exitFullScreen(false)
                else
                    activity.enterFullScreen(false)
            }
            3 -> {
                // Positions are in milliseconds, so 10 * 1000 is ten seconds. For example, 25000
                // becomes 35000.
                activity.player!!.seekTo(activity.player!!.currentPosition + (10 * 1000))
            }
            4 -> {
                // From 4000 ms this requests -6000. The value is passed to seekTo as is.
                activity.player!!.seekTo(activity.player!!.currentPosition - (10 * 1000))
            }
            5 -> {
                if (activity.player!!.isPlaying) {
                    activity.binding!!.playButton.setImageResource(R.drawable.play_button)
                    activity.player!!.playWhenReady = false
                } else {
                    // Playback is not resumed here directly. The interstitial call receives the
                    // post id and a NewsFeedCallback with code 3.
                    AdHelper.showInterstitialAd(
                        activity,
                        "FeedDetails",
                        0,
                        activity.postId,
                        NewsFeedCallback(activity, 3)
                    )
                }
            }
            6 -> {
                activity.onBackPressed()
            }
            7 -> {
                try {
                    // Missing publisher fields fall back to empty strings. A null postId throws at
                    // the !! and the catch leaves the sheet unshown.
                    val publisherContactUs = activity.feedPost?.post?.publisherContactUs ?: ""
                    val publisherId = activity.feedPost?.post?.publisherId ?: ""
                    val id = activity.postId!!
                    PostActionsSheet().apply {
                        this.contactUrl = publisherContactUs
                        this.publisherId = publisherId
                        this.postId = id
                    }
                        .showSheet(activity.supportFragmentManager, "reportBottomSheet")
                } catch (e: Exception) {
                }
            }
            8 -> {
                // A previous post must exist: position must be at least 1 and within
                // FeedCache.posts. For example, position 3 with 5 posts opens index 2.
                if (activity.position > 0 && FeedCache.posts.size > activity.position) {
                    val intent: Intent
                    // The previous post's isNative flag picks either the native detail screen,
                    // which also logs an analytics event, or another NewsFeedPageActivity.
                    if (FeedCache
                            .posts[activity.position - 1].post!!.isNative
                    ) {
                        val bundle = AppUtils.createBundle("NativePageOpen", "Feed")
                        FirebaseAnalytics.getInstance(activity).logEvent("NativePage", bundle)
                        intent = Intent(
                            activity,
                            PostNativeDetailActivity::class.java
                        )
                    } else {
                        intent = Intent(
                            activity,
                            NewsFeedPageActivity::class.java
                        )
                    }
                    // The extras carry the previous index, the current postId, the language
                    // (defaulting to "en") and flags marking an in-app launch.
                    startActivitySafely(activity, intent.apply {
                        this.putExtra("position", activity.position - 1)
                        this.putExtra("already_exists", true)
                        this.putExtra("post_id", activity.postId)
                        this.putExtra("language", activity.intent.getStringExtra("language") ?: "en")
                        this.putExtra("from_app", true)
                    })

                    // Finishing this page means the new page replaces it instead of stacking on
                    // top of it.
                    activity.finish()
                }
            }
            9 -> {
                activity.binding?.elapsed?.performClick()
            }
            else -> {
                try {
                    AppConfig.instance?.let {
                    }
                } catch (e: Exception) {
                }
                // A new CommentsSheet is built on every click from commentsData with
                // NewsFeedCallback code 5. It is kept on the activity and shown under commentsTag.
                activity.commentsSheet = CommentsSheet(activity.commentsData, NewsFeedCallback(activity, 5))
                activity.commentsSheet?.showSheet(
                    activity.supportFragmentManager,
                    activity.commentsTag
                )
            }
        }
    }

    companion object {
        // Logs the call and starts the activity, ignoring a null intent
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
