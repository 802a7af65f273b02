package app.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R

/**
 * A genre chip of GenresAdapter2 (layout genre_chip).
 */
class GenreViewHolder(val adapter: GenresAdapter2, view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val root: View) {
        val genreName: TextView = root.findViewById(R.id.genreName)
    }
}
