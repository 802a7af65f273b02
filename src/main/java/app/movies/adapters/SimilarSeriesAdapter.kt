/*
 * Lists series similar to the one shown on OttSeriesDetailsActivity as poster cards. similarSeries
 * and activity are lateinit and must be set before the list is attached. Each row is a
 * BannerViewHolder built with this adapter, whose binding and adapter the bind step reads.
 */
package app.movies.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.feed.SimilarSeriesClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.ott.SimilarSeries
import com.pellenex.freelivetv.movies.ui.OttSeriesDetailsActivity

class SimilarSeriesAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var similarSeries: MutableList<SimilarSeries>
    lateinit var activity: OttSeriesDetailsActivity
    override fun getItemCount(): Int {
        return similarSeries.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.feed_list_item, parent, false)
        return BannerViewHolder(this,itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as BannerViewHolder){
            val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
            binding.backdropImv.clipToOutline=true
            // The icon is hidden on every bind, since these cards show only the poster.
            binding.icon.visibility = View.GONE
            try {
                // Glide gets the application context once the activity is finishing, and otherwise
                // the activity itself, so loads on a live activity follow its lifecycle.
                if (adapter.activity.isFinishing) {
                    Glide.with(adapter.activity.applicationContext)
                        .load(similarSeries[position].poster)
                        .apply(requestOptions)
                        .into(binding.backdropImv)
                } else{
                    Glide.with(adapter.activity)
                        .load(similarSeries[position].poster)
                        .apply(requestOptions)
                        .into(binding.backdropImv)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The listener receives the whole list, the row's position and the value 5 rather than
            // a single item.
            val clickListener = SimilarSeriesClickListener(this@SimilarSeriesAdapter, similarSeries, position, 5)
            binding.cardView.setOnClickListener(clickListener)
        }
    }
}
