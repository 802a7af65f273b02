/*
 * Chooses between its two lists once per call by checking whether movieList is null, then loads
 * the poster with Glide and attaches an ItemClickListener that carries the kind, the row's item
 * and this adapter.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.feed.databinding.OttPlatformBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.models.ott.PlatformGenre

/**
 * The two-column movie grid of the genre, popular and OTT-genre screens: a non-null [movieList] binds
 * movies (click kind 8 opens the movie), otherwise [genreList] binds OTT titles (kind 9 opens the
 * title's OTT page).
 */
class MoviesByGenreAdapter(
    val activity: AppCompatActivity,
    val movieList: ArrayList<Movie>?,
    val genreList: ArrayList<*>?
) : RecyclerView.Adapter<MoviesByGenreAdapter.MovieHolder>() {

    class MovieHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The inflated item_movie_grid view is bound with OttPlatformBinding, so that layout must
         * contain moviePoster, seriesPlatform and seriesPoster.
         */
        val binding: OttPlatformBinding = OttPlatformBinding.bind(view)
    }

    /**
     * Built once and reused for every row; DiskCacheStrategy.ALL keeps both the source and the
     * transformed images on disk.
     */
    private val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieHolder =
        MovieHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_movie_grid, parent, false))

    override fun onBindViewHolder(holder: MovieHolder, position: Int) {
        val binding = holder.binding
        val movies = movieList
        if (movies != null) {
            val movie = movies[position]
            // An empty posterUrl falls back to largeThumbnail: a movie with posterUrl "" and a
            // largeThumbnail link shows the thumbnail.
            val poster = movie.posterUrl.ifEmpty { movie.largeThumbnail }
            Glide.with(activity).load(poster).apply(options).into(binding.moviePoster)
            binding.seriesPlatform.visibility = View.VISIBLE
            binding.seriesPlatform.setImageResource(platformLogo(movie.platform))
            binding.seriesPoster.setOnClickListener(ItemClickListener(8, movie, this))
        } else {
            // Reached only when movieList is null; every genreList entry must be a PlatformGenre,
            // or this cast throws ClassCastException.
            val title = genreList!![position] as PlatformGenre
            Glide.with(activity).load(title.poster).apply(options).into(binding.moviePoster)
            binding.seriesPlatform.visibility = View.GONE
            binding.seriesPoster.setOnClickListener(ItemClickListener(9, title, this))
        }
    }

    /**
     * An empty but non-null movieList gives zero rows, and genreList is not read; if both lists
     * are null, this throws NullPointerException.
     */
    override fun getItemCount(): Int = movieList?.size ?: genreList!!.size

    /**
     * Matching is exact and case-sensitive: "xumo" gets xumo_logo, but "Xumo", any unknown name or
     * null gets the Peacock drawable.
     */
    private fun platformLogo(platform: String?): Int = when (platform) {
        "discoveryplus" -> R.drawable.discovery_plus
        "mxplayer" -> R.drawable.mxplayer_image
        "popcornflix" -> R.drawable.popcornflix_logo
        "TubiTv" -> R.drawable.tubitv_logo
        "xumo" -> R.drawable.xumo_logo
        "youtube" -> R.drawable.ic_youtube
        else -> R.drawable.ic_peacock
    }
}
