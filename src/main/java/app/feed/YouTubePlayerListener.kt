package app.feed

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.feed.callbacks.FeedCache
import com.google.android.exoplayer2.ui.StyledPlayerView
import kotlin.jvm.internal.Ref

/**
 * playerHolder and timeHolder are shared Refs, so the caller sees the ready player and the last
 * playback time.
 */
class YouTubePlayerListener(
    private val playerHolder: Ref.ObjectRef<t7.f?>,
    private val videoId: String,
    private val playerView: StyledPlayerView,
    private val thumbnailView: AppCompatImageView,
    private val tracker: FeedClickHandler,
    private val trackerId: Int,
    private val timeHolder: Ref.LongRef
) : u7.a_2() {
    override fun g(youTubePlayer: t7.f) {
        // The player is published first, so other click handlers can reach it once it is ready.
        playerHolder.element = youTubePlayer
        val player = youTubePlayer as x7.h_2
        player.d.post(x7.e(player, videoId, 0F, 1))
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

    override fun h(youTubePlayer: t7.f, seconds: Float) {
        // The position is truncated to whole seconds, so 12.9 is stored as 12.
        timeHolder.element = seconds.toLong()
    }

    override fun a(youTubePlayer: t7.f, state: t7.d_2) {
        if (state == t7.d_2.ENDED) {
            // The last recorded position is reported before any further commands are posted.
            tracker.onVideoEnded(trackerId, timeHolder.element)
            val player = youTubePlayer as x7.h_2
            player.d.post(x7.f(player, 3))
        }
        // This check runs on every state change, including ENDED, so an ended video gets two
        // posts.
        if (FeedCache.isPlaying) {
            val player = youTubePlayer as x7.h_2
            player.d.post(x7.f(player, 2))
        } else {
            val player = youTubePlayer as x7.h_2
            player.d.post(x7.f(player, 4))
        }
        // The base handler runs last, after this class's own posts.
        super.a(youTubePlayer, state)
    }
}
