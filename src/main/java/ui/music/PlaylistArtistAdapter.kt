package ui.music

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemClickListener
import com.applovin.impl.N0_2
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.models.music.CategoryIcons
import com.pellenex.freelivetv.movies.models.music.Playlists

class PlaylistArtistAdapter():RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    lateinit var activity: Activity
    lateinit var playlists: List<Playlists>
    lateinit var source:String

    /** A category page's playlists (CategoryObserver builds it this way). */
    constructor(playlists: List<Playlists>, source: String, activity: Activity) : this() {
        this.playlists = playlists
        this.source = source
        this.activity = activity
    }
    override fun getItemCount(): Int {
      return playlists.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vHolder=holder as ArtistViewHolder
        // Each playlist needs at least one image. The artist line shows up to the first
        // two, for example "A,B...".
        val playlist=playlists[position]
        (vHolder.binding.name as TextView).text=playlist.playlist_name
        (vHolder.binding.artists as TextView).text=playlist.playlist_artists.take(2).joinToString(",")+"..."
        (vHolder.binding.songCount as TextView).text=playlist.playlist_total_tracks.toString() + " songs"

        val image=(playlist.playlist_images[0] as CategoryIcons).url
        // Glide is tied to the adapter's activity, so the image request follows that activity's
        // lifecycle.
        Glide.with(vHolder.adapter.activity).load(image).into(vHolder.binding.image as ImageView)
        (vHolder.binding.container as RelativeLayout).setOnClickListener(ItemClickListener(27,vHolder.adapter,playlist))
        (vHolder.binding.menu as ImageView).setOnClickListener(PlaylistMenuListener(vHolder.adapter,vHolder,playlist,6))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: View =
            N0_2.inflate(parent, "parent", R.layout.item_music_playlist, parent, false)
        return ArtistViewHolder(this, binding)
    }
}
