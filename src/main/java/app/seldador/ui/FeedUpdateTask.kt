package app.seldador.ui

import android.content.SharedPreferences
import app.feed.FeedClickHandler
import app.feed.callbacks.FeedCache
import com.calvetec.newsfeedsdk.model.feeds.FeedsResponse
import feedcallbacks.ImpressionRecorder

/**
 * Shows a page that came for a feed tab: the first page makes the tab's adapter, later pages are
 * appended. The feed's cards are kept in FeedCache under the tab's interest. mode tells which
 * callback posted it (0 the feed's, 1 the regional one); both update the same way.
 */
class FeedUpdateTask(
    private val owner: FeedFragment,
    private val loadedAt: Long,
    private val url: String,
    private val response: FeedsResponse,
    private val prefs: SharedPreferences,
    private val cachePrefs: SharedPreferences,
    private val mode: Int,
) : Runnable {
    override fun run() {
        if (!owner.isAdded) return
        owner.hideLoading()
        owner.timestamp = loadedAt
        owner.newsRelatedVideoRequest = url
        owner.newsRelatedVideoTimestamp = loadedAt
        val cards = response.cards
        val adapter = owner.adapter
        if (owner.pageNo == 0 || adapter == null) {
            owner.data.clear()
            owner.data.addAll(cards)
            // The cards it shows are recorded as seen (the feed page's recorder, kind 5).
            val recorder = ImpressionRecorder(owner, prefs, cachePrefs, 5)
            val feedAdapter = FeedClickHandler(owner.data, owner.feedCategory, null, recorder, url, loadedAt)
            owner.adapter = feedAdapter
            owner.binding.feedList.adapter = feedAdapter
        } else {
            adapter.addCards(cards)
        }
        FeedCache.cache[owner.feedCategory] = owner.data
        if (cards.isNotEmpty()) owner.pageNo++
    }
}
