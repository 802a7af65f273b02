/*
 * Inflates the news-feed layout as a page and, on each resume, asks its feed list to refresh if
 * interests changed.
 */
package Y6

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calvetec.newsfeedsdk.customview.NewsFeedList
import com.pellenex.freelivetv.movies.R

/** HomeActivity's news-feed page (route NEWSFEED, page 4): the SDK's feed, as NewsFeedActivity shows it. */
class TabFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.activity_news_feed, container, false)

    override fun onResume() {
        super.onResume()
        // When the view is null or has no such list, the safe calls skip the refresh.
        view?.findViewById<NewsFeedList>(R.id.news_feed_list)?.refreshIfInterestsUpdated()
    }
}
