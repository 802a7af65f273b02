package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.feed.databinding.CricketBannerBinding

/** A row of the feed's interest strip (CricketPostAdapter): its binding is `b`. */
class CricketViewHolder(val b: CricketBannerBinding) : RecyclerView.ViewHolder(b.root)
