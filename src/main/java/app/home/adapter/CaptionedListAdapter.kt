/*
 * Binds search results into banner rows that show each item's first category, its caption and its
 * thumbnail, and sends a click on the whole row to SearchClickHandler. Both context and items are
 * lateinit, so a caller must assign them before the RecyclerView asks for a count or a bind, or
 * Kotlin throws UninitializedPropertyAccessException. Each view holder keeps this adapter, and
 * binding reads the context back through it to load images.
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

class CaptionedListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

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
        holder as BannerViewHolder
        val item = items[position]

        holder.binding.categoryText.text = item.categoryJSON[0]
        holder.binding.captionText.text = item.caption

        // ALL keeps both the fetched image and its resized form in Glide's disk cache, so
        // rebinding a recycled row does not download it again.
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

        holder.binding.thumbnailImage.clipToOutline = true
        Glide.with(holder.adapter.context)
            .load(item.thumbnail)
            .apply(options)
            .into(holder.binding.thumbnailImage)

        val onClickListener = SearchClickHandler(2, holder.adapter, item)

        holder.binding.container.setOnClickListener(onClickListener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = N0_2.inflate(parent, "parent", 2131558765, parent, false)
        return BannerViewHolder(this, view)
    }
}
