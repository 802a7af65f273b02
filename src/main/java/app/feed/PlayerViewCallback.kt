package app.feed

import app.feed.callbacks.FeedCache
import app.feed.video.PostVideoLoader
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView

/** Plays a feed card's video, once its address came, in the card's player view. */
class PlayerViewCallback(private val playerView: StyledPlayerView) : PostVideoLoader.Callback {
    override fun onVideoLoaded(url: String?) {
        if (url.isNullOrEmpty()) return
        val player = playerView.player as? ExoPlayer ?: ExoPlayer.Builder(playerView.context).build()
        player.setMediaItem(MediaItem.fromUri(url))
        player.volume = if (FeedCache.muted) 0f else 1f
        playerView.player = player
        player.prepare()
        // The card's playback callback starts the player, or holds it paused, as the feed plays or not.
        PlayerVisibilityCallback(playerView).let { if (FeedCache.isPlaying) it.onSuccess() else it.onFailure() }
    }
}
