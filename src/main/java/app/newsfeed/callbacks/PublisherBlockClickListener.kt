/*
 * Handles the buttons of the publisher block screen, with mode choosing the action. Modes 0 and 1
 * switch the adapter into and out of block mode, reset every item's isBlocked flag, and swap the
 * info layout for the block icon and unblock button. Mode 2 goes back. Any other mode unblocks
 * publishers; PublisherBlockResponseCallback attaches this branch to the unblock button as mode 3.
 */
package app.newsfeed.callbacks

import android.view.View
import com.calvetec.newsfeedsdk.activity.PublisherBlockActivity
import com.calvetec.newsfeedsdk.apicalls.BlockApi

class PublisherBlockClickListener(private val activity: PublisherBlockActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                activity.adapter?.blockMode = true
                // Entering block mode marks every item as not blocked, and leaving it marks every
                // item as blocked again.
                activity.adapter?.items?.forEach { it.isBlocked = false }
                activity.adapter?.notifyDataSetChanged()
                activity.binding!!.blockInfoLayout.visibility = View.GONE
                activity.binding!!.blockIcon.visibility = View.VISIBLE
                activity.binding!!.unblockButton.visibility = View.VISIBLE
            }
            1 -> {
                activity.adapter?.blockMode = false
                activity.adapter?.items?.forEach { it.isBlocked = true }
                activity.adapter?.notifyDataSetChanged()
                activity.binding!!.blockInfoLayout.visibility = View.VISIBLE
                activity.binding!!.blockIcon.visibility = View.GONE
                activity.binding!!.unblockButton.visibility = View.GONE
            }
            2 -> activity.onBackPressed()
            else -> {
                // For example, with items A (isBlocked false) and B (isBlocked true), only A gets
                // an unblock request and is removed from both lists, while B stays.
                activity.adapter?.expanded = true
                // filter builds a separate list, so removing from items inside forEach does not
                // disturb the loop. Every item with isBlocked false is unblocked and dropped from
                // both galdeTec and the adapter list.
                activity.adapter?.items?.filter { !it.isBlocked }?.forEach { item ->
                    BlockApi().updateBlockPublisher(item.publisherId!!, "unblock", false)
                    (activity.adapter!!.listener.target as PublisherBlockActivity).galdeTec.remove(item)
                    activity.adapter?.items?.remove(item)
                }
                // After the removals the list is redrawn and the listener is asked to show its
                // empty state.
                activity.adapter?.notifyDataSetChanged()
                activity.adapter?.listener?.showEmptyState()
            }
        }
    }
}
