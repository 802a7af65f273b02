/*
 * Binds search results into tiles that show each item's title over its thumbnail and send
 * thumbnail clicks to SearchClickHandler, together with this adapter and the item. As in the
 * captioned list, context and items are lateinit and must be assigned before the RecyclerView
 * counts or binds rows, or Kotlin throws UninitializedPropertyAccessException.
 */
package app.home.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.applovin.impl.N0_2
import com.pellenex.freelivetv.movies.models.elasticSearch.ElasticSearchSubList

class ThumbnailListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var context: Activity

    // SearchClickHandler reads the context as `activity`; ElasticSearchTabClickListener sets it.
    var activity: Activity
        get() = context
        set(value) {
            context = value
        }
    lateinit var items: ElasticSearchSubList

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TitleViewHolder
        val item = items[position]

        holder.binding.titleText.text = item.title

        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

        holder.binding.thumbnailImage.clipToOutline = true
        // Images load through the holder's adapter, which is this adapter, passed to
        // TitleViewHolder when it was created.
        Glide.with(holder.adapter.context)
            .load(item.thumbnail)
            .apply(options)
            .into(holder.binding.thumbnailImage)

        val onClickListener = SearchClickHandler(1, holder.adapter, item)

        // Only the thumbnail takes clicks here, unlike the captioned list, where the whole
        // container does.
        holder.binding.thumbnailImage.setOnClickListener(onClickListener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = N0_2.inflate(parent, "parent", 2131558767, parent, false)
        return TitleViewHolder(this, view)
    }
}
