/*
 * Each FeedItem of the fixed list is bound into an inflated item_feed_post_category binding, which
 * also gets this adapter as its view model and the row's position. The row count always equals the
 * list's size.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.bindable.BindableExploreCategory
import com.calvetec.newsfeedsdk.BR
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

/** The posts of an explore category: one item_feed_post_category row each, whose tap opens the post. */
class ItemAdapter(val items: List<FeedItem>) : RecyclerView.Adapter<ExploreItemHolder>(), BindableExploreCategory {
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExploreItemHolder =
        ExploreItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_feed_post_category, parent, false))

    override fun onBindViewHolder(holder: ExploreItemHolder, position: Int) {
        holder.binding.setVariable(BR.feed, items[position])
        holder.binding.setViewModel(this)
        // This is the position at bind time, so it stays unchanged if rows move without being
        // bound again.
        holder.binding.setPosition(position)
    }
}
