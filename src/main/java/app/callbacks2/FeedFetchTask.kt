package app.callbacks2

import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks4.CallbackHandler
import app.seldador.ui.CardsLoadCallback
import app.seldador.ui.CryptoDetailFragment
import app.seldador.ui.CryptoFeedFragment
import app.seldador.ui.FeedSuccessCallback
import android.content.Context
import app.seldador.ui.FeedFragment
import app.seldador.ui.PodcastFragment
import app.seldador.ui.SeriesItem
import app.dispatch2.MultiCallback
import app.feed.GeneralUtils
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import app.newsfeed.callbacks.CryptoListCallback
import app.newsfeed.callbacks.ReelsFeedListener
import app.podcast.PaginationScrollListener
import app.text.StringUtils2
import com.calvetec.newsfeedsdk.activity.CryptoListActivity
import com.calvetec.newsfeedsdk.activity.FeedsActivity
import com.calvetec.newsfeedsdk.activity.PodcastsCategoryActivity
import com.calvetec.newsfeedsdk.activity.ReelsActivity
import com.calvetec.newsfeedsdk.apicalls.PodcastApi as AdLoadListener
import com.calvetec.newsfeedsdk.apicalls.ApiCrypto
import com.calvetec.newsfeedsdk.apicalls.FeedsApi as CoinBinding
import com.calvetec.newsfeedsdk.apicalls.WatchlistHelper
import com.calvetec.newsfeedsdk.customview.SearchFeedView
import java.util.Locale

/**
 * This picks the paging request by taskType. The target must be the class that the matching branch
 * casts to, or loadMore throws ClassCastException.
 */
class FeedFetchTask : PaginationScrollListener {
    val taskType: Int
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
     * Any taskType outside 0..7 falls into the reels branch.
     */
    override fun loadMore() {
        when (taskType) {
            0 -> { // SearchFeedView
                SearchFeedView.loadMoreFeeds(target as SearchFeedView)
            }
            1 -> { // SeriesItem
                val fragment = target as CryptoDetailFragment
                // No request is made while a previous one is still loading.
                if (!fragment.loading) {
                    ApiCrypto().getCryptoDetailsEncrypted(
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
                ApiCrypto().getCryptoHomeEncrypted(
                    "/api/v4/get-crypto-home",
                    fragment.pageNo,
                    null,
                    CardsLoadCallback(fragment)
                )
            }
            3 -> { // ChannelViewHolder
                val fragment = target as FeedFragment
                if (StringUtils2.matches(fragment.feedCategory, "near_you", false)) {
                    try {
                        val context = AppState.context
                    } catch (e: Exception) {
                    }
                    CoinBinding().getRegionalFeedsEncrypted(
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
                    CoinBinding().getFeedsEncrypted(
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
                AdLoadListener().getPodcastHomeEncrypted(
                    "/api/v4/podcast-home",
                    PodcastFragment.joinInterestIds(),
                    fragment.page,
                    MultiCallback(fragment, 15)
                )
            }
            5 -> { // CryptoListCallback
                val activity = target as CryptoListActivity
                if (activity.listType == "crypto_watchlist_edit") {
                    // An empty watchlist string is sent as null.
                    activity.watchlist = WatchlistHelper().watchlistString.takeIf { it != "" }
                }
                ApiCrypto().getCryptoDetailsEncrypted(
                    "/api/v4/get-crypto-details",
                    activity.pageNo,
                    null,
                    activity.coinFilter,
                    CryptoListCallback(activity)
                )
            }
            6 -> { // CallbackHandler
                val activity = target as FeedsActivity
                // Languages are rebuilt only for the first page; later pages reuse the same value
                // so all pages match.
                if (activity.pageNo == 0) {
                    activity.languages = ""
                    var counter = 0
                    // Ids are lowercased with the default locale. Every id but the last goes
                    // through concatThree with ","; the last goes through concatStrings with no
                    // separator.
                    for (i in AppState.selectedLanguages) {
                        if (counter < AppState.selectedLanguages.size - 1) {
                            activity.languages = GeneralUtils.concatThree(
                                activity.languages,
                                i.id.lowercase(Locale.getDefault()),
                                ","
                            )
                        } else {
                            activity.languages = GeneralUtils.concatStrings(
                                activity.languages,
                                i.id.lowercase(Locale.getDefault())
                            )
                        }
                        counter++
                    }

                    // With no selected languages, null is passed instead of an empty string.
                    if (activity.languages == "") {
                        activity.languages = null
                    }
                }
                CoinBinding().getVideoFeedsEncrypted(
                    "/api/v4/get-feeds",
                    AppState.countryCode ?: "in",
                    FeedCache.interests,
                    activity.languages,
                    activity.pageNo,
                    activity.timestamp,
                    true,
                    false,
                    CallbackHandler(activity, 19)
                )
            }
            7 -> { // CallbackHandler
                val activity = target as PodcastsCategoryActivity
                // Both podcast branches share one handler with id 21.
                val callback = CallbackHandler(activity, 21)
                if (activity.pageType == "podcast-category") {
                    // Category pages need an "interest" extra; without it the !! throws.
                    val interestId = activity.intent.getStringExtra("interest")!!
                    AdLoadListener().getPodcastCategoryEncrypted(
                        "/api/v4/podcast-category",
                        interestId,
                        PodcastsCategoryActivity.joinInterestIds(),
                        activity.pageNo,
                        callback
                    )
                } else {
                    // Publisher pages need a "publisher_id" extra; without it the !! throws.
                    val publisherId = activity.intent.getStringExtra("publisher_id")!!
                    AdLoadListener().getPodcastPublisherEncrypted(
                        "/api/v4/podcast-publisher",
                        publisherId,
                        PodcastsCategoryActivity.joinInterestIds(),
                        activity.pageNo,
                        callback
                    )
                }
            }
            else -> { // ReelsFeedListener
                val activity = target as ReelsActivity
                // An empty cached language string is sent as null.
                val queryString = if (FeedCache.languages != "") FeedCache.languages else null
                // Reels always request page 0 and never advance the page, so each call resets
                // pageNo.
                activity.pageNo = 0
                CoinBinding().getVideoFeedsEncrypted(
                    "/api/v4/get-feeds",
                    AppState.countryCode ?: "in",
                    FeedCache.interests,
                    queryString,
                    activity.pageNo,
                    activity.timestamp,
                    true,
                    true,
                    ReelsFeedListener(activity)
                )
            }
        }
    }
}
