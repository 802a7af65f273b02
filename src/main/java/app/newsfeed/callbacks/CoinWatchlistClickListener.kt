package app.newsfeed.callbacks

import android.view.View
import com.calvetec.newsfeedsdk.activity.CryptoCoinDetailsActivity
import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.pellenex.freelivetv.movies.R
import app.feed.callbacks.FeedCache

/**
 * The coin page's bookmark: SearchClickHandler's type 21 (in app.home.adapter.SearchClickHandlerFeedParts),
 * copied here verbatim so the coin page needs none of that class's other screens.
 */
class CoinWatchlistClickListener(
    private val actionType: Int,
    private val owner: Any,
    private val payload: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            21 -> {
                val interfaceHolder = CryptoCoinDetailsActivity.changeListener
                val o = owner as CryptoCoinDetailsActivity
                val card = payload as Card
                val watchlistMap = FeedCache.watchlistMap
                // The map, keyed by coinId, alone decides the toggle. When the coin is present it
                // is removed from both the map and the list and the icon turns empty; otherwise it
                // is added to both and the icon shows the remove state.
                if (watchlistMap.containsKey(o.coinId)) {
                    o.binding!!.bookmarkButton.setImageResource(R.drawable.ic_bookmark_empty_white)
                    val watchlistItems: ArrayList<FeedItem> = FeedCache.watchlistItems
                    var foundItem: FeedItem? = null
                    for (item in watchlistItems) {
                        if (item.coinId == o.coinId) {
                            foundItem = item
                            break
                        }
                    }
                    // If no list item has a matching coinId, foundItem stays null and
                    // ArrayList.remove(null) returns false without changing the list. The map
                    // entry is still removed on the next line.
                    watchlistItems.remove(foundItem)
                    FeedCache.watchlistMap.remove(o.coinId)
                } else {
                    o.binding!!.bookmarkButton.setImageResource(R.drawable.ic_bookmark_remove_white)
                    val watchlistItems: ArrayList<FeedItem> = FeedCache.watchlistItems
                    watchlistItems.add(
                        FeedItem(
                            coinId = o.coinId,
                            coinName = card.items[0].coinName,
                            watchlistRank = card.items[0].coinName ?: ""
                        )
                    )
                    watchlistMap.put(
                        o.coinId,
                        o.coinId
                    )
                }
                val serv = CryptoApi()
                // Runs after either branch, so the server receives the watchlist in its updated
                // state.
                serv.updateCryptoWatchlistEncrypted("/api/v4/update-user")
                val changeListener = CryptoCoinDetailsActivity.changeListener
                if (changeListener != null) {
                    changeListener.notifyChanged()
                }
            }
        }
    }
}
