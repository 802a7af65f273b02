/*
 * Shows a list of episodes in a RecyclerView. onCreateViewHolder inflates item_layout into an
 * EpisodeViewHolder, and onBindViewHolder fills that holder's binding with the episode's title,
 * description and first thumbnail, then attaches an ItemClickListener that carries the episode.
 * The episode list is held by reference and read by position, and its size is what getItemCount
 * reports.
 */
package app.adapters

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import app.feed.ItemClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.Episode

class EpisodeAdapter(val context: Activity, private val episodes: ArrayList<Episode>) :
    RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = com.applovin.impl.N0_2.inflate(parent, "parent", R.layout.item_layout, parent, false)!!
        return EpisodeViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as EpisodeViewHolder
        var item = episodes.get(position)
        val adapter = holder.adapter
        // DiskCacheStrategy.ALL lets Glide keep both the source and the transformed image on disk,
        // so rebinding the same row can reuse the cached thumbnail.
        val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        val binding = holder.binding
        (binding.g as ImageView).clipToOutline = true
        (binding.f as TextView).text = item.title.toString()
        (binding.d as TextView).text = item.description
        // An empty thumbnail list makes item.thumbnail[0] throw, which also lands in the catch
        // below.
        try {
            // When the activity is finishing, Glide gets the application context so the load is
            // not tied to an activity that is going away; otherwise the load follows the activity.
            val finishing = adapter.context.isFinishing
            val thumbnailView = binding.g as ImageView
            if (finishing) {
                Glide.with(adapter.context.applicationContext).load(item.thumbnail[0]).apply(requestOptions)
                    .into(thumbnailView)
            } else {
                Glide.with(adapter.context).load(item.thumbnail[0]).apply(requestOptions).into(thumbnailView)
            }
        } catch (e: Exception) {
            // A failed thumbnail load leaves the image empty
        }
        (binding.c as LinearLayout).setOnClickListener(ItemClickListener(25, adapter, item))
    }

    override fun getItemCount(): Int {
        return episodes.size
    }


}
