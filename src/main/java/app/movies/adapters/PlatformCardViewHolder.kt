/*
 * Binds one poster card in a RecyclerView list, either a streaming platform or a platform genre,
 * using the owning PlatformListAdapter for its activity and log tag. Each bind clips the image to
 * its outline, hides the placeholder, starts a Glide poster load with full disk caching and gives
 * the card a fresh SearchClickHandler.
 */
package app.movies.adapters

import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SessionWorker
import app.home.adapter.SearchClickHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pellenex.freelivetv.movies.models.ott.Platform
import com.pellenex.freelivetv.movies.models.ott.PlatformGenre

class PlatformCardViewHolder(private val adapter: PlatformListAdapter, view: View): RecyclerView.ViewHolder(view) {
    /**
     * The binding is created once per holder and reused each time the holder is rebound to another
     * item.
     */
    private val binding  = SessionWorker.bind(view)
    fun bindPlatform(item: Platform){
        // Each field is logged on its own line at error level, so a null field shows up as "null"
        // in its own entry.
        Log.e(adapter.TAG, "bindItem:${item.seriesId}" )
        Log.e(adapter.TAG, "bindItem:${item.movieId}" )
        Log.e(adapter.TAG, "bindItem:${item.platformName}" )
        Log.e(adapter.TAG, "bindItem:${item.type}" )
        Log.e(adapter.TAG, "bindItem:${item.poster}" )
        Log.e(adapter.TAG, "bindItem:${item.title}" )
        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk,
        // so a recycled card reloads its poster without another download.
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

        binding.image.clipToOutline = true
        binding.placeholder.visibility = View.GONE
        try {
            // Glide rejects requests tied to a destroyed activity, so a finishing activity
            // switches to the application context, whose request is not bound to the activity's
            // lifecycle.
            if (adapter.activity.isFinishing) {
                Glide.with(adapter.activity.applicationContext)
                    .load(item.poster)
                    .apply(options)
                    .into(binding.image)
            } else {
                Glide.with(adapter.activity)
                    .load(item.poster)
                    .apply(options)
                    .into(binding.image)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }


        // A new listener replaces the previous item's one on each rebind; 11 is the code passed
        // for platform cards.
        binding.card.setOnClickListener(SearchClickHandler(11,item,adapter))

    }
    /**
     * Same loading steps as bindPlatform but without the field logging, and with code 12 passed to
     * the click handler.
     */
    fun bindGenre(item: PlatformGenre){
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

        binding.image.clipToOutline = true
        binding.placeholder.visibility = View.GONE
        try {
            if (adapter.activity.isFinishing) {
                Glide.with(adapter.activity.applicationContext)
                    .load(item.poster)
                    .apply(options)
                    .into(binding.image)
            } else {
                Glide.with(adapter.activity)
                    .load(item.poster)
                    .apply(options)
                    .into(binding.image)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }


        binding.card.setOnClickListener(SearchClickHandler(12,item,adapter))
    }
}
