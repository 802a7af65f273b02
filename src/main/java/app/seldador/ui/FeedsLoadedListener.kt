package app.seldador.ui

import com.calvetec.newsfeedsdk.model.feeds.Card

/**
 * Told when a feed tab (FeedFragment, PodcastFragment) received a page: the page's number, the
 * tab's type ("podcasts" for the podcast tab) and the page's cards, ad cards included.
 */
interface FeedsLoadedListener {
    fun onFeedsLoaded(position: Int, type: String, cards: ArrayList<Card>)
}
