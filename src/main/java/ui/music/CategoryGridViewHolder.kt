package ui.music

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R

/**
 * A music category tile of CategoryGridAdapter (layout item_category_grid): the tile, its
 * gradient background and its name.
 */
class CategoryGridViewHolder(val adapter: CategoryGridAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val container: View) {
        val background: View = container.findViewById(R.id.tileBackground)
        val title: TextView = container.findViewById(R.id.title)
    }
}
