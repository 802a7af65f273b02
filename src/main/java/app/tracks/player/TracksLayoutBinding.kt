package app.tracks.player

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.pellenex.freelivetv.movies.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * The tracks screen's views (the YouTube-player form of app.feed.databinding.PageLayoutBinding, with
 * the same names): header is the play/pause button, toolbar shuffle, shareButton previous, icon next,
 * content repeat (progress and caption its two icons), chart the placeholder in front of the pager
 * (the player), loading the album art, subtitle the album name.
 */
class TracksLayoutBinding private constructor(private val rootView: RelativeLayout) : ViewBinding {
    val header: ImageView = rootView.findViewById(R.id.tracks_play_pause)
    val backButton: ImageView = rootView.findViewById(R.id.tracks_back)
    val shareButton: ImageView = rootView.findViewById(R.id.tracks_previous)
    val container: LinearLayout = rootView.findViewById(R.id.tracks_player_box)
    val body: LinearLayout = rootView.findViewById(R.id.tracks_controls)
    val bookmarkButton: LinearLayout = rootView.findViewById(R.id.tracks_info_box)
    val actionButton: NestedScrollView = rootView.findViewById(R.id.tracks_scroll)
    val icon: ImageView = rootView.findViewById(R.id.tracks_next)
    val title: TextView = rootView.findViewById(R.id.tracks_title)
    val list: RecyclerView = rootView.findViewById(R.id.tracks_list)
    val content: RelativeLayout = rootView.findViewById(R.id.tracks_repeat)
    val progress: ImageView = rootView.findViewById(R.id.tracks_repeat_playlist)
    val caption: ImageView = rootView.findViewById(R.id.tracks_repeat_song)
    val hint: LinearLayout = rootView.findViewById(R.id.tracks_album_box)
    val toolbar: ImageView = rootView.findViewById(R.id.tracks_shuffle)
    val chart: RelativeLayout = rootView.findViewById(R.id.tracks_placeholder)
    val loading: ImageView = rootView.findViewById(R.id.tracks_album_art)
    val subtitle: TextView = rootView.findViewById(R.id.tracks_album_name)
    val footer: View = rootView.findViewById(R.id.tracks_footer)
    val pager: YouTubePlayerView = rootView.findViewById(R.id.tracks_player)

    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TracksLayoutBinding =
            TracksLayoutBinding(inflater.inflate(R.layout.activity_tracks, null, false) as RelativeLayout)
    }
}
