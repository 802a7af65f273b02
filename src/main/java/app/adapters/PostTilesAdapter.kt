/*
 * A RecyclerView adapter that shows Posts as tiles. onCreateViewHolder wraps each inflated tile in
 * a PostTileViewHolder tied to this adapter. onBindViewHolder sets the caption and publisher name,
 * loads the thumbnail through Glide with disk caching of all variants, and attaches an
 * ItemClickListener that carries the adapter and the post.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.models.Posts
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Every entry of posts must be a Posts and every holder a PostTileViewHolder, or the casts in
 * onBindViewHolder throw ClassCastException.
 */
class PostTilesAdapter(val context: Activity, val posts: ArrayList<Any>, var sectionName: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    override fun getItemCount(): Int {
        return posts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getting the view
        val itemView = holder as PostTileViewHolder
        val post = posts[position] as Posts
        val reqOpt = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        val binding = itemView.binding
        val adapter = itemView.adapter


        // set the video info
        binding.tvTitle.text = post.postContent.caption
        // An empty publisher name hides the label with GONE so it takes no space, and clears the
        // text so a recycled tile shows no stale name.
        if (post.publisherName.length > 0) {
            binding.tvCategory.visibility = View.VISIBLE
            binding.tvCategory.text = post.publisherName
        } else {
            binding.tvCategory.visibility = View.GONE
            binding.tvCategory.text = ""
        }


        // load image
        try {
            // While the activity is finishing, the request is bound to the application context
            // rather than the activity. Any exception is swallowed, which leaves the image view
            // unchanged.
            val destroyed = adapter.context.isFinishing

            if (destroyed) {
                Glide.with(adapter.context.applicationContext)
                        .load(post.postContent.thumbnail)
                        .apply(reqOpt)
                        .into(binding.imgVideo)
            } else {
                Glide.with(adapter.context)
                        .load(post.postContent.thumbnail)
                        .apply(reqOpt)
                        .into(binding.imgVideo)
            }

        } catch (e: Exception) {
        }


        val itemClickListenerForAdapter = ItemClickListener(adapter, post)
        binding.cvMain.setOnClickListener(itemClickListenerForAdapter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the tile itself.
        val view = LayoutInflater.from(parent.context).inflate(2131558762, parent, false)
        // Passing this lets onBindViewHolder reach the activity through the holder's adapter.
        return PostTileViewHolder(this, view)
    }

}
