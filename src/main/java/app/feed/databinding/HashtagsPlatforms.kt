package app.feed.databinding

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.PostFeedAdapter
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

/**
 * The binding adapter of a podcast section card (ItemHashtagsCircleBindingImpl): its publishers or categories,
 * the first nine shown, all kept for the card's "Show More" (PostFeedAdapter.toggleExtraItems).
 */
internal fun Card.Companion.setHashtagsPlatforms(list: RecyclerView, items: List<FeedItem>?) {
    val adapter = PostFeedAdapter()
    adapter.hitPosts = ArrayList(items ?: emptyList())
    adapter.posts = ArrayList(adapter.hitPosts.take(9))
    list.layoutManager = LinearLayoutManager(list.context)
    list.adapter = adapter
}
