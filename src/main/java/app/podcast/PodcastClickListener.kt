/*
 * Handles taps on podcast views, with the type fixed at construction choosing the behavior.
 * Toggling uses the same load-or-toggle path as the broadcast receiver. Opening the player screen
 * sends the playing post's feed position, interest and id from PodcastState.
 */
package app.podcast

import android.content.Context
import android.content.Intent
import android.view.View
import app.loaders.PodcastLoader
import app.concurrent.BackgroundExecutors
import com.calvetec.newsfeedsdk.activity.PodcastPlayerActivity

class PodcastClickListener(val view: View, val type: Int) : View.OnClickListener {
    // Type 0 toggles playback, any other type reopens the player screen
    override fun onClick(clickedView: View?) {
        when (type) {
            0 -> {
                val player = PodcastState.mediaPlayer
                val ctx: Context = view.context
                try {
                    // When the player is not ready, a PodcastLoader is queued instead, and any
                    // thrown exception is ignored.
                    if (!PlayerController.isReady()) BackgroundExecutors.execute(ctx, "podcasts", 2, null, PodcastLoader(ctx, 1))
                    else PlayerController.togglePlayback(ctx)
                } catch (e: Exception) {}
            }
            else -> {
                val intent = Intent(view.context, PodcastPlayerActivity::class.java)
                // NEW_TASK allows starting from a context that is not an activity, and CLEAR_TOP
                // brings an existing player screen forward.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("position", PodcastState.state.position)
                intent.putExtra("interest", PodcastState.state.interest)
                intent.putExtra("post_id", PodcastState.state.postId)
                // Marks that playback is already underway, so the screen is opening for the
                // current podcast.
                intent.putExtra("already_exists", true)
                // The timestamp action makes each intent differ from earlier ones, since intent
                // matching compares actions.
                intent.action = System.currentTimeMillis().toString()
                view.context.startActivity(intent)
            }
        }
    }
}
