package app.adapters

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.s_2
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.Genre
import com.pellenex.freelivetv.movies.models.newmoviserresponse.DynamicMovieResponseItem

/**
 * A row of the movies tab with a horizontal list: the genre chips, or the popular movies, or the
 * movies of one genre under its name.
 */
class GenreRowViewHolder(val owner: MovieHomeAdapter, view: View) : RecyclerView.ViewHolder(view) {

    val binding: s_2 = s_2.n(view)
    val recyclerView = binding.d as RecyclerView

    fun bindGenres(item: DynamicMovieResponseItem) {
        (binding.c as Group).visibility = View.GONE
        (binding.f as TextView).visibility = View.GONE
        recyclerView.adapter = GenresAdapter2(owner.context, ArrayList<Genre>(item.genreNameList), false)
    }

    /**
     * Popular movies come first; otherwise the row shows the movies of its genre, named by the
     * first of them.
     */
    fun bindPopular(item: DynamicMovieResponseItem) {
        if (item.popular.isNotEmpty()) {
            recyclerView.adapter = MovieSeriesAdapter(owner.context, item.popular, null, true)
            (binding.g as TextView).text = owner.context.getString(R.string.popular)
        } else {
            recyclerView.adapter = MovieSeriesAdapter(owner.context, item.movieGenreList, null, false)
            (binding.g as TextView).text = item.movieGenreList[0].genreName
        }
    }
}
