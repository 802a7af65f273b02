package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.s_2
import com.pellenex.freelivetv.movies.R

/**
 * An episode of a season's list (layout item_layout): the row (c), its description (d), its title
 * (f) and its thumbnail (g).
 */
class EpisodeViewHolder(val adapter: EpisodeAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding = s_2(
        view.findViewById(R.id.itemRow), view.findViewById(R.id.itemDescription),
        view.findViewById(R.id.itemTitle), view.findViewById(R.id.itemThumbnail), 4
    )
}
