/*
 * Binds one series card with the owning PopularSeriesAdapter as receiver, so tag, context and
 * showIcon are the adapter's. It loads the poster, then loads the icon only when showIcon is true
 * and iconUrl is non-empty, otherwise hiding it. It finally makes the card a SearchClickHandler
 * with code 15.
 */
package app.movies.adapters

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedListItemBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.home.adapter.SearchClickHandler
import app.utils.ImageViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pellenex.freelivetv.movies.models.ott.PopularSery

class PopularSeriesViewHolder(private val adapter: PopularSeriesAdapter, itemView: View):RecyclerView.ViewHolder(itemView) {
    private val binding: FeedListItemBinding = FeedListItemBinding.bind(itemView)
    fun bindItem(series: PopularSery) {
        adapter.apply {
            Log.e(tag, "bindItem:${series.seriesId}")
            Log.e(tag, "bindItem:${series.poster}")
            Log.e(tag, "bindItem:${series.title}")
            val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
            binding.backdropImv.clipToOutline=true
            try {
                // A finishing activity skips both loads, leaving the icon view in whatever state
                // the recycled card had.
                if (!context.isFinishing) {
                    Glide.with(context.applicationContext)
                        .load(series.poster)
                        .apply(requestOptions)
                        .into(binding.backdropImv)
                    if (showIcon && series.iconUrl.isNotEmpty()){
                        // The icon is made visible explicitly because an earlier bind of this
                        // recycled card may have hidden it.
                        binding.icon.visibility = View.VISIBLE
                        Glide.with(context.applicationContext)
                            .load(series.iconUrl)
                            .apply(requestOptions)
                            .into(binding.icon)
                    } else{
                        ImageViewUtils.hide(binding.icon)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val clickHandler = SearchClickHandler(15, adapter, series)
            binding.cardView.setOnClickListener(clickHandler)
        }
    }
}
