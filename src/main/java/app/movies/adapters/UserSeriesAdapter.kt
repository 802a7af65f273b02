/*
 * Shows the user's personalised TV series as poster cards, along the same path as
 * UserMoviesAdapter. Rows are popular_movie layouts in a SeriesViewHolder. Glide loads the poster
 * into roundedImage, or the SD card drawable goes on ivBg when the URL is empty. A tap on bgCard
 * goes to SearchClickHandler kind 19 with the adapter and the series item.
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

class UserSeriesAdapter(
    val activity: FragmentActivity,
    val series: List<OttMovSeriesItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val tag = "UserOttPopSerAdap"
    /**
     * Holds the most recently inflated view, which each onCreateViewHolder call overwrites.
     * Reading it before the first call throws UninitializedPropertyAccessException.
     */
    lateinit var view: View

    override fun getItemCount(): Int {
        return series.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.popular_movie, parent, false)
        return SeriesViewHolder(this, view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as SeriesViewHolder
        val item = series.get(position)
        // The holder's adapter is this adapter, because onCreateViewHolder passes this, so tag and
        // activity here equal the fields.
        val adapter = viewHolder.adapter
        val tag = adapter.tag
        val activity = adapter.activity
        Log.e(tag, "bindItem:" + item.mediaId)
        Log.e(tag, "bindItem:" + item.poster)
        // Unlike the movie adapter, the options are built from the title rather than the poster
        // URL. Glide still caches both the source and the transformed images on disk.
        val options = N0_2.logRequestOptions("bindItem:", item.title, tag)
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
                    // With no poster URL the SD card drawable goes on ivBg and roundedImage is
                    // cleared.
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

        val searchClickHandler = SearchClickHandler(19, adapter, item)
        view1.bgCard.setOnClickListener(searchClickHandler)
    }
}
