package app.feed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.feed.callbacks.FeedCache
import app.feed.callbacks.BindableInterest
import app.callbacks2.FeedDataCallback
import app.feed.databinding.CricketBannerBinding
import app.model.Interest
import com.calvetec.newsfeedsdk.apicalls.ImpressionApi

class CricketPostAdapter : RecyclerView.Adapter<CricketViewHolder>(), BindableInterest {
    var items: ArrayList<Interest> = arrayListOf()
    var dataSource: FeedDataCallback? = null

    /** Shows the page of the tapped interest (set by the feed view that owns the pager). */
    var tabSelector: ((Int) -> Unit)? = null

    fun selectTab(position: Int) {
        tabSelector?.invoke(position)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CricketViewHolder, position: Int) {
        items.toString()
        val interest = items[position]
        with(holder.b) {
            model = interest
            adapter = this@CricketPostAdapter
            this.position = position
            bind()
        }
        // Only a selected item whose keyId is "cricket" records an impression, and it does so on
        // every bind of that row.
        if (items[position].keyId == "cricket" && items[position].isSelected) {
            holder.itemView.context.also { trackCricketImpression(it, 0) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CricketViewHolder {
        return CricketViewHolder(CricketBannerBinding.inflate(parent))
    }

    /**
     * position counts attempts: 0 from bind, then 1 and 2 from CricketImpressionTask, which adds one.
     * Without an eventId the check repeats once 5 s later. The run queued after that returns at
     * once.
     */
    fun trackCricketImpression(context: Context, position: Int) {
        if (position > 1) return
        val eventId = FeedCache.eventId
        if (eventId.isNotEmpty()) {
            ImpressionApi().addCricketPostImpression(eventId)
        } else {
            val delay = 5000
            // Posting to the main looper runs the retry on the UI thread whichever thread called.
            Handler(Looper.getMainLooper()).postDelayed(
                /* runnable = */ CricketImpressionTask(this, context, position, 0),
                /* delayMillis = */ delay.toLong()
            )
        }
    }
}
