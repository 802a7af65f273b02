package app.home

import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo

/**
 * The news-feed page's YouTube player listener: the branches of ActivityPlayerListener for the
 * feed SDK's NewsFeedPageActivity (type 14 and above), moved here verbatim so that the app's
 * player screens do not wait for the SDK's page.
 */
class ActivityPlayerListenerFeedParts(val activity: NewsFeedPageActivity, val type: Int) :
    AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        when (type) {
            else -> {
                val newsFeedPageActivity = activity as NewsFeedPageActivity
                newsFeedPageActivity.l = youTubePlayer
                val lifecycle = newsFeedPageActivity.lifecycle
                // k!! throws NullPointerException if k is null when the player becomes ready. l is
                // assigned first, so the activity holds the player even in that case.
                youTubePlayer.loadOrCueVideo(lifecycle, newsFeedPageActivity.k!!, newsFeedPageActivity.g)
            }
        }
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        when (type) {
            14 -> {
                val newsFeedPageActivity = activity as NewsFeedPageActivity
                newsFeedPageActivity.G = duration.toInt()

            }
        }
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, currentSecond: Float) {
        when (type) {
            else -> {
                val newsFeedPageActivity = activity as NewsFeedPageActivity
                // Every type above 13 lands here, and so do negative types. The value is
                // truncated, so 59.99 becomes 59.
                newsFeedPageActivity.H = currentSecond.toInt()
            }
        }
    }
}
