/*
 * Shows a list of publishers as RecyclerView rows, each a ProfileAvatarHolder over
 * item_publisher_block. Taps on a row's name or badge go to the CallbackHandler with a code, the
 * publisher and its position. blockMode switches every row between showing the name and showing a
 * toggle icon that reflects the publisher's blocked state. items and listener are lateinit, so
 * both must be set, as the secondary constructor does, before the list binds or counts rows.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks4.CallbackHandler
import app.model.PublisherDetail
import com.calvetec.newsfeedsdk.model.feeds.Card

class PublisherBlockAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount and onBindViewHolder read this, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<PublisherDetail>
    lateinit var listener: CallbackHandler
    var expanded: Boolean = false
    /**
     * This is read only while binding, so a change shows only in rows bound after it.
     */
    var blockMode: Boolean = false

    /** The blocked publishers' screen builds it with its publishers and its callback. */
    constructor(items: ArrayList<PublisherDetail>, listener: CallbackHandler) : this() {
        this.items = items
        this.listener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProfileAvatarHolder).binding.profile = items[position]

        holder.binding.nameText.setOnClickListener {
            listener.onItemClick2(1, items[position], position, null)
        }
        holder.binding.badgeIcon.setOnClickListener{
            // Code 5 passes the badge view itself, while the name tap (code 1) passes null.
            listener.onItemClick2(5, items[position], position, holder.binding.badgeIcon)
        }

        if (blockMode) {
            holder.binding.nameText.visibility = View.GONE
            holder.binding.badgeIcon.visibility = View.VISIBLE

            // A blocked publisher shows the off toggle and an unblocked one shows the on toggle.
            if (items[position].isBlocked)
                holder.binding.badgeIcon.setImageResource(R.drawable.ic_toggle_off)
            else
                holder.binding.badgeIcon.setImageResource(R.drawable.ic_toggle_on)
        } else {
            holder.binding.nameText.visibility = View.VISIBLE
            holder.binding.badgeIcon.visibility = View.GONE
        }

        // Only the subtitle gets the extra true argument to Card.setFontFamily.
        Card.setFontFamily(holder.binding.subtitleText, true)
        Card.setFontFamily(holder.binding.timeText)
        Card.setFontFamily(holder.binding.nameText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProfileAvatarHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_publisher_block, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
