package app.callbacks2

import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks4.CallbackHandler
import app.feed.GeneralUtils
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import app.newsfeed.callbacks.ReelsFeedListener
import app.podcast.PaginationScrollListener
import com.calvetec.newsfeedsdk.activity.FeedsActivity
import com.calvetec.newsfeedsdk.activity.PodcastsCategoryActivity
import com.calvetec.newsfeedsdk.activity.ReelsActivity
import com.calvetec.newsfeedsdk.apicalls.PodcastApi
import com.calvetec.newsfeedsdk.apicalls.FeedsApi
import java.util.Locale

/**
 * The paging of the SDK's feed screens (FeedFetchTask's types 6, 7 and the reels, moved here
 * verbatim): 6 FeedsActivity, 7 PodcastsCategoryActivity, any other type ReelsActivity. The target
 * must be the screen of its type, or loadMore throws ClassCastException.
 */
class ScreenFeedFetchTask(maxItems: Int, LLM: LinearLayoutManager, task: Any) : PaginationScrollListener(LLM, null) {
    val taskType: Int = maxItems
    val target: Any = task

    override fun loadMore() {
        when (taskType) {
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
                FeedsApi().getVideoFeedsEncrypted(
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
                    PodcastApi().getPodcastCategoryEncrypted(
                        "/api/v4/podcast-category",
                        interestId,
                        PodcastsCategoryActivity.joinInterestIds(),
                        activity.pageNo,
                        callback
                    )
                } else {
                    // Publisher pages need a "publisher_id" extra; without it the !! throws.
                    val publisherId = activity.intent.getStringExtra("publisher_id")!!
                    PodcastApi().getPodcastPublisherEncrypted(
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
                FeedsApi().getVideoFeedsEncrypted(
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
