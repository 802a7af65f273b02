/*
 * Handles a successful coin list response for CryptoDetailFragment. It builds the rows from the
 * returned items plus a trailing load_more row, and appends those items to the owner's watch list.
 * It then installs a new AlertAdapter and layout manager, shows the list, advances the owner's
 * page key and attaches a scroll listener.
 */
package app.seldador.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks2.FeedFetchTask
import app.feed.AlertAdapter
import com.calvetec.newsfeedsdk.apicalls.CryptoResponseListener
import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

class AlertsLoadCallback(private val owner: CryptoDetailFragment) : CryptoResponseListener {
    override fun onSuccess(
        cryptoResponse: CryptoApi.CryptoResponse, url: String, timeStamp: Long
    ) {
        val data = cryptoResponse.cards
        val items = ArrayList<FeedItem>()
        val i = FeedItem(
            type = "load_more"
        )
        // cards can be null. In that case the list holds only the load_more row and the watch list
        // is unchanged.
        data?.run {
            items.addAll(this.items)
            owner.watchList.addAll(this.items)
        }
        items.add(i)
        // A searchQuery of exactly crypto_converter keeps that adapter type. Any other value
        // selects crypto_alert_select.
        val type = if (owner.searchQuery == "crypto_converter") {
            "crypto_converter"
        } else {
            "crypto_alert_select"
        }
        owner.coinAdapter = AlertAdapter(
            items,
            false,
            type,
            false,
            "",
            ReportCallback(owner)
        )
        owner.layoutManager = LinearLayoutManager(owner.requireContext())
        owner.getBinding().recyclerView.apply {
            layoutManager = owner.layoutManager
            adapter = owner.coinAdapter
            itemAnimator = null
        }
        owner.getBinding().progressBar.visibility = View.GONE
        owner.getBinding().recyclerView.visibility = View.VISIBLE
        owner.pageKey++
        try {
            // The null check adds the FeedFetchTask scroll listener only once per owner, however
            // often this callback runs.
            if (owner.feedAdapter == null) {
                owner.feedAdapter =
                    FeedFetchTask(
                        1,
                        owner.layoutManager!!,
                        owner,
                    )
                owner.getBinding().recyclerView.addOnScrollListener(owner.feedAdapter!!)
            }
        } catch (e: Exception) {

        }
    }
}
