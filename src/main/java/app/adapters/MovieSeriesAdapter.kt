/*
 * Shows either a movie list or a series list as poster rows and opens the detail screen for a
 * chosen item. The movie list wins whenever it is non-null. The series list is read only when
 * movies is null, and then it must be non-null. With orderAll false the first element is left out:
 * the count drops by one and each position binds the element one index further on. Each row is a
 * MovieSeriesViewHolder, which fills itself from one model and reads this adapter's context and
 * tag.
 */
package app.adapters

import android.content.Intent
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import app.databinding.AdapterVideoLatchBinding
import com.pellenex.freelivetv.movies.models.newmoviserresponse.MoviesModel
import com.pellenex.freelivetv.movies.models.newmoviserresponse.SeriesModel
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivityNew
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivityNew

class MovieSeriesAdapter(
    val context: FragmentActivity,
    private val movies: List<MoviesModel>?,
    private val series: List<SeriesModel>?,
    private val orderAll: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public so the view holder's Log.e calls, made inside adapter.apply, log under this tag.
     */
    val tag = "MovSeriesAdapter"

    /**
     * Worked example: 10 movies with orderAll false give 9 rows; 10 with orderAll true give 10.
     * When movies is null the same rule applies to series.
     */
    override fun getItemCount(): Int {
        return if (orderAll) {
            (movies?.size ?: series!!.size)
        } else {
            (movies?.size?.minus(1) ?: series!!.size - 1)

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bind = holder as MovieSeriesViewHolder
        if (movies != null) {
            // Any exception while binding is printed and swallowed, so the row keeps whatever the
            // holder had set before the failure.
            try {
                if (position < movies!!.size) {
                    if (orderAll) {
                        bind.bindMovie(movies!![position])
                    } else {
                        // Offset by one to match getItemCount: with 10 movies, positions 0 to 8
                        // bind elements 1 to 9.
                        bind.bindMovie(movies!![position + 1])
                    }
                }
            } catch (e: Exception) { e.printStackTrace() }
        } else {

            try {
                if (position < series!!.size) {
                    if (orderAll) {
                        bind.bindSeries(series!![position])
                    } else {
                        bind.bindSeries(series!![position + 1])
                    }
                }
            } catch (e: Exception) { e.printStackTrace() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MovieSeriesViewHolder(this, AdapterVideoLatchBinding.inflate(context.layoutInflater, parent, false).root)
    }

    /**
     * Movies whose platform is exactly "youtube" open ElmeVoActivityNew and all others open
     * MovieDetailsActivityNew. Both get the same five extras under movie_ keys.
     */
    fun openMovie(movieItem: MoviesModel) {
        if (movieItem.platform == "youtube") {
            val intent = Intent(context, ElmeVoActivityNew::class.java)
            intent.putExtra("movie_id", movieItem.movieId)
            intent.putExtra("movie_poster_url", movieItem.posterLink)
            intent.putExtra("movie_thumbnail_url", movieItem.largeThumbnail)
            intent.putExtra("movie_platform", movieItem.platform)
            intent.putExtra("movie_title", movieItem.title)
            context.startActivity(intent)
        } else {
            val intent = Intent(context, MovieDetailsActivityNew::class.java)
            intent.putExtra("movie_id", movieItem.movieId)
            intent.putExtra("movie_poster_url", movieItem.posterLink)
            intent.putExtra("movie_thumbnail_url", movieItem.largeThumbnail)
            intent.putExtra("movie_platform", movieItem.platform)
            intent.putExtra("movie_title", movieItem.title)
            context.startActivity(intent)
        }
    }

    /**
     * Series always open TvDetailsActivityNew, with the same fields passed under series_ keys.
     */
    fun openSeries(seriesItem: SeriesModel) {
        val intent = Intent(context, TvDetailsActivityNew::class.java)
        intent.putExtra("series_id", seriesItem.seriesId)
        intent.putExtra("series_poster_url", seriesItem.posterLink)
        intent.putExtra("series_thumbnail_url", seriesItem.largeThumbnail)
        intent.putExtra("series_platform", seriesItem.platform)
        intent.putExtra("series_title", seriesItem.title)
        context.startActivity(intent)
    }
}
