package app.loaders

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import app.podcast.PlayerController
import app.podcast.PodcastState

/**
 * Prepares the podcast of PodcastState.state (its URL) in a new player and, once ready, plays it
 * and shows the notification. mode 1 is a play from the notification or a
 * feed card; every mode loads the same way.
 */
class PodcastLoader(private val context: Context, private val mode: Int) : Runnable {
    override fun run() {
        val state = PodcastState.state
        if (state.url.isEmpty()) {
            PodcastState.active = false
            return
        }
        PodcastState.mediaPlayer?.release()
        val player = MediaPlayer()
        player.setAudioAttributes(
            AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
        )
        PodcastState.mediaPlayer = player
        PodcastState.started = false
        try {
            player.setDataSource(state.url)
            player.setOnPreparedListener {
                PodcastState.started = true
                Handler(Looper.getMainLooper()).post {
                    PlayerController.setPlayWhenReady(true)
                    PlayerController.showNotification(context)
                    for (listener in PodcastState.listeners.values) listener.show()
                    PodcastState.active = false
                }
            }
            player.prepareAsync()
        } catch (e: Exception) {
            player.release()
            PodcastState.mediaPlayer = null
            PodcastState.active = false
        }
    }
}
