package app.adapters

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R

/**
 * A related movie of RelatedMoviesAdapter (layout ott_platform): the poster and the platform logo;
 * the whole card is the button.
 */
class RelatedMovieViewHolder(val adapter: RelatedMoviesAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val root: View) {
        val thumbnail: ImageView = root.findViewById(R.id.posterImage)
        val platformLogo: ImageView = root.findViewById(R.id.platformBadge)
    }
}
