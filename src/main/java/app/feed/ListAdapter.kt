package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

/** The reels of a feed's reels card: one item_reel row each (ReelsItemBinding), whose tap opens the reels screen. */
class ListAdapter(val items: List<FeedItem>) : RecyclerView.Adapter<AuthorHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorHolder =
        AuthorHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_reel, parent, false))

    override fun onBindViewHolder(holder: AuthorHolder, position: Int) {
        holder.binding.item = items[position]
        holder.binding.setViewModel(this)
        holder.binding.setPosition(position)
        // The row's item has no setter: the whole row binds again.
        holder.binding.invalidateAll()
    }
}
