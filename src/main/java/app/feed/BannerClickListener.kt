package app.feed

import android.view.View
import app.callbacks4.CallbackHandler
import com.calvetec.newsfeedsdk.activity.PublisherBlockActivity
import com.calvetec.newsfeedsdk.apicalls.BlockApi

/**
 * The type of target depends on mode: 0 expects PublisherBlockAdapter (mode 1, ExoPlayer UI's choice dialog,
 * is in BannerClickListenerLibraryParts; the carousels' modes moved to
 * app.login.BannerPageClickListener and app.tabs.TabBannerClickListener). A mismatch throws
 * ClassCastException. position indexes the target's list.
 */
class BannerClickListener(val target: Any, val position: Int, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> (target as PublisherBlockAdapter).let { adapter ->
                val listener = adapter.listener
                // An exception anywhere in this block is caught and dropped, and the steps after
                // the throwing line are skipped.
                try {
                    // This is set before the request, so it stays true even when the unblock fails
                    // later in the block.
                    adapter.isChanged = true
                    adapter.publishers.size
                    val api = BlockApi()
                    // A null publisherId throws here. The catch takes it, so no request is sent
                    // and the row stays in the list.
                    val publisherId = adapter.publishers[position].publisherId!!
                    api.updateBlockPublisher(publisherId, "unblock", false)
                    // The publisher is read before removeAt, because afterwards the same position
                    // refers to the next publisher.
                    val publisher = adapter.publishers[position]
                    (listener.activity as PublisherBlockActivity).blockedPublishers.remove(publisher)
                    adapter.publishers.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    listener.refresh()
                } catch (e: Exception) {
                }
                // This runs whether or not the block threw, so every row is rebound from whatever
                // state publishers reached.
                adapter.notifyDataSetChanged()
            }
            
        }
    }
}

// What mode 0 reads, under the names PublisherBlockAdapter and its CallbackHandler give it.
private var PublisherBlockAdapter.isChanged: Boolean
    get() = expanded
    set(value) { expanded = value }
private val PublisherBlockAdapter.publishers get() = items
private val CallbackHandler.activity get() = target
private fun CallbackHandler.refresh() = showEmptyState()
