/*
 * Binds FeedItem entries to rows inflated from item_feed_video_horizontal, giving each row binding
 * its item, its position and this adapter.
 */
package app.feed

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.feed.databinding.PostHeaderBinding
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

class PostsCategoryAdapter :
    RecyclerView.Adapter<FeedItemViewHolder>() {
    /**
     * getItemCount reads this directly, so notify the adapter after replacing it.
     */
    var items: List<FeedItem> = listOf()


    override fun getItemCount(): Int {

        return items.size
    }


    override fun onBindViewHolder(holder: FeedItemViewHolder, position: Int) {
        val item = items[position]
        with(holder.b)
        {
            model = item
            adapter = this@PostsCategoryAdapter
            this.position = position
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            FeedItemViewHolder {
        return FeedItemViewHolder(
            GeneralUtils.inflateBinding(parent, R.layout.item_feed_video_horizontal, parent, null, "inflate(...)") as PostHeaderBinding
        )
    }
}
