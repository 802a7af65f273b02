/*
 * Routes taps on the video screen's controls to actions on an ElmeVoActivityNew, with each
 * listener instance fixed to one integer action type when it is constructed. A click reads and
 * writes state held on the activity, such as isPlaying, a preference flag, view visibility and
 * text truncation, and calls activity methods for like, dislike, favourite, sharing and layout
 * setup. Cases 1 and 8 both flip isPlaying together with a fullscreen toggle of the player, so the
 * flag and the toggle change in step.
 */
package app.elmevo

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivityNew
import com.safedk.android.utils.Logger
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Any actionType outside 0 to 15 falls to the else branch, which toggles like just as 14 does; 6
 * and 7 both share, and 12 and 13 both toggle favourite.
 */
class ElmeVoNewClickListener(val activity: ElmeVoActivityNew, val actionType: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                activity.toggleDislike()
            }
            1 -> {
                // The flag is flipped before toggling fullscreen; case 8 reads it to decide
                // whether a tap leaves fullscreen or closes the screen.
                activity.isPlaying = !activity.isPlaying
                activity.binding.youtubePlayer.toggleFullScreen()
            }
            2 -> {
                activity.openChromeCustomTab()
            }
            3 -> {
                // The preference is written before the card is hidden.
                activity.sharedPrefUtil.putBoolean("remove_session_rating", true)
                (activity.binding.playbackControls.ratingCard as CardView).visibility = View.GONE
            }
            4 -> {
                // showRatingCard chooses between an unlimited subtitle and one cut to three lines
                // with a trailing ellipsis; both branches then rerun the same layout listener
                // setup.
                if (activity.showRatingCard) {
                    activity.binding.subtitleText.maxLines = Integer.MAX_VALUE
                    activity.binding.subtitleText.ellipsize = null
                    activity.setupPlayerLayoutListener()
                } else {
                    activity.binding.subtitleText.maxLines = 3
                    activity.binding.subtitleText.ellipsize = TextUtils.TruncateAt.END
                    activity.setupPlayerLayoutListener()
                }
            }
            5 -> {
                // autoPlay chooses the same way for the title, with two lines when truncated.
                if (activity.autoPlay) {
                    activity.binding.titleText.maxLines = Integer.MAX_VALUE
                    activity.binding.titleText.ellipsize = null
                    activity.setupVideoLayoutListener()
                } else {
                    activity.binding.titleText.maxLines = 2
                    activity.binding.titleText.ellipsize = TextUtils.TruncateAt.END
                    activity.setupVideoLayoutListener()
                }
            }
            6 -> {
                activity.shareMovie()
            }
            7 -> {
                activity.shareMovie()
            }
            8 -> {
                // When isPlaying is true, the tap only toggles fullscreen and clears the flag, and
                // the screen stays open.
                if (activity.isPlaying) {
                    activity.binding.youtubePlayer.toggleFullScreen()
                    activity.isPlaying = !activity.isPlaying
                } else if (activity.isFromDeeplink) {
                    // From a deep link, HomeActivity is started before this screen finishes.
                    startActivitySafely(activity, Intent(activity, HomeActivity::class.java))
                    activity.finish()
                } else {
                    activity.finish()
                }
            }
            9 -> {
                val currentRating = (activity.binding.playbackControls.ratingBar as MaterialRatingBar).rating

                // For example, a rating of 4.5 is logged as 5.0 and opens the review flow, while
                // 4.0 is logged as 4.0 and only shows a toast.
                if (currentRating >= 4.5f) {
                    ElmeVoActivityNew.logRatingEvent("ratingPopupShown", "true", 5.0f)
                    activity.sharedPrefHolder = ReviewManagerFactory.create(activity)
                    // The review request task is cast so that ElmeVoDialogListener with mode 1 can
                    // handle its completion.
                    val getTaskInfo = activity.sharedPrefHolder.requestReviewFlow() as com.google.android.gms.tasks.Task<Any>
                    getTaskInfo.addOnCompleteListener(ElmeVoDialogListener(activity, 1))
                } else {
                    ElmeVoActivityNew.logRatingEvent("ratingPopupShown", "false", currentRating)
                    Toast.makeText(activity, "Thanks for the rating!", Toast.LENGTH_SHORT).show()
                }
            }
            10 -> {
                // Hides the overlay and shows the player view.
                activity.binding.overlayLayout.visibility = View.GONE
                activity.binding.youtubePlayer.visibility = View.VISIBLE
            }
            11 -> {
                // A tap is ignored while unusedCount is outside watchHistory; the entry it points
                // at must be a String, or this throws.
                if (activity.unusedCount in activity.watchHistory.indices) {
                    activity.movieDetailsViewModel.genreId.setValue(activity.watchHistory[activity.unusedCount] as String)
                }
            }
            12 -> {
                activity.toggleFavourite()
            }
            13 -> {
                activity.toggleFavourite()
            }
            14 -> {
                activity.toggleLike()
            }
            15 -> {
                activity.toggleDislike()
            }
            else -> {
                activity.toggleLike()
            }
        }
    }

    companion object {
        // Logs the call before starting the activity; a null intent is ignored.
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
