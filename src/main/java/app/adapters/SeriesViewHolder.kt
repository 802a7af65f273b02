package app.adapters

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R

/**
 * A series poster of SeriesAdapter (layout poster_card): the card, the poster and the platform
 * badge.
 */
class SeriesViewHolder(val adapter: SeriesAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val root: View) {
        val card: View = root.findViewById(R.id.posterCard)
        val thumbnail: ImageView = root.findViewById(R.id.posterImage)
        val platformIcon: ImageView = root.findViewById(R.id.platformBadge)
    }
}
