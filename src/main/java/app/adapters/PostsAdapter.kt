/*
 * RecyclerView adapter showing one post card per Posts entry. Each bind sets the caption, the
 * formatted date and a Glide thumbnail. The card's click goes to ItemClickListener kind 2 with the
 * post and this adapter, whose source string names the analytics screen.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.ToastUtils
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.Posts
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

class PostsAdapter(
    val context: Activity, val posts: ArrayList<Posts>,
    val source: String?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return posts.size
    }

    /**
     * Assumes onCreateViewHolder made the holder, so the cast holds and the holder's adapter is
     * this one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val postHolder = holder as PostCardViewHolder
        val post = posts[position]
        val adapter = postHolder.adapter
        val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        val binding = postHolder.binding
        binding.captionText.text = post.postContent.caption.toString()
        val date = ToastUtils.formatDate(post.postDate)
        binding.dateText.text = date
        try {
            // While the activity is finishing, the load is bound to the application context
            // instead of the activity. Exceptions from starting it are dropped, and the card keeps
            // its caption and date.
            if (adapter.context.isFinishing) {
                Glide.with(adapter.context.applicationContext).load(post.postContent.thumbnail)
                    .apply(requestOptions).into(binding.thumbnail)
            } else {
                Glide.with(adapter.context).load(post.postContent.thumbnail)
                    .apply(requestOptions).into(binding.thumbnail)
            }
        } catch (e: Exception) {
        }
        binding.container.setOnClickListener(ItemClickListener(2, post, adapter))
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return PostCardViewHolder(
            this,
            LayoutInflater.from(parent.context).inflate(R.layout.item_post_news, parent, false)
        )
    }

    /** The analytics screen of this list's clicks (ItemClickListener kind 2). */
    val sourceStr: String
        get() = source ?: ""

    companion object {
        /** [dp] in pixels on [context]'s screen. */
        @JvmStatic
        fun dpToPx(context: android.content.Context, dp: Int): Float =
            dp * context.resources.displayMetrics.density
    }
}
