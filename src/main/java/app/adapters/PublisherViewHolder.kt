package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pellenex.freelivetv.movies.databinding.LinearChip16Binding
import com.pellenex.freelivetv.movies.models.Publisher

/**
 * Fills a publisher chip with the full name and a Glide-loaded profile picture. On a tap it builds
 * an ItemClickListener from the publisher and the adapter and calls its onClick directly.
 */
class PublisherViewHolder(private val adapter:PublisherAdapter,view: View):RecyclerView.ViewHolder(view) {
    private val binding = LinearChip16Binding.bind(view)
    fun bind(publisher: Publisher){
        val activity = adapter.context
        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
        binding.genreName.text = publisher.fullName
        try {
            // A finishing activity loads through the application context. Load errors are printed,
            // and the name set above still shows.
            if(activity.isFinishing)  {
                Glide.with(activity.applicationContext).load(publisher.profilePicUrl).apply(requestOptions).into(binding.profilePic)
            }
            else {
                Glide.with(adapter.context).load(publisher.profilePicUrl).apply(requestOptions).into(binding.profilePic)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        itemView.setOnClickListener {
            // A new listener is made on each tap, so it carries the publisher last bound to this
            // holder.
            ItemClickListener(12, publisher, adapter).onClick(it)

        }
    }
}
