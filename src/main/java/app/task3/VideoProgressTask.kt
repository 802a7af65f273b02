package app.task3

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.podcast.PlayerController
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity.Binding
import media.TimeFormatter

/**
 * Keeps the news-feed video page's progress bar and time in step with its player, once a second
 * while its controls show.
 */
class VideoProgressTask(@JvmField val target: Any?) : Runnable {

    override fun run() {
        val activity = target as NewsFeedPageActivity
        // Any exception, including a null from the !! accesses, ends the update quietly.
        // The runnable is then not posted again.
        try {
            val duration = activity.c!!.duration
            val currentPosition = activity.c!!.currentPosition
            val binding: Binding = activity.y_3!!
            // Computed in Double so that 30,000 ms of 120,000 ms gives 25 rather than 0.
            binding.progressBar.progress = (currentPosition * 1.0 / duration * 100).toInt()
            if (duration <= 0L) {
                activity.y_3!!.timeText.text = ""
            } else {
                val timeText: TextView = activity.y_3!!.timeText
                val mediaPlayer: MediaPlayer? = PlayerController.mediaPlayer
                timeText.text = TimeFormatter.format(currentPosition) + "/" + TimeFormatter.format(duration)
            }
            // Reposting itself every 1000 ms keeps the progress ticking. Once the controls
            // view is hidden, the loop stops.
            if (activity.y_3!!.controlsView.visibility == View.VISIBLE) {
                val mainLooper = Looper.getMainLooper()
                Handler(mainLooper).postDelayed(this, 1000L)
            }
        } catch (e: Exception) {
            // errors while updating the progress are ignored
        }
    }
}
