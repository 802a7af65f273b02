/*
 * Finds the single TextView of a TextItemAdapter row by id once, when the holder is built, so each
 * rebind of a recycled row reuses that reference.
 */
package app.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R

/**
 * A recent search of TextItemAdapter (layout text_item_select).
 */
class TextItemViewHolder(val adapter: TextItemAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val root: View) {
        val itemText: TextView = root.findViewById(R.id.itemText)
    }
}
