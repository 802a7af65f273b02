/*
 * Handles clicks on the live channel screen, with the kind given at construction choosing the
 * action, and works directly on the activity's binding and flags. Kind 0 undoes a full-screen
 * toggle or else closes the screen. Kind 1 and any kind not handled below set how many lines the
 * description shows. Kind 2 swaps the thumbnail for the player view, and kind 3 toggles full
 * screen. ChannelObserver creates the kind 1 and kind 2 listeners.
 */
package livechannel

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.livechannel.LiveChannelActivity

class ChannelClickListener(private val activity: LiveChannelActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // isPlaying flips with each toggleFullScreen call here and in kind 3, so a set
                // flag means there is one toggle to undo before the screen may close.
                if (activity.isPlaying) {
                    activity.binding.youtubePlayerView.toggleFullScreen()
                    activity.isPlaying = !activity.isPlaying
                } else {
                    // Pausing is best-effort: any exception from the player is swallowed, so the
                    // activity still finishes.
                    try {
                        if (activity.youTubePlayer != null) {
                            val youTubePlayer = activity.youTubePlayer as YouTubePlayer
                            youTubePlayer.pause()
                        }
                    } catch (e: Exception) {
                    }
                    // A launch from a deep link also starts HomeActivity before this activity
                    // finishes.
                    if (activity.isFromDeeplink) {
                        activity.startActivity(Intent(activity,
                            HomeActivity::class.java))
                    }
                    activity.finish()
                }
            }
            1 -> {
                val textView = activity.binding.descriptionText
                // With isAutoplay set the description shows in full, with no line limit and no
                // ellipsis; when it is cleared, the text is cut to 3 lines ending in an ellipsis.
                if (activity.isAutoplay) {
                    textView.maxLines = Int.MAX_VALUE
                    textView.ellipsize = null
                } else {
                    textView.maxLines = 3
                    textView.ellipsize = TextUtils.TruncateAt.END
                }
            }
            2 -> {
                // Only the visibility changes here; nothing in this branch starts playback.
                activity.binding.thumbnailLayout.visibility = View.GONE
                activity.binding.youtubePlayerView.visibility = View.VISIBLE
            }
            3 -> {
                activity.isPlaying = !activity.isPlaying
                activity.binding.youtubePlayerView.toggleFullScreen()
            }
            else -> {
                // Any kind other than 0 to 3 behaves the same as kind 1.
                val textView2 = activity.binding.descriptionText
                if (activity.isAutoplay) {
                    textView2.maxLines = Int.MAX_VALUE
                    textView2.ellipsize = null
                } else {
                    textView2.maxLines = 3
                    textView2.ellipsize = TextUtils.TruncateAt.END
                }
            }
        }
    }
}
