/*
 * Click handler that opens a feed article: modes 0 to 2 cast the activity to NewsFeedPageActivity
 * and call openArticle, and any other mode casts it to PostNativeDetailActivity and calls
 * openDetail.
 */
package app.newsfeed.callbacks

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity
import com.calvetec.newsfeedsdk.activity.PostNativeDetailActivity

class ItemClickListener(
    private val activity: AppCompatActivity,
    private val item: FeedItem.ArticleItem?,
    private val flag: Boolean,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // Mode 0 and the detail modes use item!! and throw on a null item, while modes 1 and 2
            // pass a null through; a mismatched activity type throws ClassCastException.
            0 -> (activity as NewsFeedPageActivity).openArticle(item!!, flag)
            1 -> (activity as NewsFeedPageActivity).openArticle(item, flag)
            2 -> (activity as NewsFeedPageActivity).openArticle(item, flag)
            else -> (activity as PostNativeDetailActivity).openDetail(item!!, flag)
        }
    }
}
