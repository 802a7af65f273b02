package app.seldador.ui

import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import com.calvetec.newsfeedsdk.apicalls.CryptoResponseListener
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

/**
 * A later page of the alert coin picker's coins (FeedFetchTask type 1): they go before the
 * closing "load_more" row and into the watch list the search falls back to.
 */
class SeriesItem(private val fragment: CryptoDetailFragment) : CryptoResponseListener {

    override fun onSuccess(cryptoResponse: CryptoApi.CryptoResponse, url: String, time: Long) {
        fragment.loading = false
        val adapter = fragment.coinAdapter ?: return
        val items = ArrayList<FeedItem>(adapter.items)
        val loadMore = items.indexOfLast { it.category == "load_more" || it.type == "load_more" }
        val coins = cryptoResponse.cards?.items ?: ArrayList()
        if (coins.isEmpty()) {
            if (loadMore >= 0) items.removeAt(loadMore)
        } else {
            items.addAll(if (loadMore >= 0) loadMore else items.size, coins)
            fragment.watchList.addAll(coins)
            fragment.pageKey++
        }
        adapter.items = items
        adapter.notifyDataSetChanged()
    }
}
