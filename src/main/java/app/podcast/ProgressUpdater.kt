/*
 * Pushes playback progress to every registered listener as a whole percentage plus a formatted
 * position, rescheduling itself each second on the main looper while the player is ready.
 */
package app.podcast

import android.os.Handler
import android.os.Looper

class ProgressUpdater : Runnable {
    override fun run() {
        try {
            val dur = PodcastState.mediaPlayer!!.duration.toLong()
            val pos = PodcastState.mediaPlayer!!.currentPosition.toLong()
            // For example, position 30000 of duration 120000 gives 25.0, passed on as 25.
            val perc = pos * 1.0 / dur * 100
            for (listener in PodcastState.listeners.values) {
                val mp = PodcastState.mediaPlayer
                listener.onStatus(perc.toInt(), PlayerController.formatPosition(pos))
            }
            val mp = PodcastState.mediaPlayer
            // Reschedules itself every second while playback continues
            if (PlayerController.isReady()) {
                Handler(Looper.getMainLooper()).postDelayed(this, 1000L)
            }
        } catch (e: Exception) {}
    }
}
