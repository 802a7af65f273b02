package ui.music

import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import com.pellenex.freelivetv.movies.models.music.Playlists

/**
 * The playlist row's more button: FeedActionListener's default branch, in a class of its own so that the playlist
 * adapter does not reach the other branches' screens.
 */
class PlaylistMenuListener(
    private val payload: Any,
    private val host: Any,
    private val extra: Any,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
            // Default branch: the popup is anchored to the row's more button, and its item clicks
            // act on this playlist.
            val item = (payload as PlaylistArtistAdapter)
            val holder = host as ArtistViewHolder
            val playlist = extra as Playlists
            val popup = PopupMenu(item.activity, holder.binding.menu as ImageView)
            popup.inflate(R.menu.menu_playlist)
            popup.setOnMenuItemClickListener(PlaylistMenuClickListener(item, playlist))
            popup.show()
    }
}
