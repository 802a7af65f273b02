package app.adapters

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R

/**
 * A movie poster of MovieAdapter (layout poster_card): the card, the poster and the platform badge.
 */
class MovieViewHolder(val adapter: MovieAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val root: View) {
        val cvParentMovie: View = root.findViewById(R.id.posterCard)
        val imgMovie: ImageView = root.findViewById(R.id.posterImage)
        val imgPlatformLogo: ImageView = root.findViewById(R.id.platformBadge)
    }
}
