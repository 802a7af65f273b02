/*
 * Turns a crypto response into the activity's list. It copies the response's card items and adds a
 * trailing "load_more" item, wraps them in an AlertAdapter and attaches it to the RecyclerView
 * with a new LinearLayoutManager. It then hides the progress bar, stops the refresh indicator and
 * shows the list. The activity's adapter, layoutManager, page and scrollListener fields hold the
 * shared state, and the page counter moves forward on each success.
 */
package app.newsfeed.callbacks

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.AlertRefreshable
import app.callbacks2.FeedFetchTask
import app.feed.AlertAdapter
import com.calvetec.newsfeedsdk.activity.CryptoListActivity
import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import com.calvetec.newsfeedsdk.apicalls.CryptoResponseListener
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

/**
 * Callback for the crypto list response in CryptoListActivity.
 */
class CryptoListResponseListener(
    val activity: CryptoListActivity,
    val refreshListener: AlertRefreshable?,
) : CryptoResponseListener {

    override fun onSuccess(cryptoResponse: CryptoApi.CryptoResponse, url: String, time: Long) {
        val base = cryptoResponse.cards
        // When cards is null, this list ends up holding only the load_more item.
        val emptyList = ArrayList<FeedItem>()
        if (base != null) {
            emptyList.addAll(base.items)
        }
        // Placeholder item appended after the crypto items
        val feedItem = FeedItem(category = "load_more")
        emptyList.add(feedItem)

        // With no cards, the adapter gets an empty card type.
        val cardType = base?.cardType ?: ""
        val adapter =
            AlertAdapter(emptyList, true, cardType, true, activity.url)
        activity.adapter = adapter
        // Each success builds a new adapter and layout manager, so the list is replaced rather
        // than appended to.
        activity.layoutManager = LinearLayoutManager(activity)
        (activity.binding!!.recyclerView as RecyclerView).layoutManager = activity.layoutManager
        (activity.binding!!.recyclerView as RecyclerView).adapter = activity.adapter
        (activity.binding!!.recyclerView as RecyclerView).itemAnimator = null
        (activity.binding!!.progressBar as ProgressBar).visibility = View.GONE
        refreshListener?.stopRefreshing()
        (activity.binding!!.recyclerView as RecyclerView).visibility = View.VISIBLE
        // The page advances on every success, even when the response carried no items.
        activity.page++
        try {
            // The null check means only the first response registers a FeedFetchTask, so repeated
            // responses don't stack scroll listeners.
            if (activity.scrollListener == null) {
                activity.scrollListener = FeedFetchTask(
                    5,
                    activity.layoutManager as LinearLayoutManager,
                    activity,
                )
                (activity.binding?.recyclerView as RecyclerView?)?.addOnScrollListener(activity.scrollListener!!)
            }
        } catch (ignored: Exception) {
        }
    }
}
