/*
 * Shows a list of RelatedStream entries, one row each with the game name, the post caption and a
 * poster image, and routes a row tap to ItemClickListener with code 15. items accepts any element
 * type, and each element is cast to RelatedStream only at bind time, so any other type there fails
 * with ClassCastException. Holders are RelatedMoviesViewHolder instances that keep a reference
 * back to this adapter, whose activity and tag are read through viewHolder.adapter.
 */
package app.adapters

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pellenex.freelivetv.movies.models.game.gameDetails.RelatedStream

class RelatedStreamsAdapter(val activity: AppCompatActivity, val items: ArrayList<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val tag = "RelatedMoviesAdapter"
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {

        val view: View = com.applovin.impl.N0_2.inflate(parent, "parent", 2131558675, parent, false)
        return RelatedMoviesViewHolder(this, view)
    }

    override fun getItemCount() : Int {

        return items.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever creates RelatedMoviesViewHolder.
        val viewHolder = holder as RelatedMoviesViewHolder
        val stream = items[position] as RelatedStream
        val adapter = viewHolder.adapter
        // The helper is given the stream ID and the adapter tag along with the label, and the
        // RequestOptions it returns are set to cache everything on disk.
        val options = com.applovin.impl.N0_2.logRequestOptions("bindItem:", stream.streamId, adapter.tag).diskCacheStrategy(DiskCacheStrategy.ALL)
        val binding = viewHolder.binding
        (binding.f as TextView).text = stream.gameName
        val caption = stream.postContent.caption
        (binding.d as TextView).text = caption
        val poster = binding.g as ImageView
        // clipToOutline makes the poster follow its background's outline, such as rounded corners.
        poster.clipToOutline = true
        try {
            // Once the activity is finishing, the load is tied to the application context instead
            // of the activity's lifecycle.
            if (adapter.activity.isFinishing) {
                Glide.with(adapter.activity.applicationContext).load(stream.streamPosterLink).apply(options).into(poster)
            } else {
                Glide.with(adapter.activity).load(stream.streamPosterLink).apply(options).into(poster)
            }
        } catch (e: Exception) {
            // Image loading failures are ignored
        }
        (binding.c as LinearLayout).setOnClickListener(ItemClickListener(15, stream, adapter))
    }
}
