package app.feed

import android.content.Context

/**
 * The interest strip's delayed retry of its cricket impression (moved here from FeedRunnable's
 * code 0, so that the feed's cards need none of the strip).
 */
class CricketImpressionTask(private val target: Any, private val arg: Any, private val index: Int, private val code: Int) : Runnable {
    override fun run() {
                val adapter = target as CricketPostAdapter
                val context = arg as Context
                // index is passed on plus one. A first retry posted with 0 calls back with 1, the
                // next with 2, where trackCricketImpression stops.
                adapter.trackCricketImpression(context, index + 1) }
}
