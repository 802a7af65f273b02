package ui.music

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemClickListener
import com.applovin.impl.N0_2
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.models.music.CategoryIcons
import com.pellenex.freelivetv.movies.models.music.Playlists

class PlaylistAdapter(
    val activity: FragmentActivity,
    val playlists: List<Playlists>,
    val source: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return playlists.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vHolder=holder as PlaylistViewHolder
        val playlist=playlists[position]
        vHolder.binding.title.text=playlist.playlist_name
        // For example, a total of 12 tracks is shown as "12 songs".
        val playListTracks=  playlist.playlist_total_tracks.toString() +" songs"

        vHolder.binding.subtitle.text=playListTracks
        // The playlist must have at least one image, because index 0 is read directly.
        val image=(playlist.playlist_images[0] as CategoryIcons).url
        Glide.with(vHolder.adapter.activity).load(image).into(vHolder.binding.image)

        vHolder.binding.card.setOnClickListener(ItemClickListener(25,playlist,vHolder.adapter))


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding= N0_2.inflate(parent, "parent", R.layout.item_music_suggestion, parent,false)
        return PlaylistViewHolder(this,binding)
    }
}
