package app.seldador.ui

import I.ImpressionRecord
import android.content.SharedPreferences
import app.feed.callbacks.AppState
import com.calvetec.newsfeedsdk.apicalls.ImpressionApi
import com.calvetec.newsfeedsdk.model.feeds.Card
import feedcallbacks.FeedImpressionListener

/**
 * The crypto tab's impression listener: a card the list shows is recorded once for this tab (by
 * its first item), to be sent with the other impressions.
 */
class AdLoadListener(
    private val fragment: CryptoFeedFragment,
    private val impressionPrefs: SharedPreferences,
    private val postIdsPrefs: SharedPreferences,
) : FeedImpressionListener {

    override fun onPlayerProgress(card: Card, duration: Int?, position: Int?) {
        val item = card.items.firstOrNull() ?: return
        val id = (item.postId ?: item.coinId ?: return) + "CryptoFeedFragment"
        ImpressionApi().storeImpression(
            impressionPrefs, postIdsPrefs, null, fragment.shownCards,
            ImpressionRecord(
                AppState.countryCode ?: "in", item.feedType ?: "crypto", item.isVideo, item.language,
                item.interests?.joinToString(","), item.postId, item.postSource, item.publisherId,
                item.shortVideo, item.source, duration, position, id
            )
        )
    }
}
