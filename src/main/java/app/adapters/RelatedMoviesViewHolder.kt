package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.s_2
import com.pellenex.freelivetv.movies.R

/**
 * A related stream of RelatedStreamsAdapter (layout related_stream_row): the row (c), its caption
 * (d), the game's name (f) and the poster (g).
 */
class RelatedMoviesViewHolder(val adapter: RelatedStreamsAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding = s_2(
        view.findViewById(R.id.itemRow), view.findViewById(R.id.itemDescription),
        view.findViewById(R.id.itemTitle), view.findViewById(R.id.itemThumbnail), 5
    )
}
