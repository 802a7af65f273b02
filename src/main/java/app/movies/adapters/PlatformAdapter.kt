/*
 * Shows the user's streaming platforms as image cards in a RecyclerView. Each element of platforms
 * is cast to UserPlatform at bind time, and its icon is drawn through Glide. A check mark appears
 * only while isSelected is true, and a tap on the card goes to SearchClickHandler with kind 17.
 * The card views come from a FeedItemBinding, read through the private image, png and
 * relativeLayout properties at the end of the file.
 */
package app.movies.adapters

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.home.adapter.SearchClickHandler
import com.applovin.impl.N0_2
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.ottuserspecific.UserPlatform
import com.bumptech.glide.request.RequestOptions

class PlatformAdapter(
    val activity: FragmentActivity,
    val platforms: List<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val tag = "OttPlatformAdapter"

    override fun getItemCount(): Int {
        return platforms.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.platform_item2, parent, false)
        // Every row uses platform_item2, so there is a single view type and onBindViewHolder can
        // cast the holder without checking.
        return CardImageViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CardImageViewHolder
        val item = platforms[position] as UserPlatform
        Log.e(tag, "bindItem:" + item.iconUrl)
        Log.e(tag, "bindItem:" + item.platformName)
        // The options come from N0_2.logRequestOptions keyed by providerId, and Glide caches both
        // the source and the transformed images on disk.
        val options = N0_2.logRequestOptions("bindItem:", item.providerId, tag)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        val cardView = viewHolder.itemViewBinding
        // The logo is clipped to the view's outline so it follows the card's shape.
        cardView.image.clipToOutline = true

        // The unselected branch clears png so a recycled holder does not keep the check mark from
        // a previously selected platform.
        if (item.isSelected) {
            Glide
                .with(activity)
                .load(R.drawable.selected_check)
                .apply(options)
                .into(cardView.png)
        } else {
            Glide.with(activity).clear(cardView.png)
        }

        // The icon load uses the application context, so the request is not tied to the activity's
        // lifecycle. Any exception is printed, and the click handler below is still set.
        try {
            if (!activity.isFinishing) {
                Glide
                    .with(activity.applicationContext)
                    .load(item.iconUrl)
                    .apply(options)
                    .into(cardView.image);
            } else {
                Glide
                    .with(activity.applicationContext)
                    .load(item.iconUrl)
                    .apply(options)
                    .into(cardView.image)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Kind 17 takes the item first and the adapter second, while the movie and series adapters
        // pass the adapter first.
        val searchClickHandler = SearchClickHandler(17, item, this)
        cardView.relativeLayout.setOnClickListener(searchClickHandler)

    }
}

// CardImageViewHolder's binding (a FeedItemBinding of kind 8: the card, the logo and the check
// mark) read under the names the platform choice card uses.
private val app.feed2.FeedItemBinding.image: android.widget.ImageView get() = primary as android.widget.ImageView
/**
 * A secondary that is not an ImageView fails this cast when the row is bound.
 */
private val app.feed2.FeedItemBinding.png: android.widget.ImageView get() = secondary as android.widget.ImageView
private val app.feed2.FeedItemBinding.relativeLayout: View get() = owner as View
