/*
 * Handles a successful feed fetch for a FeedsActivity by recording the returned paging offset and
 * URL on the activity, hiding the loading layout and attaching a new linear layout manager and
 * FeedClickHandler adapter built from the returned cards. The same card list is then stored in
 * FeedCache under feedKey. The recycler view or the empty-text view is shown depending on whether
 * any cards came back.
 */
package app.newsfeed.callbacks

import app.feed.FeedClickHandler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvetec.newsfeedsdk.activity.FeedsActivity
import com.calvetec.newsfeedsdk.apicalls.FeedsResponseListener
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.GetFeedsResponse
import app.feed.callbacks.FeedCache

class FeedLoadListener(private val activity: FeedsActivity) : FeedsResponseListener {

    override fun onSuccess(getFeedsResponse: GetFeedsResponse, url: String, nextOffset: Long) {
        activity.onFeedsLoaded()

        activity.nextOffset = nextOffset
        activity.feedUrl = url
        val loader = activity.binding?.loadingLayout
        loader?.visibility = View.GONE
        activity.layoutManager = LinearLayoutManager(activity)
        activity.feedAdapter = FeedClickHandler(
            getFeedsResponse.cards as ArrayList<Card>,
            activity.feedKey,
            null,
            activity.feedListener,
            null
        )
        activity.binding?.recyclerView?.let { rv ->
            rv.layoutManager = activity.layoutManager
            rv.adapter = activity.feedAdapter
        }
        // This is the same list object the adapter was given, since an `as` cast does not copy, so
        // later edits through FeedCache.cardsByFeed change the adapter's data too.
        FeedCache.cardsByFeed[activity.feedKey] = getFeedsResponse.cards as ArrayList<Card>
        if (getFeedsResponse.cards.isEmpty()) {
            activity.binding!!.recyclerView.visibility = View.GONE
            activity.binding!!.emptyText.visibility = View.VISIBLE
        } else {
            activity.binding!!.recyclerView.visibility = View.VISIBLE
            activity.binding!!.emptyText.visibility = View.GONE
        }
    }
}
