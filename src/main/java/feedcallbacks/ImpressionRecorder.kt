/*
 * Builds an ImpressionRecord from the first item of a shown card and passes it to
 * ImpressionApi.storeImpression, with two preference stores and the host's stored-impression list
 * and sent-id map. The kind b picks the host: 2 is a search feed view, 5 is a pager fragment, and
 * any other value is a podcast fragment. Fields c, d and f hold the host and the two preference
 * stores, in positions that differ by kind. They must be set, normally through the four-argument
 * constructor, before the first progress call, or the casts fail.
 */
package feedcallbacks

import android.content.SharedPreferences
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import app.seldador.ui.PodcastFragment
import com.calvetec.newsfeedsdk.apicalls.ImpressionApi
import com.calvetec.newsfeedsdk.customview.SearchFeedView
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import fragments.PagerFragment
import I.ImpressionRecord

/**
 * The feeds' impression recorder (FeedClickHandler's progress listener), which R8 had merged into
 * com.google.common.reflect.A_2 with the same fields: b the kind, and c, d, f as its four-argument constructor
 * sets them (PodcastHomeCallback builds kind 6 with the impression and post-id preferences and the fragment).
 */
class ImpressionRecorder(@JvmField val b: Int) : FeedImpressionListener {

    /**
     * For kinds 2 and 5 this is the first preferences store; for the default kind it is the
     * second. It is set from the constructor's second argument.
     */
    @JvmField
    var c: Any? = null

    /**
     * For kinds 2 and 5 this is the host (a search feed view or a pager fragment); for the default
     * kind it is the first preferences store.
     */
    @JvmField
    var d: Any? = null

    /**
     * For kinds 2 and 5 this is the second preferences store; for the default kind it is the
     * podcast fragment.
     */
    @JvmField
    var f: Any? = null

    /**
     * Stores the arguments as d, c, f rather than in reading order. For example, a kind 6 call
     * with (impressionPrefs, postIdPrefs, fragment) gives d = impressionPrefs, c = postIdPrefs and
     * f = fragment, which is the order the default branch reads.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind) {
        this.d = first
        this.c = second
        this.f = third
    }

    /**
     * Records one impression for the card's first item. Kinds 2 and 5 read the preferences from c
     * then f, while the default kind reads them from d then c. Any exception, including one from a
     * card with no items, is swallowed and the impression is silently lost.
     */
    override fun onPlayerProgress(
        card: Card,
        integer: Int?,
        integer1: Int?
    ) {
        // Only kinds 2 and 5 have their own branches; every other kind, 6 included, takes the
        // podcast path.
        when (this.b) {
            2 -> {
                val view = this.d as SearchFeedView
                try {
                    // "in" is used when no country code is configured.
                    val country = AppState.countryCode ?: "in"
                    // Kind 2 takes the feed type from the view and ignores the item's own.
                    val guid = view.feedType
                    val isVideo =
                        (card.getItems()[0] as FeedItem).isVideo()
                    val languageString =
                        (card.getItems()[0] as FeedItem).getLanguageString()
                    val interests = FeedCache.joinInterests(
                        (card.getItems()[0] as FeedItem).getInterests()
                    )
                    val postId = (card.getItems()[0] as FeedItem).getPostId()
                    val postSource =
                        (card.getItems()[0] as FeedItem).getPostSource()
                    val publisherId =
                        (card.getItems()[0] as FeedItem).getPublisherId()
                    val shortVideo =
                        (card.getItems()[0] as FeedItem).getShortVideo()
                    val source = (card.getItems()[0] as FeedItem).getSource()
                    // The key joins the post id with the view's name.
                    val constantString = (card.getItems()[0] as FeedItem).getPostId() + "SearchFeedView"
                    // Duration and position (integer, integer1) go in unchanged, nulls included,
                    // between the ten item fields and the key. Kotlin's String? plus turns a null
                    // post id into the text null, so the key becomes nullSearchFeedView; post p42
                    // gives p42SearchFeedView.
                    val data = ImpressionRecord(country, guid, isVideo, languageString, interests, postId, postSource, publisherId, shortVideo, source, integer, integer1, constantString)
                    // Passes c as the first preferences store and f as the second, then the view's
                    // stored and sent collections.
                    ImpressionApi().storeImpression(
                        this.c as SharedPreferences, this.f as SharedPreferences, view.storedImpressions, view.sentImpressions, data
                    )
                } catch (ex: Exception) {
                }

            }
            // Kind 5 reads the country and the item's feed type first, in a try of their own, so a
            // card with no items ends the call before the fragment is touched.
            5 -> {
                val country: String
                val feedType: String?
                try {
                    country = AppState.countryCode ?: "in"
                    // Kind 5 returns before building anything if the first item cannot be read.
                    feedType = (card.getItems()[0] as FeedItem).getFeedType()
                } catch (ex: Exception) {
                    return
                }
                // This cast is outside any try, so a d that is null or not a PagerFragment throws
                // to the caller instead of being swallowed.
                val fragment = this.d as PagerFragment
                try {
                    // The item's own feed type wins over the fragment's.
                    val guid = feedType ?: fragment.feedType
                    val isVideo =
                        (card.getItems()[0] as FeedItem).isVideo()
                    val languageString =
                        (card.getItems()[0] as FeedItem).getLanguageString()
                    val interests = FeedCache.joinInterests(
                        (card.getItems()[0] as FeedItem).getInterests()
                    )
                    val postId = (card.getItems()[0] as FeedItem).getPostId()
                    val postSource =
                        (card.getItems()[0] as FeedItem).getPostSource()
                    val publisherId =
                        (card.getItems()[0] as FeedItem).getPublisherId()
                    val shortVideo =
                        (card.getItems()[0] as FeedItem).getShortVideo()
                    val source = (card.getItems()[0] as FeedItem).getSource()
                    // The key also includes the pager tag, so post p42 under tag top gives
                    // p42PagerFragmenttop, and one post gets a different key in each page.
                    val constantString = (card.getItems()[0] as FeedItem).getPostId() + "PagerFragment" + fragment.pagerTag

                    ImpressionApi().storeImpression(
                        this.c as SharedPreferences, this.f as SharedPreferences, fragment.storedImpressions, fragment.sentImpressions,
                        ImpressionRecord(
                            country,
                            guid,
                            isVideo,
                            languageString,
                            interests,
                            postId,
                            postSource,
                            publisherId,
                            shortVideo,
                            source,
                            integer,
                            integer1,
                            constantString
                        )
                    )
                } catch (ex: Exception) {
                }

            }
            else -> {
                try {
                    val country = AppState.countryCode ?: "in"
                    // "category" is used when the item has no feed type.
                    val guid = (card.getItems()[0] as FeedItem).getFeedType() ?: "category"
                    val isVideo =
                        (card.getItems()[0] as FeedItem).isVideo()
                    val languageString =
                        (card.getItems()[0] as FeedItem).getLanguageString()
                    val interests = FeedCache.joinInterests(
                        (card.getItems()[0] as FeedItem).getInterests()
                    )
                    val postId =
                        (card.getItems()[0] as FeedItem).getPostId()
                    val postSource =
                        (card.getItems()[0] as FeedItem).getPostSource()
                    val publisherId =
                        (card.getItems()[0] as FeedItem).getPublisherId()
                    val shortVideo =
                        (card.getItems()[0] as FeedItem).getShortVideo()
                    val source =
                        (card.getItems()[0] as FeedItem).getSource()
                    // The podcast key has no host tag: post p42 gives p42PodcastsFragment.
                    val constantString =
                        (card.getItems()[0] as FeedItem).getPostId() + "PodcastsFragment"
                    val data = ImpressionRecord(
                        country,
                        guid,
                        isVideo,
                        languageString,
                        interests,
                        postId,
                        postSource,
                        publisherId,
                        shortVideo,
                        source,
                        integer,
                        integer1,
                        constantString
                    )
                    // A new ImpressionApi is created on every call, as in the other branches.
                    val api = ImpressionApi()
                    // The order is reversed from kinds 2 and 5: d is the first preferences store,
                    // c the second, and f holds the fragment whose collections are passed.
                    val firstPrefs = this.d as SharedPreferences
                    val secondPrefs = this.c as SharedPreferences
                    val fragment = this.f as PodcastFragment
                    api.storeImpression(
                        firstPrefs,
                        secondPrefs,
                        fragment.storedImpressions,
                        fragment.sentImpressions,
                        data
                    )
                } catch (ex: Exception) {
                }
            }
        }

    }
}

// The news-feed model's properties, under the getter names these impression listeners call.
private fun Card.getItems(): ArrayList<FeedItem> = items

/**
 * isVideo and shortVideo are non-null Booleans, so the record gets a plain true or false for each.
 */
private fun FeedItem.isVideo(): Boolean = isVideo

private fun FeedItem.getLanguageString(): String? = languageString

private fun FeedItem.getInterests(): List<String>? = interests

private fun FeedItem.getPostId(): String? = postId

private fun FeedItem.getPostSource(): String? = postSource

private fun FeedItem.getPublisherId(): String? = publisherId

private fun FeedItem.getShortVideo(): Boolean = shortVideo

private fun FeedItem.getSource(): String? = source

private fun FeedItem.getFeedType(): String? = feedType
