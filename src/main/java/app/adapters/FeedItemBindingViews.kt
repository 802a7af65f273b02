package app.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed2.FeedItemBinding

// The publisher rows of the news and sports tabs (layouts feed_item and spoorts_item) are
// FeedItemBinding.bindList bindings: the row, the list of the publisher's posts and its name. The
// two holders read those views under these names.

fun FeedItemBinding.Companion.bind(view: View): PublisherRowViews = PublisherRowViews(FeedItemBinding.bindList(view))

/** bindList's views typed as the publisher row has them (FeedItemBinding itself holds them untyped). */
class PublisherRowViews(val binding: FeedItemBinding) {
    val target: LinearLayout
        get() = binding.owner as LinearLayout

    val data: RecyclerView
        get() = binding.primary as RecyclerView

    val extra: TextView
        get() = binding.secondary as TextView
}

val FeedItemBinding.channelLayout: LinearLayout
    get() = owner as LinearLayout

val FeedItemBinding.recycler: RecyclerView
    get() = primary as RecyclerView

val FeedItemBinding.name: TextView
    get() = secondary as TextView
