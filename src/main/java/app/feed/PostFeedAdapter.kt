/*
 * Shows a section's posts as hashtag-platform rows and can expand or collapse everything past the
 * ninth post. hitPosts holds the full list and posts holds the shown one. Creating a holder also
 * registers this adapter in AppConfig.sectionAdapters under the first hit post's onHit text.
 */
package app.feed

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.bindable.SectionObservable
import app.podcast.AppConfig
import app.feed.databinding.ItemHashtagsPlatformBinding
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

class PostFeedAdapter :
    RecyclerView.Adapter<ItemHashtagsPlatformHolder>(), SectionObservable {
    var posts: ArrayList<FeedItem> = arrayListOf()
    var hitPosts = arrayListOf<FeedItem>()

    /** The shown posts, under the name the section card reads them by. */
    val items: List<Any> get() = posts

    /** Shows or hides the posts past the first nine (the section card's "Show More"). */
    fun setExpanded(expanded: Boolean) = toggleExtraItems(expanded)

    override fun getItemCount(): Int {
        return posts.size
    }


    override fun onBindViewHolder(holder: ItemHashtagsPlatformHolder, position: Int) {
        val post = posts[position]
        with(holder.binding)
        {
            item = post
            setAuthorHandler(this@PostFeedAdapter)

            this.position = holder.adapterPosition
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHashtagsPlatformHolder {
        try {
            // This runs on every holder creation and overwrites the same key. With no hitPosts,
            // the index error is swallowed and nothing is registered.
            AppConfig.sectionAdapters[hitPosts[0].onHit.toString()] = this
        } catch (e: Exception) {
        }
        return ItemHashtagsPlatformHolder(
            GeneralUtils.inflateBinding(parent, R.layout.item_hashtags_platform, parent, null, "inflate(...)") as ItemHashtagsPlatformBinding
        )
    }

    /**
     * Both lists need at least nine entries, or subList and addAll throw. With 14 hitPosts,
     * expanding inserts 5 posts at positions 9 to 13. Collapsing removes every post equal to one
     * of those 5.
     */
    fun toggleExtraItems(areVisible: Boolean) {
        val firstSectionItems = posts
        if (areVisible) {
            val secondSectionSubset = hitPosts.subList(9, hitPosts.size)
            firstSectionItems.addAll(9, secondSectionSubset)
            notifyItemRangeInserted(9, hitPosts.size - 9)

        } else {
            val secondSectionSubset = hitPosts.subList(9, hitPosts.size)
            firstSectionItems.removeAll(secondSectionSubset)
            notifyItemRangeRemoved(9, hitPosts.size - 9)
        }
    }

}
