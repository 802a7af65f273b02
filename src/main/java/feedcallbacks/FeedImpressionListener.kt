package feedcallbacks

import com.calvetec.newsfeedsdk.model.feeds.Card

/**
 * Records what a feed showed: a card on screen (duration and position null) or how long its video
 * played (seconds) and where.
 */
interface FeedImpressionListener {
    fun onPlayerProgress(card: Card, duration: Int?, position: Int?)
}
