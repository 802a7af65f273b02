/*
 * Shows related Movie items as ott_platform tiles with a thumbnail and a platform badge, and opens
 * the tapped movie through startMovieActivity. onBindViewHolder does all the work itself, using
 * the holder's binding and adapter reference. The thumbnail request shows thumbnailSmall while
 * largeThumbnail loads. startMovieActivity chooses the destination screen from the platform and
 * copies five fields into extras for it.
 */
package app.adapters

import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivityNew
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivityNew
import android.content.Intent
import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.Movie

class RelatedMoviesAdapter(val context: Activity, private val movies: ArrayList<Movie>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val tag = "RelatedMoviesAdapter"
    override fun getItemCount(): Int {
        return movies.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ott_platform, parent, false)
        return RelatedMovieViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RelatedMovieViewHolder
        val movie = movies[position]
        val binding = holder.binding
        // Set on every bind, so a recycled view always shows the badge.
        binding.platformLogo.visibility = View.VISIBLE
        val adapter = holder.adapter
        val activity = adapter.context
        Log.e(adapter.tag, "bindItem:" + movie.movie_id)
        Log.e(adapter.tag, "bindItem:" + movie.title)
        Log.e(adapter.tag, "bindItem:" + movie.movie_url)
        Log.e(adapter.tag, "bindItem:" + movie.actors)
        Log.e(adapter.tag, "bindItem:" + movie.directors)
        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
        binding.thumbnail.clipToOutline = true
        try {
            // Both branches load with the application context, so the request is not bound to the
            // activity's lifecycle. The .thumbnail request draws the small image first, and it is
            // replaced once the large one arrives. Exceptions from the load are ignored.
            if (activity.isFinishing) {
                Glide.with(activity.applicationContext).load(movie.largeThumbnail).apply(requestOptions)
                    .thumbnail(Glide.with(activity.applicationContext).load(movie.thumbnailSmall).apply(requestOptions))
                    .into(binding.thumbnail)
            } else {
                Glide.with(activity.applicationContext).load(movie.largeThumbnail).apply(requestOptions)
                    .thumbnail(Glide.with(activity.applicationContext).load(movie.thumbnailSmall).apply(requestOptions))
                    .into(binding.thumbnail)
            }
        } catch (e: Exception) {
        }

        // Uses the same exact, case-sensitive mapping as PlatformLogoAdapter. An unknown or null
        // platform shows the crackle badge.
        when (movie.platform) {
            "mxplayer" -> {
                binding.platformLogo.setImageResource(R.drawable.mxplayer)
            }
            "popcornflix" -> {
                binding.platformLogo.setImageResource(R.drawable.popcornflix)
            }
            "discoveryplus" -> {
                binding.platformLogo.setImageResource(R.drawable.discovery)
            }
            "TubiTv" -> {
                binding.platformLogo.setImageResource(R.drawable.tubotv)
            }
            "xumo" -> {
                binding.platformLogo.setImageResource(R.drawable.xumo)
            }
            "youtube" -> {
                binding.platformLogo.setImageResource(R.drawable.youtube)
            }
            else -> binding.platformLogo.setImageResource(R.drawable.crackle)
        }
        // The lambda captures this bind's movie, so a recycled row opens the movie it currently
        // shows.
        binding.root.setOnClickListener {
            adapter.context.startMovieActivity(movie)
        }
    }


}

/**
 * Opens a movie: a YouTube one in ElmeVoActivityNew, any other in MovieDetailsActivityNew, with
 * the extras both screens read.
 */
fun Activity.startMovieActivity(movie: Movie) {
    // Only the exact string "youtube" goes to ElmeVoActivityNew, matching the youtube badge. For
    // example, a platform of "xumo" opens MovieDetailsActivityNew.
    val screen = if (movie.platform == "youtube") ElmeVoActivityNew::class.java else MovieDetailsActivityNew::class.java
    val intent = Intent(this, screen)
    // These keys must match the ones the receiving screens read, so renaming one here breaks both
    // of them.
    intent.putExtra("movie_id", movie.movie_id)
    intent.putExtra("movie_poster_url", movie.posterUrl)
    intent.putExtra("movie_thumbnail_url", movie.largeThumbnail)
    intent.putExtra("movie_platform", movie.platform)
    intent.putExtra("movie_title", movie.title)
    startActivity(intent)
}
