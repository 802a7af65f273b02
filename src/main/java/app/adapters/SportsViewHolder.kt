/*
 * Binds one sports feed row: the publisher's display name, a horizontal list of that publisher's
 * posts through PostsAdapter tagged "Sports", and a channel click handled by
 * TabClickActionListener kind 7.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed2.FeedItemBinding
import app.text.toNameCase
import com.pellenex.freelivetv.movies.models.Posts
import com.pellenex.freelivetv.movies.models.SportsResponse

@Suppress("DEPRECATION")
class SportsViewHolder(val adapter: MixedPostsAdapter, view: View) :
    RecyclerView.ViewHolder(view) {

    val binding = FeedItemBinding.bindList(view)

    fun bindResponse(response: SportsResponse) {
        try {
            // A non-empty fullName is used first, otherwise the username in name case. A null
            // publisher or fullName makes !! throw, and the catch then falls back to the username,
            // which leaves the text null if publisher is null.
            if (response.publisher?.fullName!!.isNotEmpty()) {
                binding.name.text = response.publisher?.fullName.toString()
            } else {
                binding.name.text = response.publisher?.username!!.toNameCase()
            }
        } catch (ex: Exception) {
            binding.name.text = response.publisher?.username?.toNameCase()
        }

        binding.recycler.apply {
            // Disabled so the horizontal inner list does not take part in the outer feed's nested
            // scrolling.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(
                this@SportsViewHolder.adapter.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter =
                PostsAdapter(
                    this@SportsViewHolder.adapter.context,
                    response.posts as ArrayList<Posts>,
                    "Sports"
                )
        }

        binding.channelLayout.setOnClickListener(
            app.tabs.TabClickActionListener(
                response,
                7
            )
        )
    }


}
