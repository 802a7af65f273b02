/*
 * Shows game items in a RecyclerView, one row per element of androidVersion. onCreateViewHolder
 * inflates a row and wraps it in a SecondaryListItemViewHolder that keeps this adapter.
 * onBindViewHolder casts the holder and the element, fills the caption and the poster, and
 * attaches an ItemClickListener carrying the item and the adapter.
 */
package app.games

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.ItemClickListener
import com.applovin.impl.N0_2
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.models.game.gamesViewAll.specificGame.SpecificGameViewAllItem
import com.pellenex.freelivetv.movies.ui.gameStream.ViewAllSpecificGamesActivity
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

class SpecificGameAdapter(
    val activity: ViewAllSpecificGamesActivity, val androidVersion: ArrayList<*>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val tag: String = "ViewAllGamesAdapter"

    override fun getItemCount(): Int {
        return androidVersion.size
    }

    /**
     * Every holder must be a SecondaryListItemViewHolder and every element a
     * SpecificGameViewAllItem, or these casts throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val secondaryListItemViewHolder =
            holder as SecondaryListItemViewHolder
        val item = androidVersion[position] as SpecificGameViewAllItem
        // The adapter is read back from the holder, so activity and tag come from the adapter that
        // created the holder.
        val adapter = secondaryListItemViewHolder.adapter
        N0_2.logError("bindItem:", item.streamPosterLink, adapter.tag)
        val binding = secondaryListItemViewHolder.binding
        (binding.d as TextView).text = item.postContent.caption
        // DiskCacheStrategy.ALL lets Glide keep both the source image and the transformed result
        // on disk.
        val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        val posterView = binding.g as ImageView
        // Drawing of the poster is clipped to the view's outline.
        posterView.clipToOutline = true
        try {
            if (!adapter.activity.isFinishing) {
                // Glide is bound to the application context, so the load follows the application
                // lifecycle, not the activity's.
                Glide.with(adapter.activity.applicationContext)
                    .load(item.streamPosterLink)
                    .apply(requestOptions)
                    .into(posterView)
            } else {
                Glide.with(adapter.activity.applicationContext)
                    .load(item.streamPosterLink)
                    .apply(requestOptions)
                    .into(posterView)
            }
        } catch (e: Exception) {
            // A failure here is only printed, and the row still gets its click listener.
            e.printStackTrace()
        }
        (binding.c as RelativeLayout).setOnClickListener(
            ItemClickListener(16, item, adapter)
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val view = N0_2.inflate(parent, "parent", 2131558692, parent, false)
        // Passing this lets onBindViewHolder reach activity and tag through the holder.
        return SecondaryListItemViewHolder(this, view)
    }
}
