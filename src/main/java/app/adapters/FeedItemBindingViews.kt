package app.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed2.FeedItemBinding

// The publisher rows of the news and sports tabs (layouts feed_item and spoorts_item) are
// FeedItemBinding.bindList bindings: the row, the list of the publisher's posts and its name. The
// two holders read those views under these names.

fun FeedItemBinding.Companion.bind(view: View): FeedItemBinding = FeedItemBinding.bindList(view)

val FeedItemBinding.target: LinearLayout
    get() = owner as LinearLayout

val FeedItemBinding.channelLayout: LinearLayout
    get() = owner as LinearLayout

val FeedItemBinding.data: RecyclerView
    get() = primary as RecyclerView

val FeedItemBinding.recycler: RecyclerView
    get() = primary as RecyclerView

val FeedItemBinding.extra: TextView
    get() = secondary as TextView

val FeedItemBinding.name: TextView
    get() = secondary as TextView
