/*
 * Shows the user's personalised movies as poster cards. onCreateViewHolder inflates popular_movie
 * into a MovieViewHolder that keeps this adapter. onBindViewHolder reads the adapter, tag and
 * activity back from that holder. It then loads the poster through Glide into roundedImage, or
 * shows the SD card drawable when there is no poster URL. Finally it wires a tap on bgCard to
 * SearchClickHandler kind 18 with the adapter and the movie.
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
import app.utils.ImageViewUtils
import com.applovin.impl.N0_2
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.ottuserspecific.OttMovSeriesItem
import com.bumptech.glide.request.RequestOptions

class UserMoviesAdapter(
    val activity: FragmentActivity,
    val movies: List<OttMovSeriesItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val tag = "OttPopularMoviesAdapter"
    /**
     * Holds the most recently inflated view, which each onCreateViewHolder call overwrites.
     * Reading it before the first call throws UninitializedPropertyAccessException.
     */
    lateinit var view: View

    override fun getItemCount(): Int {
        return movies.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.popular_movie, parent, false)
        return MovieViewHolder(this, view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as MovieViewHolder
        val item = movies.get(position)
        // The holder's adapter is this adapter, because onCreateViewHolder passes this, so tag and
        // activity here equal the fields.
        val adapter = viewHolder.adapter
        val tag = adapter.tag
        val activity = adapter.activity
        Log.e(tag, "bindItem:" + item.mediaId)
        Log.e(tag, "bindItem:" + item.poster)
        Log.e(tag, "bindItem:" + item.title)
        // The options are built from the poster URL, and Glide caches both the source and the
        // transformed images on disk.
        val options = N0_2.logRequestOptions("bindItem:", item.poster, tag)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        val view1 = viewHolder.binding
        view1.roundedImage.clipToOutline = true

        try {
            // While the activity is finishing, nothing is loaded or cleared, so the holder keeps
            // whatever it showed before.
            if (!activity.isFinishing) {
                if (item.poster.isNotEmpty()) {
                    Glide
                        .with(activity.applicationContext)
                        .load(item.poster)
                        .apply(options)
                        .into(view1.roundedImage);
                } else {
                    // An empty poster sets the SD card drawable on ivBg and clears roundedImage.
                    Glide.with(activity.applicationContext).clear(view1.roundedImage)
                    // Nulling the drawable after clear ensures no poster from a recycled row stays
                    // on screen.
                    view1.roundedImage.setImageDrawable(null)
                    ImageViewUtils.setSDcardDrawable(view1.ivBg);
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val searchClickHandler = SearchClickHandler(18, adapter, item)
        view1.bgCard.setOnClickListener(searchClickHandler)
    }
}
