package app.games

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

/**
 * Items must be LatestStreamViewAllItem and holders ListItemViewHolder. Anything else throws when
 * bound.
 */
class LatestGamesAdapter(val activity: ViewAllLatestGamesActivity, val items: ArrayList<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val tag = "ViewAllGamesAdapter"

    override fun getItemCount(): Int {
       return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ListItemViewHolder
        val item = items[position] as LatestStreamViewAllItem
        val fragmentActivity = viewHolder.listener.activity

        Log.e(viewHolder.listener.tag, "bindItem:" + item.streamPosterLink)
        val binding = viewHolder.binding
        binding.captionText.text = item.postContent.caption
        val options = k0.g_2(0).e(U.n_2.b)
        // The loaded poster is clipped to the view's outline shape.
        binding.posterImage.clipToOutline = true
        try {
             // Both branches use the application context, so Glide does not tie the load to this
             // activity's lifecycle.
             if (fragmentActivity.isFinishing) {
                 Glide.with(fragmentActivity.applicationContext).load(
                         item.streamPosterLink).apply(options).into(binding.posterImage)
            }  else {

                 Glide.with(fragmentActivity.applicationContext).load(
                         item.streamPosterLink).apply(options).into(binding.posterImage)
            }
        } catch (e: java.lang.Exception) {
            // A failed image load is only logged. The row still gets its click listener below.
            e.printStackTrace()
        }
        val listener = ItemClickListener(14, item, viewHolder.listener)
        binding.itemLayout.setOnClickListener(listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_game_link_grid, parent, false)
        return ListItemViewHolder(
                this, view
        )
    }
}
