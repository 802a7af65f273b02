package app.seldador.ui

import android.content.SharedPreferences
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks2.FeedFetchTask
import app.feed.FeedClickHandler
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import app.feed.callbacks.MediaType
import com.calvetec.newsfeedsdk.apicalls.ApiConfig
import com.calvetec.newsfeedsdk.apicalls.FeedCardsResponse
import com.calvetec.newsfeedsdk.apicalls.PodcastResponseListener
import com.calvetec.newsfeedsdk.model.feeds.Card
import feedcallbacks.ImpressionRecorder
import java.util.Locale

/**
 * Fills the podcast grid once the podcast home page has been loaded.
 */
internal class PodcastHomeCallback(
    private val fragment: PodcastFragment,
    private val impressionPrefs: SharedPreferences,
    private val postIdsPrefs: SharedPreferences
) : PodcastResponseListener {

    /**
     * Each successful page load first records the pending post impressions, then stores the paging
     * state that the scroll listener and adapter read.
     */
    override fun onSuccess(podcastResponse: FeedCardsResponse, url: String, loadedAt: Long) {
        if (!fragment.isAdded) return
        fragment.recordImpressions()
        fragment.nextUrl = url
        fragment.lastFetchTime = loadedAt
        // The offset is cumulative. It adds this response's first placement to the running value,
        // for example 0 + 5 = 5. An empty adPlacement array throws here.
        val adPlacement = (podcastResponse.adPlacement[0] as Number).toInt()
        fragment.adOffset = fragment.adOffset + adPlacement
        fragment.binding.progressBar.visibility = View.GONE
        fragment.binding.feedList.visibility = View.VISIBLE

        val cards = podcastResponse.cards as ArrayList<Card>
        val adCard = Card().apply { cardType = "ad" }

        // Insert ad cards at the start and at the ad offset
        if (ApiConfig().checkShowAds(fragment.requireContext()) && AppState.showAds)
            // Ads are skipped when the list is empty or already starts with an ad. The second
            // insert runs after the leading one, so adPlacement counts that ad. adPlacement must not
            // exceed the list size, or add throws.
            if (cards.size > 0 && cards[0].cardType != "ad") {
                cards.add(0, adCard)
                cards.add(adPlacement, adCard)
            }

        // The load_more card always goes last, after any ads.
        cards.add(Card().apply { cardType = "load_more" })
        FeedCache.cache["podcasts"] = cards

        // ========== Adapter setup ==========
        fragment.adapter = FeedClickHandler(
            cards = cards,
            feedKey = "podcasts",
            config = null,
            clickTask = ImpressionRecorder(impressionPrefs, postIdsPrefs, fragment, 6),
            nextUrl = fragment.nextUrl,
            loadedAt = fragment.lastFetchTime
        )
        // Fails when the fragment is no longer attached to an activity
        fragment.requireActivity()

        // ========== 2-column grid layout for podcasts ==========
        fragment.layoutManager = GridLayoutManager(fragment.requireActivity(), 2)
        // Podcast cards take one column, every other card spans two (as PodcastSpanSizeLookup does
        // for the category screen, here over the fragment's own cards).
        fragment.layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (fragment.cards.getOrNull(position)?.cardType == MediaType.MEDIA_PODCAST.toString().lowercase(Locale.ROOT)) 1 else 2
        }
        fragment.binding.feedList.layoutManager = fragment.layoutManager
        fragment.binding.feedList.adapter = fragment.adapter
        fragment.binding.feedList.itemAnimator = null

        // The page only advances after a successful load.
        fragment.page++
        fragment.cards.addAll(cards)

        // ========== Scroll pagination ==========
        try {
            // Each load removes the previous scroll listener and attaches a new one for the
            // current list and layout manager, so listeners do not stack. Any exception here is swallowed.
            fragment.scrollListener?.let { fragment.binding.feedList.removeOnScrollListener(it) }
            fragment.scrollListener = FeedFetchTask(4, fragment.layoutManager, fragment)
            fragment.binding.feedList.addOnScrollListener(fragment.scrollListener!!)
        } catch (_: Exception) {}
    }
}
