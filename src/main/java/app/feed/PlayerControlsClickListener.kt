package app.feed

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.feed.callbacks.FeedCache
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * Modes 0 and 1 toggle the mute icon. Any other mode hands the click to Card.togglePlayerControls.
 */
class PlayerControlsClickListener(
    val icon: AppCompatImageView,
    val playerView: StyledPlayerView,
    val mode: Int
) : View.OnClickListener {

    private val handler = Handler(Looper.getMainLooper())
    private var pendingClick: Runnable? = null

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                if (icon.visibility == View.GONE) {
                    icon.visibility = View.VISIBLE
                    // The drawable follows FeedCache.isMuted at the moment the icon is shown.
                    if (FeedCache.isMuted) icon.setImageResource(R.drawable.ic_small_mute) else icon.setImageResource(
                        R.drawable.ic_small_unmute
                    )
                    // After 3000 ms the player's parent is clicked. Each show replaces any
                    // earlier delayed click, and hiding the icon early removes it.
                    scheduleClick(0)
                } else {
                    cancelClick()
                    icon.visibility = View.GONE
                }
            }

            1 -> {
                if (icon.visibility == View.GONE) {
                    icon.visibility = View.VISIBLE
                    if (FeedCache.isMuted) icon.setImageResource(R.drawable.ic_small_mute) else icon.setImageResource(
                        R.drawable.ic_small_unmute
                    )
                    // As in mode 0, each show replaces any earlier delayed click, and hiding the
                    // icon early removes it.
                    scheduleClick(2)
                } else {
                    cancelClick()
                    icon.visibility = View.GONE
                }
            }
            else -> {
                Card.togglePlayerControls(icon, playerView, v)
            }
        }
    }

    /** Queues the player's delayed click (a ViewClickTask of the given mode) in place of one still queued. */
    private fun scheduleClick(mode: Int) {
        cancelClick()
        pendingClick = ViewClickTask(playerView, mode).also { handler.postDelayed(it, 3000) }
    }

    private fun cancelClick() {
        pendingClick?.let { handler.removeCallbacks(it) }
        pendingClick = null
    }
}
