package app.home.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.applovin.impl.N0_2
import com.pellenex.freelivetv.movies.models.elasticSearch.ElasticSearchSubList

/**
 * context and items must be assigned before the adapter is attached, or the first getItemCount
 * call throws.
 */
class CaptionedListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var context: Activity
    lateinit var items: ElasticSearchSubList

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BannerViewHolder
        val item = items[position]

        // Requires at least one entry in categoryJSON; an empty list throws
        // IndexOutOfBoundsException during binding.
        holder.binding.categoryText.text = item.categoryJSON[0]
        holder.binding.captionText.text = item.caption

        val options = k0.g_2(0).e(U.n_2.b)

        holder.binding.thumbnailImage.clipToOutline = true
        com.bumptech.glide.b_2.e(holder.adapter.context)
            .n(item.thumbnail)
            .a(options)
            .B(holder.binding.thumbnailImage)

        val onClickListener = SearchClickHandler(2, holder.adapter, item)

        // The whole container takes the click, not just the thumbnail.
        holder.binding.container.setOnClickListener(onClickListener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = N0_2.i(parent, "parent", 2131558765, parent, false)
        return BannerViewHolder(this, view)
    }
}
