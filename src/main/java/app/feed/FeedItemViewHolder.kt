package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.feed.databinding.PostHeaderBinding

/** A row of PostsCategoryAdapter: its binding b, whose root is the item view. */
class FeedItemViewHolder(@JvmField val b: PostHeaderBinding) : RecyclerView.ViewHolder(b.root)
