/*
 * Turns a click into one of the player screen's actions, picked by the integer code fixed at
 * construction, so one listener class serves many views. Each branch reads or flips state on
 * ElmeVoActivity and then calls back into it. Codes 3 and 10 both flip isPlayerReady when they
 * toggle full screen, so they must stay paired.
 */
package app.elmevo

import com.google.android.gms.tasks.Task
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.google.android.play.core.review.ReviewManagerFactory
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivity
import com.safedk.android.utils.Logger
import me.zhanghai.android.materialratingbar.MaterialRatingBar

/**
 * Codes 0 and 15 toggle like, 7 and 8 share, 13 and 14 toggle favourite, and 1 plus any unlisted
 * code, such as 16, toggles dislike.
 */
class ElmeVoClickListener(val activity: ElmeVoActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.toggleLike()
            1 -> activity.toggleDislike()
            2 -> {
                activity.sharedPrefUtil.putBoolean("remove_session_rating", value = true)
                (activity.binding.playbackControls.ratingCard as CardView).visibility = View.GONE
            }

            3 -> {
                activity.isPlayerReady = !activity.isPlayerReady
                activity.binding.youtubePlayer.toggleFullScreen()
            }

            4 -> activity.openInChromeTab()
            5 -> {
                // The listener never flips isFirstLaunch itself: true shows the whole subtitle,
                // and false clamps it to three lines with an end ellipsis. Either way,
                // observeRelatedLayout runs after the change.
                if (activity.isFirstLaunch) {
                    activity.binding.subtitleText.setMaxLines(Int.MAX_VALUE)
                    activity.binding.subtitleText.setEllipsize(null)
                    activity.observeRelatedLayout()
                } else {
                    activity.binding.subtitleText.setMaxLines(3)
                    activity.binding.subtitleText.setEllipsize(TextUtils.TruncateAt.END)
                    activity.observeRelatedLayout()
                }
            }

            6 -> {
                // Same pattern for the title, keyed on isAdEnabled, with two lines as the clamp.
                if (activity.isAdEnabled) {
                    activity.binding.titleText.setMaxLines(Int.MAX_VALUE)
                    activity.binding.titleText.setEllipsize(null)
                    activity.observeDescriptionLayout()
                } else {
                    activity.binding.titleText.setMaxLines(2)
                    activity.binding.titleText.setEllipsize(TextUtils.TruncateAt.END)
                    activity.observeDescriptionLayout()
                }
            }

            7 -> activity.shareMovie()
            8 -> activity.shareMovie()
            9 -> {
                val f: Float = (activity.binding.playbackControls.ratingBar as MaterialRatingBar).rating
                // A rating of 4.5 or more, such as 5.0, is logged as 5.0 and requests the in-app
                // review flow; 4.0 is logged as 4.0 and only gets a toast.
                if (f >= 4.5f) {
                    ElmeVoActivity.logRating("ratingPopupShown", "true", 5.0f)
                    val reviewManager = ReviewManagerFactory.create(activity)
                    activity.prefUtilBackup = reviewManager
                    (reviewManager.requestReviewFlow() as Task<Any>)
                        .addOnCompleteListener(RatingPromptListener(activity, 2))
                } else {
                    ElmeVoActivity.logRating("ratingPopupShown", "false", f)
                    Toast.makeText(
                        activity,
                        "Thanks for the rating!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            10 -> {
                // If isPlayerReady is set, this leaves full screen and clears the flag. Otherwise
                // the screen closes, first starting HomeActivity when it was opened from a deep
                // link, so that screen remains.
                if (activity.isPlayerReady) {
                    activity.binding.youtubePlayer.toggleFullScreen()
                    activity.isPlayerReady = !activity.isPlayerReady
                } else {
                    if (activity.isFromDeeplink) {
                        safedkStartActivity(activity, Intent(activity, HomeActivity::class.java))
                    }
                    activity.finish()
                }
            }

            11 -> {
                activity.binding.overlayLayout.setVisibility(View.GONE)
                activity.binding.youtubePlayer.setVisibility(View.VISIBLE)
            }

            12 -> {
                // Takes the tag at the activity's lastIndex; a non-String element there makes the
                // cast throw.
                activity.movieDetailsViewModel
                    .genreId.value = activity.tags[activity.lastIndex] as String
            }

            13 -> activity.toggleFavourite()
            14 -> activity.toggleFavourite()
            15 -> activity.toggleLike()
            else -> activity.toggleDislike()
        }
    }

    companion object {
        // Logs the call through SafeDK before starting the activity; a null intent is ignored.
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            // Logging precedes the null check, so a null intent is logged too.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
