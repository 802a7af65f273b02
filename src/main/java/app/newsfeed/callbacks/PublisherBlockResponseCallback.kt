/*
 * Fills the publisher block screen from the response listing galdeTec publishers. The progress bar
 * is hidden in both cases. An empty list shows the empty text and hides the list, subtitle and
 * search field. A non-empty list gets a PublisherBlockAdapter over a copy, and the unblock button
 * is wired to PublisherBlockClickListener in mode 3, which is its unblock branch.
 */
package app.newsfeed.callbacks

import android.view.View
import app.feed.PublisherBlockAdapter
import app.callbacks4.CallbackHandler
import app.model.PublisherDetail
import app.model.GaldeTecResponse
import com.calvetec.newsfeedsdk.activity.PublisherBlockActivity
import com.calvetec.newsfeedsdk.apicalls.GaldeTecApiCallback
import java.util.ArrayList

class PublisherBlockResponseCallback(private val activity: PublisherBlockActivity) : GaldeTecApiCallback {
    override fun onSuccess(response: GaldeTecResponse) {
        activity.binding!!.progressBar.visibility = View.GONE
        // The cast requires the response list to be an ArrayList; any other list type throws here.
        activity.galdeTec = response.galdeTec as ArrayList<PublisherDetail>
        if (activity.galdeTec.isEmpty()) {
            activity.binding!!.emptyText.visibility = View.VISIBLE
            activity.binding!!.publisherList.visibility = View.GONE
            activity.binding!!.subtitleText.visibility = View.GONE
            activity.binding!!.searchField.visibility = View.GONE
        } else {
            // The adapter gets its own copy, so it and galdeTec are separate lists. The
            // unblock handler removes each item from both.
            val cards = ArrayList<PublisherDetail>()
            cards.addAll(activity.galdeTec)
            val adapter = PublisherBlockAdapter(cards, CallbackHandler(activity, 22))
            activity.adapter = adapter
            activity.binding!!.publisherList.adapter = activity.adapter
            activity.binding!!.unblockButton.setOnClickListener(PublisherBlockClickListener(activity, 3))
        }
    }
}
