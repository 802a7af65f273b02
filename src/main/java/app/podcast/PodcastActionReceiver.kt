/*
 * Routes podcast control broadcasts to PlayerController by comparing the intent action with names
 * built from AppState.actionPrefix. Backward and forward seek and dismiss call straight through.
 * Play either starts a load on the background executor or toggles playback, then always posts
 * DelayedAction to the main looper one second later.
 */
package app.podcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.actions.DelayedAction
import app.feed.callbacks.AppState
import app.loaders.PodcastLoader
import app.concurrent.BackgroundExecutors

class PodcastActionReceiver : BroadcastReceiver() {
    override fun onReceive(ctx: Context, input: Intent) {
        if (input.action == AppState.actionPrefix + "PodcastBackward") {
            val mp = PodcastState.mediaPlayer
            PlayerController.seek(false)
        } else if (input.action == AppState.actionPrefix + "PodcastForward") {
            val mp = PodcastState.mediaPlayer
            PlayerController.seek(true)
        } else if (input.action == AppState.actionPrefix + "PodcastPlay") {
            // The active flag is set before loading begins, so a repeated play broadcast during
            // that time skips the load or toggle and only schedules the delayed action.
            if (!PodcastState.active) {
                PodcastState.active = true
                try {
                    // A player that is not ready is loaded on the "podcasts" executor instead of
                    // toggled; exceptions from either path are swallowed.
                    if (!PlayerController.isReady()) BackgroundExecutors.execute(ctx, "podcasts", 2, null, PodcastLoader(ctx, 1))
                    else PlayerController.togglePlayback(ctx)
                } catch (e: Exception) {}
            }
            Handler(Looper.getMainLooper()).postDelayed(DelayedAction(3), 1000L)
        } else if (input.action == AppState.actionPrefix + "PodcastDismiss") {
            val mp = PodcastState.mediaPlayer
            PlayerController.dismiss(ctx)
        } else if (input.action == "PodcastPause") {
            val mp = PodcastState.mediaPlayer
            PlayerController.togglePlayback(ctx)
        }
    }
}
