package app.podcast

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.feed.callbacks.AppState
import com.calvetec.newsfeedsdk.R
import java.util.Locale

/**
 * Plays the podcast of PodcastState.mediaPlayer for the whole app: the player page, the mini
 * player of the feed screens (each registered in PodcastState.listeners) and the notification
 * with its Backward, Play/Pause, Forward and Dismiss actions all go through here.
 */
object PlayerController {

    private const val SEEK_MS = 10_000

    @JvmStatic
    val mediaPlayer: MediaPlayer? get() = PodcastState.mediaPlayer

    @JvmStatic
    val isPlaying: Boolean
        get() = try {
            PodcastState.mediaPlayer?.isPlaying == true
        } catch (e: IllegalStateException) {
            false
        }

    /** A podcast is prepared and can be played or paused. */
    @JvmStatic
    fun isReady(): Boolean = PodcastState.mediaPlayer != null && PodcastState.started

    @JvmStatic
    fun setPlayWhenReady(play: Boolean) {
        val player = PodcastState.mediaPlayer ?: return
        if (!isReady()) return
        if (play && !player.isPlaying) {
            player.start()
            Handler(Looper.getMainLooper()).post(PodcastState.actionReceiver)
            for (listener in PodcastState.listeners.values) listener.showPlay()
        } else if (!play && player.isPlaying) {
            player.pause()
            for (listener in PodcastState.listeners.values) listener.showPause()
        }
    }

    @JvmStatic
    fun togglePlayback(context: Context) {
        setPlayWhenReady(!isPlaying)
        updateNotification(context)
    }

    @JvmStatic
    fun pause(context: Context) {
        setPlayWhenReady(false)
        updateNotification(context)
    }

    /** Skips ten seconds forward or back, within the podcast. */
    @JvmStatic
    fun seek(forward: Boolean) {
        val player = PodcastState.mediaPlayer ?: return
        if (!isReady()) return
        val target = player.currentPosition + if (forward) SEEK_MS else -SEEK_MS
        player.seekTo(target.coerceIn(0, player.duration))
    }

    /** Ends playback and releases the player; the mini players and the notification go away. */
    @JvmStatic
    fun stop(context: Context) {
        PodcastState.mediaPlayer?.let {
            try {
                it.stop()
            } catch (e: IllegalStateException) {
            }
            it.release()
        }
        PodcastState.mediaPlayer = null
        PodcastState.started = false
        PodcastState.active = false
        for (listener in PodcastState.listeners.values) listener.hide()
        NotificationManagerCompat.from(context).cancel(PodcastState.notificationId)
    }

    @JvmStatic
    fun dismiss(context: Context) = stop(context)

    /** At the end the podcast rewinds and shows as paused. */
    @JvmStatic
    fun onPlaybackComplete(context: Context) {
        PodcastState.mediaPlayer?.seekTo(0)
        for (listener in PodcastState.listeners.values) listener.showPause()
        updateNotification(context)
    }

    /** "m:ss", or "h:mm:ss" from an hour on. */
    @JvmStatic
    fun formatTime(millis: Long): String {
        val total = (millis / 1000).coerceAtLeast(0)
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val seconds = total % 60
        return if (hours > 0) {
            String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.ROOT, "%02d:%02d", minutes, seconds)
        }
    }

    /** The position against the podcast's length, "01:05/30:00". */
    @JvmStatic
    fun formatPosition(position: Long): String {
        val duration = PodcastState.mediaPlayer?.duration?.toLong() ?: 0L
        return formatTime(position) + "/" + formatTime(duration)
    }

    /**
     * Binds the mini player that a screen's layout holds (the podcast_bar views) and registers it
     * under tag, so it follows the playback; it shows at once when a podcast is loaded.
     */
    @JvmStatic
    fun attach(root: View, tag: String) {
        val bar = root.findViewById<LinearLayout>(R.id.podcast_bar) ?: return
        val holder = NotificationViewHolder(
            bar,
            root.findViewById<TextView>(R.id.podcast_bar_title),
            root.findViewById<TextView>(R.id.podcast_bar_subtitle),
            root.findViewById<ImageView>(R.id.podcast_bar_art),
            root.findViewById<ImageView>(R.id.podcast_bar_play)
        )
        holder.playPauseButton.setOnClickListener { togglePlayback(it.context) }
        PodcastState.listeners[tag] = holder
        if (isReady()) {
            holder.show()
            if (!isPlaying) holder.showPause()
        } else {
            holder.hide()
        }
    }

    @JvmStatic
    fun showNotification(context: Context) = updateNotification(context)

    /** Shows or refreshes the playback notification with the current podcast and state. */
    @JvmStatic
    fun updateNotification(context: Context) {
        if (!isReady()) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                NotificationChannel(PodcastState.channelId, "Podcasts", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val state = PodcastState.state
        val playing = isPlaying
        val builder = NotificationCompat.Builder(context, PodcastState.channelId)
            .setSmallIcon(R.drawable.podcast_play_icon)
            .setContentTitle(state.title)
            .setContentText(state.publisherName)
            .setLargeIcon(state.imageBitmap)
            .setOnlyAlertOnce(true)
            .setOngoing(playing)
            .addAction(R.drawable.ic_podcast_backward, "Backward", action(context, AppState.actionPrefix + "PodcastBackward"))
            .addAction(
                if (playing) R.drawable.podcast_pause_icon else R.drawable.podcast_play_icon,
                if (playing) "Pause" else "Play",
                action(context, if (playing) "PodcastPause" else AppState.actionPrefix + "PodcastPlay")
            )
            .addAction(R.drawable.ic_podcast_forward, "Forward", action(context, AppState.actionPrefix + "PodcastForward"))
            .setDeleteIntent(action(context, AppState.actionPrefix + "PodcastDismiss"))
        manager.notify(PodcastState.notificationId, builder.build())
    }

    private fun action(context: Context, name: String): PendingIntent {
        val intent = Intent(context, PodcastActionReceiver::class.java).setAction(name)
        return PendingIntent.getBroadcast(context, name.hashCode(), intent, PodcastState.pendingIntentFlags)
    }
}
