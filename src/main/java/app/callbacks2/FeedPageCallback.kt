package app.callbacks2

import android.widget.LinearLayout
import android.widget.Toast
import com.calvetec.newsfeedsdk.apicalls.AdsHelper
import com.calvetec.newsfeedsdk.apicalls.FeedCardsResponse
import com.calvetec.newsfeedsdk.apicalls.FeedsResponseListener as FeedsListener
import com.calvetec.newsfeedsdk.apicalls.PodcastResponseListener as PodcastsListener
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.GetFeedsResponse
import core.FeedState
import app.seldador.ui.FeedFragment as FeedsFragment
import app.seldador.ui.PodcastFragment as PodcastsFragment

/**
 * The feed pages' answers and the paging loader of app.dispatch2.MultiCallback, copied here
 * verbatim so the feed's tabs need none of that class's other screens: a page of a FeedFragment's
 * feed (types 14 and the regional feed), a page of the podcast home (type 15), and the loader
 * (a LinearLayout target) that FeedFetchTask shows and hides.
 */
class FeedPageCallback(
    @JvmField val type: Int,
    @JvmField var target: Any?
) : FeedsListener, PodcastsListener {

    /**
     * This is the primary constructor with its arguments swapped.
     */
    constructor(target: Any?, type: Int) : this(type, target)

    fun setLayoutVisibility(view: String) {
        // Any value other than "show" hides the layout. GONE also releases its space.
        if (view == "show") {
            (target as LinearLayout?)?.visibility = LinearLayout.VISIBLE
        } else {
            (target as LinearLayout?)?.visibility = LinearLayout.GONE
        }
    }

    override fun onSuccess(podcastResponse: FeedCardsResponse, urlToCall: String, timeStamp: Long) {
        (target as PodcastsFragment).let { fragment ->
            fragment.hideLoading()
            fragment.newsRelatedVideoRequest = urlToCall
            fragment.newsRelatedVideoTimestamp = timeStamp
            // An empty adPlacement throws here, outside any try.
            fragment.pos = fragment.pos + podcastResponse.adPlacement[0]

            // In this method cards are added to data before any ad is inserted, so ad cards reach
            // only the list passed to the listener.
            val cards = podcastResponse.cards as ArrayList<Card>
            fragment.data.addAll(cards)
            if (AdsHelper().checkShowAds(fragment.requireContext())) {
                val card = Card()
                card.cardType = "ad"
                try {
                    // pos - position * 10 is the index within the current page of ten. For
                    // example, position 2 and pos 25 give index 5, which is odd, so pos moves to
                    // 26 (index 6).
                    if ((fragment.pos - fragment.position * 10) % 2 != 0)      //To set the position for an ad card at alternate positions (even)
                        fragment.pos += 1
                    // adPos grows by one when the first ad goes in, so the second ad's offset
                    // accounts for that shift.
                    var adPos = podcastResponse.adPlacement[0]
                    if (fragment.data.size > fragment.pos) {              //To ensure that if reaches the end, ad is not added
                        // An index outside cards throws into the catch below, which also skips the
                        // second ad.
                        cards.add(fragment.pos - fragment.position * 10, card)
                        adPos += 1
                        (fragment.pos - fragment.position * 10).toString()
                    }

                    //To set the position for an ad card at alternate positions (odd)
                    if ((fragment.pos + podcastResponse.adPlacement[0] - fragment.position * 10) % 2 != 0)
                        fragment.pos += 1
                    if ((fragment.pos + adPos < fragment.data.size)) {    //To ensure that if reaches the end, ad card is not added
                        fragment.pos += adPos
                        cards.add(fragment.pos - fragment.position * 10, card)
                        (fragment.pos - fragment.position * 10).toString()
                    }
                } catch (e: Exception) {

                }
            }
            fragment.listener?.onFeedsLoaded(fragment.position, "podcasts", cards)
            // position advances on every page, whether or not ads were placed.
            fragment.position++

        }

    }

    override fun onSuccess(getFeedsResponse: GetFeedsResponse, urlToCall: String, timeStamp: Long) {
        (target as FeedsFragment).let { fragment ->
            fragment.hideLoading()
            fragment.newsRelatedVideoTimestamp = timeStamp
            fragment.newsRelatedVideoRequest = urlToCall
            val lastRequest = FeedState.lastRequest
            lastRequest.api_uri = urlToCall
            lastRequest.timestamp = timeStamp
            fragment.pos2 = fragment.pos2 + getFeedsResponse.adPlacement[0]

            val cards = getFeedsResponse.cards as ArrayList<Card>

            // An empty page still notifies the listener and advances posi.
            if (cards.isEmpty())
                Toast.makeText(fragment.requireContext(), "No posts found!", Toast.LENGTH_SHORT).show()

            // Here ad cards go into both cards and data, so data keeps the same order the listener
            // sees.
            fragment.data.addAll(cards)

            try {
                if (AdsHelper().checkShowAds(fragment.requireContext())) {
                    val card = Card()
                    card.cardType = "ad"
                    if (fragment.data.size > fragment.pos2) {                    //To ensure that if reaches the end, ad is not added
                        cards.add(fragment.pos2 - fragment.posi * 10, card)
                        fragment.data.add(fragment.pos2, card)
                        (fragment.pos2 - fragment.posi * 10).toString()
                    }
                    // The same Card instance is inserted at both positions.
                    if (fragment.pos2 + getFeedsResponse.adPlacement[0] < fragment.data.size) {    //To ensure that if reaches the end, ad card is not added
                        fragment.pos2 += getFeedsResponse.adPlacement[0]
                        cards.add(fragment.pos2 - fragment.posi * 10, card)
                        fragment.data.add(fragment.pos2, card)
                        (fragment.pos2 - fragment.posi * 10).toString()
                    }
                }
            } catch (e: Exception) {

            }

            fragment.listener?.onFeedsLoaded(fragment.posi, fragment.type.toString(), cards)
            fragment.posi += 1
        }
    }
}
