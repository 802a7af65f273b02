/*
 * Receives a coin's card list from the crypto API. It caches the list under the owner's coin id,
 * then swaps the owner's progress bar for a list that shows the cards.
 */
package app.seldador.ui

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.feed.MovieResponseHandler
import app.feed.callbacks.FeedCache
import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import com.calvetec.newsfeedsdk.apicalls.CryptoCardsListener
import com.calvetec.newsfeedsdk.model.feeds.Card

class CryptoDetailCallback(val owner: CoinDetailFragment) : CryptoCardsListener {
    override fun onSuccess(cryptoResponse: CryptoApi.CardsResponse, url: String, pageKey: Long) {
        val collection = cryptoResponse.cards as ArrayList<Card>

        // The coin id keys both the cache entry and the adapter, so the cards shown are tied to
        // that coin.
        FeedCache.pageCards.put(owner.coinId, collection)
        val adapter = MovieResponseHandler(collection, owner.coinId, null)
        (owner.binding.recyclerView as RecyclerView).adapter = adapter
        (owner.binding.progressBar as ProgressBar).visibility = View.GONE
        (owner.binding.recyclerView as RecyclerView).visibility = View.VISIBLE
    }
}
