/*
 * Binds one movie card. Inside adapter.apply, tag, context and showIcon come from the owning
 * PopularMoviesAdapter. It loads the poster into the backdrop, then either loads the movie's icon
 * or hides the icon view. Finally it makes the card a SearchClickHandler with code 14, the adapter
 * and the movie.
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
import com.pellenex.freelivetv.movies.models.ott.PopularMovy

class PopularMovieViewHolder(private val adapter: PopularMoviesAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding: FeedListItemBinding = FeedListItemBinding.bind(itemView)

    fun bindItem(movie: PopularMovy) {
        adapter.apply {
            Log.e(tag, "bindItem:${movie.movieId}")
            Log.e(tag, "bindItem:${movie.poster}")
            Log.e(tag, "bindItem:${movie.title}")
            Log.e(tag, "bindItem:${movie.iconUrl}")
            val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
            binding.backdropImv.clipToOutline=true
            try {
                // When the activity is finishing, neither image is loaded, and the icon's
                // visibility is left as the recycled view had it.
                if (!context.isFinishing) {
                    Glide.with(context.applicationContext)
                        .load(movie.poster)
                        .apply(requestOptions)
                        .into(binding.backdropImv)
                    if (showIcon && movie.iconUrl.isNotEmpty()){
                        // Visibility is set back explicitly because a recycled card may have had
                        // its icon hidden by an earlier bind.
                        binding.icon.visibility = View.VISIBLE
                        Glide.with(context.applicationContext)
                            .load(movie.iconUrl)
                            .apply(requestOptions)
                            .into(binding.icon)
                    } else{
                        ImageViewUtils.hide(binding.icon)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val clickHandler = SearchClickHandler(14, adapter, movie)
            binding.cardView.setOnClickListener(clickHandler)
        }
    }
}
