/*
 * Fills one lifestyle row with a publisher label, a horizontal inner list of the row's posts shown
 * through PostsAdapter, and a click handler on the target view. The owning LifestyleAdapter
 * supplies the activity used by both the layout manager and the inner adapter.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.models.LifestyleResponse
import com.pellenex.freelivetv.movies.models.Posts
import app.feed2.FeedItemBinding
import util.StringUtils

class LifestyleViewHolder(private val adapter: LifestyleAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    private val binding = FeedItemBinding.bind(itemView)

    fun bindItem(item: LifestyleResponse) {
       try {
            // The full name is preferred. A blank name, or any exception while reading it,
            // switches to the formatted username. If publisher is null, the catch block throws
            // again and the exception reaches the caller's try in
            // LifestyleAdapter.onBindViewHolder.
            if (item.publisher!!.fullName.isNotEmpty()) {
                binding.extra.text = item.publisher!!.fullName
            } else {
                binding.extra.text = StringUtils.formatName(item.publisher!!.username)
            }

        }catch (e: Exception){
           binding.extra.text = StringUtils.formatName(item.publisher!!.username)
       }
        binding.data.isNestedScrollingEnabled = false
        // A new layout manager and PostsAdapter are created on every bind, so a recycled holder
        // rebuilds its inner list for the row it now shows.
        binding.data.layoutManager =
            LinearLayoutManager(adapter.context, LinearLayoutManager.HORIZONTAL, false)
        binding.data.adapter = PostsAdapter(adapter.context, item.posts as ArrayList<Posts>, "Lifestyle")

        binding.target.setOnClickListener(
            app.tabs.TabClickActionListener(item, 5)
        )
    }
}
