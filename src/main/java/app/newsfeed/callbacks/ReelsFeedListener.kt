/*
 * Handles reels feed responses and the player's video-end events. Each received card is retyped to
 * the lowercased MEDIA_VIDEO_BIG name. The cards are then appended to the cached "reels" list,
 * when one exists, and to the adapter, which is told about the inserted range. The activity page
 * advances only when cards arrived. When a video ends, the list scrolls to the next item if there
 * is one; YouTube cues are ignored.
 */
package app.newsfeed.callbacks

import app.callbacks.ReelsPlayerCallback
import app.feed.callbacks.FeedCache
import app.feed.callbacks.MediaType
import com.calvetec.newsfeedsdk.activity.ReelsActivity
import com.calvetec.newsfeedsdk.apicalls.FeedsResponseListener
import com.calvetec.newsfeedsdk.apicalls.PostImpressionsApi
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedsResponse
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.util.Locale

/**
 * Callback handling feed responses and video-end events for ReelsActivity.
 */
class ReelsFeedListener(
    val activity: ReelsActivity,
) : FeedsResponseListener, ReelsPlayerCallback {

    override fun onSuccess(getFeedsResponse: FeedsResponse, url: String, time: Long) {
        try {
            PostImpressionsApi().addPostImpressionsEncrypted("/api/v4/post-impressions", activity)
        } catch (ignored: Exception) {
        }

        activity.time = time
        activity.url = url
        val tempCards = ArrayList<Card>()
        for (card in getFeedsResponse.cards) {
            val mediaType = MediaType.MEDIA_VIDEO_BIG.toString()
            val locale = Locale.getDefault()
            val lowerCase = mediaType.lowercase(locale)
            // The cards are changed in place, so the cache and the adapter both hold the retyped
            // cards.
            card.cardType = lowerCase
            tempCards.add(card)
        }

        // Without a "reels" cache entry, the new cards reach only the adapter.
        val getFeedData = FeedCache.cache["reels"] as ArrayList<Card>?
        getFeedData?.addAll(tempCards)

        val adp = activity.adapter
        // With no adapter the cards are not shown, but the page can still advance below.
        if (adp != null) {
            val currentPage = activity.page
            // E.g. 10 items plus 5 new gives notifyItemRangeInserted(10, 5).
            val listSize = adp.items.size
            adp.items.addAll(tempCards)
            val listSizeAfter = adp.items.size
            // The adapter gets the page value from before this response's increment.
            adp.page = currentPage
            adp.notifyItemRangeInserted(listSize, listSizeAfter - listSize)
        }
        // An empty response leaves the page unchanged.
        if (getFeedsResponse.cards.isNotEmpty()) {
            activity.page++
        }
    }

    override fun onVideoEnded(index: Int, videoDuration: Long) {
        // The adapter size decides this. With 8 items, the end of index 5 scrolls
        // to 6, and the end of index 6 scrolls to 7.
        val itemPosition = index + 1
        // On the last item nothing happens: index 7 of 8 gives 8, which is not below 8. A null
        // adapter counts as size 0, so it never scrolls.
        if (itemPosition < (activity.adapter?.items?.size ?: 0)) {
            // Scroll to the next video
            activity.binding?.recyclerView?.smoothScrollToPosition(itemPosition)
        }
    }

    override fun onYoutubeCue(styledPlayerView: StyledPlayerView, amountWatched: Int, url: String) {
    }
}
