package ui.music

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A playlist row of a music category page (layout item_music_playlist). */
class ArtistViewHolder(val adapter: PlaylistArtistAdapter, view: View) : RecyclerView.ViewHolder(view) {

    /** The row's views: the row itself, the cover, the name, the artists, the song count, the menu. */
    class Binding(view: View) {
        val container: View = view.findViewById(R.id.container)
        val image: View = view.findViewById(R.id.image)
        val name: View = view.findViewById(R.id.name)
        val artists: View = view.findViewById(R.id.artists)
        val songCount: View = view.findViewById(R.id.songCount)
        val menu: View = view.findViewById(R.id.menu)
    }

    val binding = Binding(view)
}
