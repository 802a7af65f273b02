/*
 * Binds a list of FeedItem entries to RecyclerView rows inflated from item_popular_account, giving
 * each row's binding its item, this adapter and its position.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.feed.databinding.PublisherBinding
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

class FeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the list is laid out; reading it earlier throws.
     */
    lateinit var items: List<FeedItem>

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates FeedViewHolder.
        val viewHolder = holder as FeedViewHolder
        viewHolder.binding.item = items[position]
        viewHolder.binding.viewModel = this
        // The index is taken from the position argument, so it matches the item bound above.
        viewHolder.binding.index = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false leaves attaching the row to the RecyclerView.
        val binding = DataBindingUtil.inflate<PublisherBinding>(
            LayoutInflater.from(
                parent.context
            ), R.layout.item_popular_account, parent, false
        )
        return FeedViewHolder(binding)
    }

}
