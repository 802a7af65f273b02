/*
 * Shows similar movies as poster cards from movie_poster_row, each bound in a TitleViewHolder.
 * Binding hides overlayImage, loads the poster through Glide with full disk caching and attaches a
 * SimilarSeriesClickListener. similarMovies and activity are lateinit, so both must be set before
 * the list asks for its count or binds.
 */
package app.movies.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.SimilarSeriesClickListener
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.R
import com.pellenex.freelivetv.movies.models.ott.SimilarMovy
import com.pellenex.freelivetv.movies.ui.OttMovieDetailsActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class SimilarMoviesAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var similarMovies: List<SimilarMovy>
    lateinit var activity: OttMovieDetailsActivity

    override fun getItemCount(): Int {
        return similarMovies.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as TitleViewHolder
        // context is the holder's adapter, and its activity decides which Glide context is used.
        val context = itemHolder.adapter
        val item = similarMovies

        val defaultRequestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        val binding = itemHolder.binding

        binding.posterImage.clipToOutline = true
        // The overlay is hidden on every bind, so recycled cards never show it.
        binding.overlayImage.visibility = View.GONE

        try {
            // Only a finishing activity falls back to the application context.
            if (context.activity.isFinishing) {
                Glide
                    .with(context.activity.applicationContext)
                    .load(item[position].poster)
                    .apply(defaultRequestOptions)
                    .into(binding.posterImage)
            } else {
                Glide
                    .with(context.activity)
                    .load(item[position].poster)
                    .apply(defaultRequestOptions)
                    .into(binding.posterImage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The listener gets the whole list and the position rather than a single item.
        binding.posterCard.setOnClickListener(SimilarSeriesClickListener(context, item, position, 4))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.movie_poster_row, parent, false)
            return TitleViewHolder(this, view)
    }
}
