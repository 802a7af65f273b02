/*
 * Connects a YouTube player to a feed row. When the player is ready, it is published through the
 * shared holder, the video is cued and tap handlers are attached; playback seconds are kept in
 * timeHolder. On each state change the player is made to follow the global FeedCache.isPlaying
 * flag, and the end of the video is reported to the tracker with the last recorded second.
 */
package app.feed

import androidx.appcompat.widget.AppCompatImageView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import androidx.constraintlayout.widget.ConstraintLayout
import app.feed.callbacks.FeedCache
import com.google.android.exoplayer2.ui.StyledPlayerView
import kotlin.jvm.internal.Ref

class YouTubePlayerListener(
    private val playerHolder: Ref.ObjectRef<YouTubePlayer?>,
    private val videoId: String,
    private val playerView: StyledPlayerView,
    private val thumbnailView: AppCompatImageView,
    private val tracker: FeedClickHandler,
    private val trackerId: Int,
    private val timeHolder: Ref.LongRef
) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        playerHolder.element = youTubePlayer
        // cueVideo prepares the video at 0 without starting it; playback begins only through a
        // later play or load call.
        youTubePlayer.cueVideo(videoId, 0F)
        (playerView.parent as ConstraintLayout).setOnClickListener(
            PlayerControlsClickListener(
                thumbnailView,
                playerView,
                1
            )
        )
        thumbnailView.setOnClickListener(
            ItemClickListener(7, youTubePlayer, thumbnailView)
        )
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, seconds: Float) {
        // Fractions are dropped, so 12.9 seconds is stored as 12.
        timeHolder.element = seconds.toLong()
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        if (state == PlayerConstants.PlayerState.ENDED) {
            tracker.onVideoEnded(trackerId, timeHolder.element)
            youTubePlayer.pause()
        }
        // Every non-ENDED state is pushed to match the global flag. For example, a PLAYING event
        // while FeedCache.isPlaying is false pauses the player. An ENDED state falls to the else
        // branch and is paused a second time.
        if (state != PlayerConstants.PlayerState.ENDED && FeedCache.isPlaying) {
            youTubePlayer.play()
        } else {
            youTubePlayer.pause()
        }
        super.onStateChange(youTubePlayer, state)
    }
}
