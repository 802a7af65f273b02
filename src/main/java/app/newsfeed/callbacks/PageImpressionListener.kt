package app.newsfeed.callbacks

import android.content.SharedPreferences
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import I.ImpressionRecord
import com.calvetec.newsfeedsdk.activity.PublisherPageActivity
import com.calvetec.newsfeedsdk.apicalls.ImpressionApi
import com.calvetec.newsfeedsdk.model.feeds.Card
import feedcallbacks.FeedImpressionListener

/**
 * Records the impression of a card seen on a feed screen: kind 9 is the publisher page (first =
 * the impressions' preferences, second = the seen ids' preferences, third = the page). Each post
 * counts once per screen; a card that can't be read is skipped.
 */
class PageImpressionListener(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : FeedImpressionListener {

    override fun onPlayerProgress(card: Card, duration: Int?, position: Int?) {
        val page = third as? PublisherPageActivity ?: return
        val item = card.items.firstOrNull() ?: return
        val record = ImpressionRecord(
            AppState.countryCode ?: "in",
            item.feedType ?: "publishPage",
            item.isVideo,
            item.languageString,
            FeedCache.joinInterests(item.interests),
            item.postId,
            item.postSource,
            item.publisherId,
            item.shortVideo,
            item.source,
            duration,
            position,
            item.postId + "PublisherPageActivity",
        )
        ImpressionApi().storeImpression(
            first as SharedPreferences?, second as SharedPreferences?, page.impressionBatch, page.impressionIds, record
        )
    }
}
