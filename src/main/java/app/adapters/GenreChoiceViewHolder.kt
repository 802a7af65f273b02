package app.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R

/**
 * A genre to pick in GenreChoiceAdapter (layout genre_name_list_item): its name on a background
 * that shows whether it is picked.
 */
class GenreChoiceViewHolder(val adapter: GenreChoiceAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val root: View) {
        val genreBackground: View = root.findViewById(R.id.genreBackground)
        val genreName: TextView = root.findViewById(R.id.genreName)
    }
}
