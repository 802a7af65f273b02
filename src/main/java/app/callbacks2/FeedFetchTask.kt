/*
 * Pages more content into a RecyclerView screen when the scroll listener base class asks for it.
 * loadMore picks a branch by the integer taskType fixed at construction and casts target to the
 * screen type that branch expects. Each branch reads paging and filter state from that screen,
 * calls the matching encrypted API endpoint, and passes a callback built around the same screen,
 * so results flow back to it. A constructor must pair a taskType with a target of the matching
 * type, because the casts happen only when loading starts.
 */
package app.callbacks2

import androidx.recyclerview.widget.LinearLayoutManager
import app.seldador.ui.CardsLoadCallback
import app.seldador.ui.CryptoDetailFragment
import app.seldador.ui.CryptoFeedFragment
import app.seldador.ui.FeedSuccessCallback
import android.content.Context
import app.seldador.ui.FeedFragment
import app.seldador.ui.PodcastFragment
import app.seldador.ui.SeriesItem
import app.dispatch2.MultiCallback
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import app.newsfeed.callbacks.CryptoListCallback
import app.podcast.PaginationScrollListener
import app.text.StringUtils2
import com.calvetec.newsfeedsdk.activity.CryptoListActivity
import com.calvetec.newsfeedsdk.apicalls.PodcastApi
import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import com.calvetec.newsfeedsdk.apicalls.FeedsApi
import com.calvetec.newsfeedsdk.apicalls.WatchlistHelper
import com.calvetec.newsfeedsdk.customview.SearchFeedView

class FeedFetchTask : PaginationScrollListener {
    /**
     * Selects the branch in loadMore: 0 to 5 each map to a screen type, and any other value
     * matches no branch, so loadMore does nothing.
     */
    val taskType: Int
    /**
     * Its runtime type must match taskType, or the cast in loadMore throws ClassCastException.
     */
    val target: Any

    // Primary constructor for generic usage
    constructor(maxItems: Int, LLM: LinearLayoutManager, task: Any) : super(LLM, null) {
        this.taskType = maxItems
        this.target = task
    }

    // Constructor for SearchFeedView
    constructor(target: SearchFeedView, llm: LinearLayoutManager, callback: MultiCallback) : super(llm, callback) {
        this.taskType = 0 // Default task type for SearchFeedView
        this.target = target
    }

    /**
     * Types 6, 7 and the reels (the SDK's feed screens) are ScreenFeedFetchTask's.
     */
    override fun loadMore() {
        when (taskType) {
            0 -> { // SearchFeedView
                SearchFeedView.loadMoreFeeds(target as SearchFeedView)
            }
            1 -> { // SeriesItem
                val fragment = target as CryptoDetailFragment
                // While the fragment's loading flag is set, no request is sent.
                if (!fragment.loading) {
                    CryptoApi().getCryptoDetailsEncrypted(
                        "/api/v4/get-crypto-details",
                        fragment.pageKey,
                        null,
                        null,
                        SeriesItem(fragment)
                    )
                }
            }
            2 -> { // CardsLoadCallback
                val fragment = target as CryptoFeedFragment
                CryptoApi().getCryptoHomeEncrypted(
                    "/api/v4/get-crypto-home",
                    fragment.pageNo,
                    null,
                    CardsLoadCallback(fragment)
                )
            }
            3 -> { // ChannelViewHolder
                val fragment = target as FeedFragment
                // The category "near_you" goes to the regional endpoint, and every other category
                // goes to the general feed.
                if (StringUtils2.matches(fragment.feedCategory, "near_you", false)) {
                    try {
                        val context = AppState.context
                    } catch (e: Exception) {
                    }
                    FeedsApi().getRegionalFeedsEncrypted(
                        "/api/v4/get-regional-feeds",
                        Math.rint(fragment.latitude*100000.0) / 100000.0,
                        Math.rint(fragment.longitude*100000.0) / 100000.0,
                        fragment.regionCode,
                        fragment.pageNo,
                        MultiCallback(fragment, 14)
                    )
                } else {
                    try {
                        val context = AppState.context
                    } catch (e: Exception) {
                    }
                    FeedsApi().getFeedsEncrypted(
                        "/api/v4/get-feeds",
                        AppState.countryCode ?: "in",
                        fragment.interests,
                        fragment.languages,
                        fragment.pageNo,
                        fragment.timestamp,
                        false,
                        FeedSuccessCallback(
                            fragment,
                            fragment.requireContext().getSharedPreferences("postImpressions", Context.MODE_PRIVATE),
                            fragment.requireContext().getSharedPreferences("postIdsDb", Context.MODE_PRIVATE)
                        )
                    )
                }
            }
            4 -> { // MultiCallback
                val fragment = target as PodcastFragment
                PodcastApi().getPodcastHomeEncrypted(
                    "/api/v4/podcast-home",
                    PodcastFragment.joinInterestIds(),
                    fragment.page,
                    MultiCallback(fragment, 15)
                )
            }
            5 -> { // CryptoListCallback
                val activity = target as CryptoListActivity
                if (activity.listType == "crypto_watchlist_edit") {
                    // The stored watchlist is reloaded before each page in edit mode, and an empty
                    // string becomes null.
                    activity.watchlist = WatchlistHelper().watchlistString.takeIf { it != "" }
                }
                CryptoApi().getCryptoDetailsEncrypted(
                    "/api/v4/get-crypto-details",
                    activity.pageNo,
                    activity.watchlist,
                    activity.coinFilter,
                    CryptoListCallback(activity)
                )
            }
        }
    }
}
