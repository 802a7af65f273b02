package app.newsfeed.callbacks

import ads.AdHelper
import app.model.FeedCommentResponseWrapper
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity
import com.calvetec.newsfeedsdk.apicalls.CommentApi
import com.calvetec.newsfeedsdk.apicalls.CommentPostListener

/**
 * The post page's callbacks: action 3 plays the video once the ad before it is over; action 5 is
 * the comments sheet's owner (sends each comment, then shows it and counts it).
 */
class NewsFeedCallback(private val activity: NewsFeedPageActivity, private val action: Int) :
    AdHelper.AdCallback, CommentListener, CommentPostListener {

    override fun onAdFinished() {
        if (action == 3) {
            activity.binding?.playButton?.setImageResource(R.drawable.news_feed_ic_large_pause)
            activity.player?.playWhenReady = true
            // The controls' progress and time follow the player from now on.
            activity.binding?.root?.post(app.task3.VideoProgressTask(activity))
        }
    }

    override fun onCommentSubmitted(comment: String?) {
        if (comment.isNullOrBlank()) return
        CommentApi().postCommentEncrypted(
            "/api/v4/comment-post", activity.postId, activity.postSource, activity.feedType,
            "text", comment, this
        )
    }

    override fun onSuccess(feedCommentResponseWrapper: FeedCommentResponseWrapper) {
        activity.onCommentPosted(feedCommentResponseWrapper)
    }
}
