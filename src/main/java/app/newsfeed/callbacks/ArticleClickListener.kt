/*
 * Click handler that opens an article's URL through the page activity's openUrl, also passing the
 * activity's category and source; mode 0 passes false as the fifth argument, and every other mode
 * passes true.
 */
package app.newsfeed.callbacks

import android.view.View
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity

class ArticleClickListener(
    private val mode: Int,
    private val activity: NewsFeedPageActivity,
    private val title: String,
    private val url: String
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> activity.openUrl(
                view.context, activity.category, title,
                activity.source, false,
                url
            )
            else -> activity.openUrl(
                view.context, activity.category, title,
                activity.source, true,
                url
            )
        }
    }
}
