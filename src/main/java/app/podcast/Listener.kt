/*
 * Builds a fresh ExoPlayer and StyledPlayerView each time PostVideoLoader hands back a video
 * address, and swaps them into the reel row's player container. kind picks the cast of target, so
 * a target of the other holder type throws ClassCastException.
 */
package app.podcast

import android.view.ViewGroup
import app.feed.ReelViewHolder
import app.feed.ShortReelViewHolder
import app.feed.callbacks.FeedCache
import app.feed.video.PostVideoLoader
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * Plays a reel's video, once its address came, in a new player view inside the reel row's
 * container: target is a ReelViewHolder (kind 2) or a ShortReelViewHolder (kind 1).
 */
class Listener(private val target: Any, private val kind: Int) : PostVideoLoader.Callback {
    override fun onVideoLoaded(url: String?) {
        // A null or empty address leaves the container and any player already in it untouched.
        if (url.isNullOrEmpty()) return
        val views = if (kind == 2) (target as ReelViewHolder).b else (target as ShortReelViewHolder).b
        val container = views.playerContainer
        val playerView = StyledPlayerView(container.context)
        val player = ExoPlayer.Builder(container.context).build()
        player.setMediaItem(MediaItem.fromUri(url))
        // Volume follows FeedCache.muted only at creation; later mute changes are not seen here.
        player.volume = if (FeedCache.muted) 0f else 1f
        playerView.player = player
        // Players of the views already in the container are released before removeAllViews, since
        // removing a view does not release its player.
        for (i in 0 until container.childCount) (container.getChildAt(i) as? StyledPlayerView)?.player?.release()
        container.removeAllViews()
        container.addView(playerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.visibility = android.view.View.VISIBLE
        player.prepare()
        player.playWhenReady = true
    }
}
