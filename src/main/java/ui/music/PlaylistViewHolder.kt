package ui.music

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R

/**
 * A playlist card of PlaylistAdapter (layout item_music_suggestion): its picture, name, track
 * count and menu button; the card is the button.
 */
class PlaylistViewHolder(val adapter: PlaylistAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding = Binding(view)

    class Binding(val card: View) {
        val image: ImageView = card.findViewById(R.id.image)
        val title: TextView = card.findViewById(R.id.title)
        val subtitle: TextView = card.findViewById(R.id.subtitle)
        val moreButton: ImageView = card.findViewById(R.id.moreButton)
    }
}
