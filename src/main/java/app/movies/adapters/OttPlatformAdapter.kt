/*
 * Fills a horizontal list with one logo card per platform. Each bind logs the item, loads its icon
 * through Glide into an outline-clipped image view, and makes the card clickable. The holder's
 * adapter, which onCreateViewHolder sets to this adapter, supplies the log tag and the activity.
 */
package app.movies.adapters

import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.applovin.impl.N0_2
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.ott.PlatformX
import app.home.adapter.SearchClickHandler
import app.binding.RelativeImageBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy

class OttPlatformAdapter(
    val activity: FragmentActivity,
    private val platforms: List<PlatformX>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val logTag = "OttPlatformAdapter"

    override fun getItemCount(): Int {
        return platforms.size
    }

    /**
     * The holder is always a PosterViewHolder, since onCreateViewHolder makes no other kind. The
     * icon url and name are logged at error level on every bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contentHolder = holder as PosterViewHolder
        val item = platforms[position]
        val parentAdapter = contentHolder.adapter
        val TAG = parentAdapter.logTag
        val activity = parentAdapter.activity
        Log.e(TAG, "bindItem:" + item.iconUrl)
        Log.e(TAG, "bindItem:" + item.platformName)
        // The request options come from N0_2.logRequestOptions with the provider id and tag, then
        // automatic disk caching is added.
        val options = N0_2.logRequestOptions("bindItem:",
            item.providerId,
            TAG).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        val binding = contentHolder.binding
        val imageView = binding.iconImage
        // Clips the drawn image to the view's outline.
        imageView.clipToOutline = true

        // Both branches load through the application context. A load error is printed, and the
        // click listener below is still set.
        try{
            if (activity.isFinishing) {
                Glide.with(activity.applicationContext)
                    .load(item.iconUrl).apply(options).into(imageView)
            } else {
                Glide.with(activity.applicationContext)
                    .load(item.iconUrl).apply(options).into(imageView)
            }
        }
        catch(e:Exception){
            e.printStackTrace()
        }

        // Each card's click hands its own platform item and this adapter to SearchClickHandler
        // with code 8.
        val clickListener = SearchClickHandler(8, item, parentAdapter)
        binding.container.setOnClickListener(clickListener)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            N0_2.inflate(parent, "parent", R.layout.set_ott_mov_ser_item_view, parent, false)
        return PosterViewHolder(this, view)
    }
}

// PosterViewHolder's binding read under the names the platform logo card uses.
private val RelativeImageBinding.iconImage get() = imageView
private val RelativeImageBinding.container get() = rootLayout
