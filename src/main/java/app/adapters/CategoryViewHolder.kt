package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R

/**
 * A post category of GenresAdapter (layout channel_row_layout): its name; the row is the button.
 */
class CategoryViewHolder(val adapter: GenresAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val container: View) {
        val title: View = container.findViewById(R.id.title)
    }
}
