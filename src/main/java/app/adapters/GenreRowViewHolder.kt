package app.adapters

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.s_2
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.Genre
import com.pellenex.freelivetv.movies.models.newmoviserresponse.DynamicMovieResponseItem
import com.pellenex.freelivetv.movies.ui.moviesbygenre.MoviesByGenreActivity
import com.pellenex.freelivetv.movies.ui.popularmovies.PopularMoviesActivity

/**
 * A row of the movies tab with a horizontal list: the genre chips, or the popular movies, or the
 * movies of one genre under its name.
 */
class GenreRowViewHolder(val owner: MovieHomeAdapter, view: View) : RecyclerView.ViewHolder(view) {

    val binding: s_2 = s_2.bindSectionRow(view)
    val recyclerView = binding.d as RecyclerView

    fun bindGenres(item: DynamicMovieResponseItem) {
        (binding.c as Group).visibility = View.GONE
        (binding.f as TextView).visibility = View.GONE
        recyclerView.adapter = GenreChipsAdapter(owner.context, ArrayList<Genre>(item.genreNameList), false)
    }

    /**
     * Popular movies come first; otherwise the row shows the movies of its genre, named by the
     * first of them.
     */
    fun bindPopular(item: DynamicMovieResponseItem) {
        val context = owner.context
        if (item.popular.isNotEmpty()) {
            recyclerView.adapter = MovieSeriesAdapter(context, item.popular, null, true)
            (binding.g as TextView).text = context.getString(R.string.popular)
            // "View all", as on the TV-shows tab: the popular movies, or the movies of the row's genre
            (binding.f as TextView).setOnClickListener { context.startActivity(Intent(context, PopularMoviesActivity::class.java)) }
        } else {
            recyclerView.adapter = MovieSeriesAdapter(context, item.movieGenreList, null, false)
            (binding.g as TextView).text = item.movieGenreList[0].genreName
            (binding.f as TextView).setOnClickListener {
                val genre = Genre(genre_name = item.movieGenreList[0].genreName ?: "", type = "movies")
                context.startActivity(Intent(context, MoviesByGenreActivity::class.java).putExtra("GENRE", genre))
            }
        }
    }
}
