package app.feed

import com.calvetec.newsfeedsdk.model.feeds.FeedItem

/**
 * Moved verbatim out of Card.kt (was Card.WatchListUpdateListener; nothing constructs it), so Card
 * no longer depends on AlertAdapter. Gives a new watch list to the crypto watch-list adapter.
 */
class WatchListUpdateListener(private val watchListAdapter: AlertAdapter) : CryptoWatchListListener {
            override fun onCryptoWatchListUpdated(newWatchlist: ArrayList<FeedItem>) {

            watchListAdapter.let {
                // The adapter's list reference is replaced and then fully rebound, with no
                // item-level diff.
                it.watchlist = newWatchlist
                it.notifyDataSetChanged()
            }
        }
    }
