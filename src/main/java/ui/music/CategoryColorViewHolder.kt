package ui.music

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A coloured category tile of the music lists (layout item_category). */
class CategoryColorViewHolder(val adapter: CategoryColorAdapter, view: View) : RecyclerView.ViewHolder(view) {

    /** The tile's views: its container (the tap target), its gradient background and its name. */
    class Binding(view: View) {
        val container: View = view.findViewById(R.id.container)
        val background: View = view.findViewById(R.id.background)
        val title: TextView = view.findViewById(R.id.title)
    }

    val binding = Binding(view)
}
