/*
 * Shows each Genre as a tappable chip labelled with its genre_name. Tapping a chip passes that
 * genre to startGenreActivity on the adapter's activity. That function picks the series or movie
 * listing screen from the genre's type and sends the genre as the GENRE extra. The view holder
 * carries its binding and a reference back to the adapter, and onBindViewHolder reaches the
 * activity through that reference.
 */
package app.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.Genre
import com.pellenex.freelivetv.movies.ui.moviesbygenre.MoviesByGenreActivity
import com.pellenex.freelivetv.movies.ui.seriesbygenre.SeriesByGenreActivity

/**
 * Rows use the genre_chip layout and show genre_name.
 */
class GenreChipsAdapter(
    val context: FragmentActivity,
    private val genres: ArrayList<Genre>,
    private val selectable: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tag = "GenresAdapter"
    override fun getItemCount(): Int {
        return genres.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates GenreViewHolder instances.
        holder as GenreViewHolder
        val genre = genres[position]
        val binding = holder.binding
        binding.genreName.text = genre.genre_name
        val adapter = holder.adapter
        binding.root.setOnClickListener {
            adapter.context.startGenreActivity(genre)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.genre_chip, parent, false)
        return GenreViewHolder(this, view)
    }


}

/**
 * Opens the titles of a genre chip: a series genre in SeriesByGenreActivity, any other in
 * MoviesByGenreActivity, with the genre as extra GENRE.
 */
fun FragmentActivity.startGenreActivity(genre: Genre) {
    // Only the exact string "series" picks the series screen. Any other type, a null one included,
    // falls through to the movies screen.
    val screen = if (genre.type == "series") SeriesByGenreActivity::class.java else MoviesByGenreActivity::class.java
    startActivity(Intent(this, screen).putExtra("GENRE", genre))
}
