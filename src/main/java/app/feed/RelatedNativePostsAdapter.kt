/*
 * Shows FeedItem entries as item_related_native_post rows through data binding. Each binding
 * receives its item, its position, and this adapter as the news variable, typed as
 * BindableExploreCategory.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.feed.databinding.NativePostItemBinding
import app.bindable.BindableExploreCategory
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

class RelatedNativePostsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableExploreCategory {

    /**
     * Must be assigned before the adapter is attached; otherwise getItemCount throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items:List<*>
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every element must be a FeedItem and every holder a NewsHeaderHolder; anything else throws
        // ClassCastException here.
        val news = items[position] as FeedItem
        val b = (holder as NewsHeaderHolder).binding
        b.item=news
        // The news variable receives this adapter, while the FeedItem itself goes into item.
        holder.binding.setNews(this)
        holder.binding.position = position
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every row is a NewsHeaderHolder whatever the viewType, and the cast in onBindViewHolder
        // relies on this.
        return NewsHeaderHolder(
            DataBindingUtil.inflate<NativePostItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_related_native_post,
                parent,
                false
            )
        )
    }
}
