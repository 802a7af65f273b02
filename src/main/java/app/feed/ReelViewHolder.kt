package app.feed

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.R

/** The views of a reel row: the container its player goes in, and the row's position. */
class ReelViews(@JvmField val root: View) {
    @JvmField
    val playerContainer: RelativeLayout = root.findViewById(R.id.playerContainer)

    @JvmField
    var currentPosition: Int? = null
}

/** A reel row of the reels list; FeedRunnable code 1 loads and plays its video. */
class ReelViewHolder(@JvmField val b: ReelViews) : RecyclerView.ViewHolder(b.root)

/** A short reel row; FeedRunnable code 2 loads and plays its video. */
class ShortReelViewHolder(@JvmField val b: ReelViews) : RecyclerView.ViewHolder(b.root)
