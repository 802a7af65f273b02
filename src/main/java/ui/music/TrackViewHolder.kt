package ui.music

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.ItemClickListener
import com.bumptech.glide.Glide
import com.jcminarro.roundkornerlayout.RoundKornerRelativeLayout
import com.pellenex.freelivetv.movies.models.music.Tracks
import app.binding.SessionWorker

class TrackViewHolder(val adapter: TrackListAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val binding: SessionWorker

    init {
        // missingId moves forward before each lookup, so it holds the id of the view that failed.
        // For example, if albumArt is missing, the message names albumArt even though artistName
        // and icon were found.
        var missingId = R.id.artistName
        var bound: SessionWorker? = null
        val artistName = ViewBindings.findChildViewById<View>(view, R.id.artistName) as TextView?
        if (artistName != null) {
            missingId = R.id.icon
            // icon and roundLayout are only checked for presence and are not stored.
            if ((ViewBindings.findChildViewById<View>(view, R.id.icon) as ImageView?) != null) {
                missingId = R.id.albumArt
                val albumArt = ViewBindings.findChildViewById<View>(view, R.id.albumArt) as ImageView?
                if (albumArt != null) {
                    missingId = R.id.roundLayout
                    if ((ViewBindings.findChildViewById<View>(view, R.id.roundLayout) as RoundKornerRelativeLayout?) != null) {
                        missingId = R.id.playButton
                        val playButton = ViewBindings.findChildViewById<View>(view, R.id.playButton) as ImageView?
                        if (playButton != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                            if (title != null) {
                                // the root view must be a RelativeLayout
                                view as RelativeLayout
                                bound = SessionWorker(artistName, albumArt, playButton, title)
                            }
                        }
                    }
                }
            }
        }
        if (bound == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        binding = bound
    }

    fun bindTrack(track: Tracks) {

       binding.trackName.text=track.track_name
        // Reads the first artist and the first album image directly, so a track needs at least one
        // of each.
        binding.artistName.text=track.artist_info[0].artist_name
        Glide.with(adapter.activity)
            .load(track.album_images[0].url)
            .into(binding.albumArt)


        val listener = ItemClickListener(
            29,
            adapter,
            track
        )
        binding.playButton.setOnClickListener(listener)
    }
}
