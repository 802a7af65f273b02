/*
 * Binds a list of latest-stream items into grid cells that show a caption and a poster image and
 * open the item on click. onCreateViewHolder inflates each cell and wraps it in a
 * ListItemViewHolder built with this adapter. onBindViewHolder then reads the holder's binding and
 * listener, loads the poster through Glide and attaches a fresh ItemClickListener. The list is
 * held by reference, so code that appends to it must call notifyDataSetChanged before new rows
 * appear.
 */
package app.games

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.ItemClickListener
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.game.gamesViewAll.latestGames.LatestStreamViewAllItem
import com.pellenex.freelivetv.movies.ui.gameStream.ViewAllLatestGamesActivity

class LatestGamesAdapter(val activity: ViewAllLatestGamesActivity, val items: ArrayList<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val tag = "ViewAllGamesAdapter"

    override fun getItemCount(): Int {
       return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both casts are unchecked: a holder of another class, or an item that is not a
        // LatestStreamViewAllItem, throws ClassCastException here.
        val viewHolder = holder as ListItemViewHolder
        val item = items[position] as LatestStreamViewAllItem
        val fragmentActivity = viewHolder.listener.activity

        Log.e(viewHolder.listener.tag, "bindItem:" + item.streamPosterLink)
        val binding = viewHolder.binding
        binding.captionText.text = item.postContent.caption
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        binding.posterImage.clipToOutline = true
        // Glide calls that throw are caught and printed, so the click listener below is still
        // attached.
        try {
             if (fragmentActivity.isFinishing) {
                 Glide.with(fragmentActivity.applicationContext).load(
                         item.streamPosterLink).apply(options).into(binding.posterImage)
            }  else {

                 Glide.with(fragmentActivity.applicationContext).load(
                         item.streamPosterLink).apply(options).into(binding.posterImage)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // A new listener is built on every bind, so a recycled cell opens the item it now shows
        // and not the one it showed before.
        val listener = ItemClickListener(14, item, viewHolder.listener)
        binding.itemLayout.setOnClickListener(listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_game_link_grid, parent, false)
        return ListItemViewHolder(
                this, view
        )
    }
}

// The picture item's binding (s_2.bindPictureItem: c the row, d the caption, f the frame, g the picture) read
// under the names this list uses.
private val com.google.firebase.messaging.s_2.captionText: android.widget.TextView get() = d as android.widget.TextView
private val com.google.firebase.messaging.s_2.posterImage: android.widget.ImageView get() = g as android.widget.ImageView
private val com.google.firebase.messaging.s_2.itemLayout: View get() = c as View
