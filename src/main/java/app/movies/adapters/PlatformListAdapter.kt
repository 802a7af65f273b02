/*
 * Shows a row of image cards for either platforms or genres, whichever list is non-null, with
 * platforms taking precedence when both are given. The first entry of the chosen list is never
 * shown, so adapter position p binds list index p + 1. Each card loads the item's poster with
 * Glide and gets a click target. A platform card opens a SelectionClickListener with selection
 * type 1 and the platform id; a genre card opens a SearchClickHandler with code 12.
 */
package app.movies.adapters

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedListItemBinding
import app.home.adapter.SearchClickHandler
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.ott.Platform
import com.pellenex.freelivetv.movies.models.ott.PlatformGenre

class PlatformListAdapter(val context: Activity, val platforms: MutableList<Platform>?, val genres: MutableList<PlatformGenre>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val tag = "OttPlatMovSeriesAdapter"
    // The standalone PlatformCardViewHolder reads these two as TAG and activity.
    val TAG: String get() = tag
    val activity: Activity get() = context
    override fun getItemCount(): Int {
        // genres is guarded only by the non-null assertion, so at least one list must be supplied
        // or this throws. Example: 5 platforms give an item count of 4.
        val itemCount = if (platforms != null) {
            platforms.size
        } else {
            genres!!.size
        }
        // The first entry of the list is not shown
        return itemCount - 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.feed_list_item, parent, false)
        return PlatformCardViewHolder(itemView)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val platformHolder = holder as PlatformCardViewHolder
        if (platforms != null) {
            try{
                if (position < platforms.size)
                    // The position is shifted by one to skip the first entry: with 5 platforms,
                    // positions 0..3 bind platforms[1]..platforms[4].
                    platformHolder.bindPlatform(platforms[position+1])
            }catch (e: Exception){
                // A failure while binding one card is printed and leaves that card unbound instead
                // of ending the bind with an exception.
                e.printStackTrace()
            }
        } else {
            try{
                if (position < genres!!.size)
                    platformHolder.bindGenre(genres[position+1])
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

    }

    inner class PlatformCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: FeedListItemBinding = FeedListItemBinding.bind(itemView)
        /**
         * A genre card is a title of that genre: it opens the title's details (SearchClickHandler
         * 12). Platform cards open selection type 1 with the platform id.
         */
        fun bindGenre(genre: PlatformGenre) {
            try{
                Log.e(tag, "bindItem:${genre.genreName}")
                // DiskCacheStrategy.ALL keeps both the original and the transformed image in
                // Glide's disk cache for later binds.
                val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                binding.backdropImv.clipToOutline=true
                try {
                    // No load is started once the activity is finishing; the application context
                    // is used, so the request is not tied to the activity's lifecycle.
                    if (!context.isFinishing) {
                        Glide.with(context.applicationContext)
                            .load(genre.geImageUrl)
                            .apply(requestOptions)
                            .into(binding.backdropImv)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The click handler is set even when the image load was skipped or failed, because
                // it sits outside the inner try.
                binding.cardView.setOnClickListener(SearchClickHandler(12, genre, this@PlatformListAdapter))
            }catch (e: Exception){
                e.printStackTrace()
            }

        }

        fun bindPlatform(platform: Platform) {
            try{
                Log.e(tag, "bindItem:${platform.platformId}")
                val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                binding.backdropImv.clipToOutline=true
                try {
                    if (!context.isFinishing) {
                        Glide.with(context.applicationContext)
                            .load(platform.platformIcon)
                            .apply(requestOptions)
                            .into(binding.backdropImv)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val clickListener = SelectionClickListener(1,this@PlatformListAdapter,platform.platformId)
                binding.cardView.setOnClickListener(clickListener)
            }catch (e: Exception){
                e.printStackTrace()
            }

        }

    }
}

// The card picture of a platform's title and of a genre: their poster.
private val Platform.platformIcon: String get() = poster
private val PlatformGenre.geImageUrl: String get() = poster
