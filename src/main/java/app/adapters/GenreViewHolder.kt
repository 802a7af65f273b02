/*
 * Holds the chip's name view, looked up once when the holder is made, so binding never searches
 * the layout again.
 */
package app.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R

/**
 * A genre chip of GenreChipsAdapter (layout genre_chip).
 */
class GenreViewHolder(val adapter: GenreChipsAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val root: View) {
        val genreName: TextView = root.findViewById(R.id.genreName)
    }
}
