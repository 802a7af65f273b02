/*
 * Handles a publisher feed response. It posts impressions and stores the time, url and response on
 * the activity. An empty card list shows only the footer and time. Otherwise it builds a
 * FeedClickHandler adapter with a PageImpressionListener, attaches it with a new
 * LinearLayoutManager, fills the follower texts, hides the overlay and caches the cards in
 * FeedCache under "publishPage".
 */
package app.newsfeed.callbacks

import android.content.SharedPreferences
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.FeedClickHandler
import app.feed.callbacks.FeedCache
import com.calvetec.newsfeedsdk.activity.PublisherPageActivity
import com.calvetec.newsfeedsdk.apicalls.FeedsResponseListener
import com.calvetec.newsfeedsdk.apicalls.PostImpressionsApi
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedsResponse

/**
 * Callback for the publisher feed response in PublisherPageActivity.
 */
class PublisherPageFeedListener(
    val activity: PublisherPageActivity,
    val prefs2: SharedPreferences,
    val prefs: SharedPreferences,
) : FeedsResponseListener {

    override fun onSuccess(feedsResponse: FeedsResponse, url: String, time: Long) {
        try {
            // A failed impressions post is ignored, so the feed still renders.
            PostImpressionsApi().addPostImpressionsEncrypted("/api/v4/post-impressions", activity)
        } catch (e: Exception) {
        }
        activity.time = time
        activity.e_tag = url
        activity.feedsResponse = feedsResponse
        // cards must be non-null here. With an empty list the method stops early, so no adapter or
        // follower text is set.
        if (feedsResponse.cards!!.isEmpty()) {
            activity.binding?.footerLayout!!.visibility = View.VISIBLE
            activity.binding?.timeView!!.visibility = View.VISIBLE
            activity.binding?.overlayLayout!!.visibility = View.GONE
            return
        }
        activity.layoutManager = LinearLayoutManager(activity)
        activity.binding?.recyclerView!!.layoutManager = activity.layoutManager
        // This cast needs the response's card list to be an ArrayList.
        val cln = activity.feedsResponse?.cards as ArrayList<Card>
        activity.adapter = FeedClickHandler(
            cln,
            "publishPage",
            null,
            PageImpressionListener(prefs2, prefs, activity, 9),
            null,
            null
        )
        activity.binding?.recyclerView!!.adapter = activity.adapter
        activity.binding?.overlayLayout!!.visibility = View.GONE

        // Followers are shown shortened to millions ("M") or thousands ("K")
        var followers: String
        val followerCount = activity.feedsResponse?.followers!!
        // Whole-number division: 2,500,000 gives "2M" and 45,600 gives "45K". "K" needs a quotient
        // of at least 1, so 1,999 is shown as "1K".
        val follow = followerCount.div(1000000)
        when {
            // Math.abs lets negative counts abbreviate too: -3,000,000 gives -3 and so "-3M".
            Math.abs(follow) >= 1 -> {
                followers = "${follow}M"
            }
            else -> {
                val follow1 = followerCount.div(1000)
                when {
                    Math.abs(follow1) >= 1 -> followers = "${follow1}K"
                    else -> {
                        // Counts under 1,000 are shown as they are, so 999 gives "999".
                        followers = followerCount.toString()
                    }
                }
            }
        }
        activity.binding?.subtitleView!!.text = followers
        // dateView gets the full, unabbreviated follower count.
        activity.binding?.dateView!!.text = activity.feedsResponse?.followers!!.toString()
        activity.binding?.overlayLayout!!.visibility = View.GONE
        activity.binding?.footerLayout!!.visibility = View.VISIBLE
        // Each success replaces the cached "publishPage" list.
        FeedCache.cache["publishPage"] = feedsResponse.cards as ArrayList<Card>
    }
}
