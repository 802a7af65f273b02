/*
 * Handles every click on the game screen in one listener class, and the integer type given at
 * construction picks the action. Most branches call into YtGameActivity2 or its view model. Others
 * toggle the YouTube player's full screen, swap the visible views, change the title's line limit,
 * or start the Play in-app review for a high rating. pendingFlag2 tracks full-screen toggles, so
 * type 0 leaves full screen first and closes the activity only when the flag is false.
 */
package app.games

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.google.firebase.messaging.s_2
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.gameStream.YtGameActivity2
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import me.zhanghai.android.materialratingbar.MaterialRatingBar

internal class YtGameClickListener(var activity: YtGameActivity2, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // With pendingFlag2 true, the click only toggles full screen and flips the flag
                // back. Otherwise the activity finishes, first starting HomeActivity when
                // isFromDeeplink is set.
                if (activity.pendingFlag2) {
                    (activity.binding.webContainer as YouTubePlayerView)
                        .toggleFullScreen()
                    activity.pendingFlag2 = !activity.pendingFlag2
                } else {
                    if (activity.isFromDeeplink) {
                        activity.startActivity(Intent(activity, HomeActivity::class.java))
                    }
                    activity.finish()
                }
            }
            // The types pair up: 1 and 3 both like, 2 and 4 both dislike, and 11 and 12 both
            // share.
            1 -> {
                activity.onLikeClicked()
            }
            2 -> {
                activity.onDislikeClicked()
            }
            3 -> {
                activity.onLikeClicked()
            }
            4 -> {
                activity.onDislikeClicked()
            }
            5 -> {
                // gameStreamId must not be null or the !! throws. YtGameObserver attaches type 5
                // to its network alert as the retry click.
                activity.ytGameViewModel.fetchGameDetails(
                    activity.gameStreamId!!
                )
            }
            6 -> {
                activity.binding.rootLayout.visibility = View.GONE
                (activity.binding.webContainer as YouTubePlayerView).visibility = View.VISIBLE
            }
            7 -> {
                val rating =
                    ((activity.binding.shareButton as s_2).g as MaterialRatingBar).rating
                // Ratings of 4.5 and up, such as 5.0, start the review flow and always send 5.0f.
                // A 4.0 sends the event with 4.0 and only thanks the user.
                if (rating >= 4.5f) {
                    YtGameActivity2.sendRatingEvent("ratingPopupShown", "true", 5.0f)
                    // The manager is stored on the activity because the type 3 YtGameCallback uses
                    // activity.manager to launch the flow.
                    activity.manager = com.google.android.play.core.review.ReviewManagerFactory.create(activity)
                    val request = activity.manager.requestReviewFlow()
                    request.addOnCompleteListener(YtGameCallback(activity, 3))
                } else {
                    YtGameActivity2.sendRatingEvent("ratingPopupShown", "false", rating)
                    Toast.makeText(activity, "Thanks for the rating!", Toast.LENGTH_SHORT).show()
                }
            }
            8 -> {
                // The flag is flipped together with the toggle, so a later type 0 click toggles
                // back instead of finishing.
                activity.pendingFlag2 = !activity.pendingFlag2
                (activity.binding.webContainer as YouTubePlayerView).toggleFullScreen()
            }
            9 -> {
                activity.launchCustomTab()
            }
            10 -> {
                // autoPlay decides whether the title expands to unlimited lines or collapses to 3
                // with an end ellipsis. setupLayoutListener runs in both cases.
                if (activity.autoPlay) {
                    activity.binding.titleView.maxLines = Int.MAX_VALUE
                    activity.binding.titleView.ellipsize = null
                    activity.setupLayoutListener()
                } else {
                    activity.binding.titleView.maxLines = 3
                    activity.binding.titleView.ellipsize = TextUtils.TruncateAt.END
                    activity.setupLayoutListener()
                }
            }
            11 -> {
                activity.shareGameLink()
            }
            12 -> {
                activity.shareGameLink()
            }
            else -> {
                // Any type not listed, such as 13, sets remove_session_rating and hides the
                // CardView reached through shareButton.
                activity.sharedPrefUtil.putBoolean("remove_session_rating", true)
                ((activity.binding.shareButton as s_2).c as CardView).visibility = View.GONE
            }
        }
    }
}
