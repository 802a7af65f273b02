/*
 * Receives the result of loading post details for the detail activity. On failure it queues a
 * short error toast on the main thread and closes the screen. On success it copies the URL and
 * timestamp onto the post before the activity renders it.
 */
package app.newsfeed.callbacks

import android.os.Handler
import android.os.Looper
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.calvetec.newsfeedsdk.activity.PostNativeDetailActivity
import com.calvetec.newsfeedsdk.apicalls.PostDetailsListener

class PostDetailCallback(val activity: PostNativeDetailActivity) : PostDetailsListener {
    override fun onFailure() {
        val detail = activity
        try {
            // Kind 1 takes PostDetailRunnable's toast branch. Posting it to the main looper lets
            // this run from any thread, and finish() is reached even if posting throws.
            Handler(Looper.getMainLooper()).post(PostDetailRunnable(detail, 1))
        } catch (_: Exception) {
        }
        detail.finish()
    }

    override fun onSuccess(
        postDetailsModel: FeedItem,
        url: String,
        timeStamp: Long
    ) {
        // These fields are stamped only when post is non-null, and before showPostDetails so that
        // rendering already sees them.
        postDetailsModel.post?.presentUrl = url
        postDetailsModel.post?.presentTimeStamp = timeStamp
        val detail = activity
        detail.showPostDetails(postDetailsModel, false)
    }
}
