/*
 * Binds one news response into a feed_item row: the publisher label, a horizontal list of its
 * posts through PostsAdapter, and a click handler on the target view.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.feed2.FeedItemBinding
import app.text.StringUtils2
import com.pellenex.freelivetv.movies.models.NewsResponse
import com.pellenex.freelivetv.movies.models.Posts

class NewsViewHolder(val adapter: NewsAdapter, val view: View) : RecyclerView.ViewHolder(view) {

    val binding = FeedItemBinding.bind(view)

    @SuppressLint("SetTextI18n")
    fun bind(response: NewsResponse) {

        val binding = binding

        try {
            // Uses fullName when it is non-empty, and otherwise the username formatted by
            // StringUtils2. A null fullName throws on !!, and the catch falls back to the same
            // formatted username.
            if (response?.publisher?.fullName!!.length > 0) {
                binding.extra.text = response?.publisher?.fullName
            } else {
                binding.extra.text = StringUtils2.formatName(response?.publisher?.username!!)
            }
        } catch (e: Exception) {

            binding.extra.text = StringUtils2.formatName(response?.publisher?.username!!)
        }
        // Turns off nested scrolling so the inner horizontal list does not take part in the outer
        // feed's nested scrolling.
        binding.data.isNestedScrollingEnabled = false
        binding.data.apply {
            layoutManager =
                LinearLayoutManager(this@NewsViewHolder.adapter.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = PostsAdapter(this@NewsViewHolder.adapter.context, response.posts as ArrayList<Posts>, "News")
        }

        binding.target.setOnClickListener(app.tabs.TabClickActionListener(response, 6))
    }


}
