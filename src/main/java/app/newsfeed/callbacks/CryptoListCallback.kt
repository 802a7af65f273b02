package app.newsfeed.callbacks

import com.calvetec.newsfeedsdk.activity.CryptoListActivity
import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import com.calvetec.newsfeedsdk.apicalls.CryptoResponseListener
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

/**
 * A later page of CryptoListActivity's coins (FeedFetchTask type 5): its coins go before the
 * closing "load_more" row; a page with none removes that row.
 */
class CryptoListCallback(private val activity: CryptoListActivity) : CryptoResponseListener {

    override fun onSuccess(cryptoResponse: CryptoApi.CryptoResponse, url: String, time: Long) {
        val adapter = activity.adapter ?: return
        val items = ArrayList<FeedItem>(adapter.items)
        val loadMore = items.indexOfLast { it.category == "load_more" }
        val coins = cryptoResponse.cards?.items ?: ArrayList()
        if (coins.isEmpty()) {
            if (loadMore >= 0) items.removeAt(loadMore)
        } else {
            items.addAll(if (loadMore >= 0) loadMore else items.size, coins)
            activity.page++
        }
        adapter.items = items
        adapter.notifyDataSetChanged()
    }
}
