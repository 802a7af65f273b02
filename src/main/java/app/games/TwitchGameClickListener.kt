/*
 * Handles taps on the game stream screen, using the constructor's action code to pick what a tap
 * does. Nearly every branch reads and writes state on the shared TwitchGameActivity, such as its
 * binding views, its counters and flags, and its shared preferences. The like and dislike branches
 * treat isAdShown and isPlaying as a three-state vote: liked, disliked or neither. They keep
 * retryCount and adRefreshCount, shown in labelText and dateText, in step with that vote. Async
 * work, meaning the share link and the review flow, hands its results to TwitchGameTaskListener
 * and ForwardingSuccessListener.
 */
package app.games

import linkservice.putParameters
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.adapters.AppUtils
import app.analytics.AnalyticsLogger
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.messaging.s_2
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.gameStream.TwitchGameActivity
import me.zhanghai.android.materialratingbar.MaterialRatingBar

/**
 * One instance is bound per view, and action is fixed at construction; any code not matched by 0
 * to 7 falls through to the like branch.
 */
class TwitchGameClickListener(
    val activity: TwitchGameActivity,
    val action: Int
) : View.OnClickListener {

    /**
     * Runs on the UI thread, and every branch mutates activity state directly, so the activity
     * must outlive the view holding this listener.
     */
    override fun onClick(v: View) {
        when (action) {
            // Switch the player between portrait and fullscreen landscape
            0 -> {
                // isRatingShown true means the player is currently fullscreen landscape; the
                // player returns to a fixed 230dp height in portrait, e.g. 230 × density 2.75 =
                // 632.5, truncated to 632 px.
                if (activity.isRatingShown) {
                    val height = (230 * activity.resources.displayMetrics.density)
                    val systemBarColorView: FrameLayout = activity.binding.videoLayout as FrameLayout
                    val params = systemBarColorView.layoutParams
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = height.toInt()
                    systemBarColorView.layoutParams = params
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    // Flipping the flag here, and again in the other branch, makes consecutive
                    // taps alternate between the two layouts.
                    activity.isRatingShown = !activity.isRatingShown
                } else {
                    // Entering fullscreen: the video layout fills the parent in both dimensions
                    // before the orientation is forced to landscape.
                    val systemBarColorView: FrameLayout = activity.binding.videoLayout as FrameLayout
                    val params = systemBarColorView.layoutParams
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    systemBarColorView.layoutParams = params
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    activity.isRatingShown = !activity.isRatingShown
                }
            }
            // Dislike
            1 -> {
                // The activity is told about the dislike before the local state is examined,
                // whichever of the three branches then runs.
                activity.updateLikeDislike(false)
                // Currently liked: the vote moves from like to dislike, so the like count drops
                // and the dislike count rises in one step.
                if (activity.isAdShown) {
                    val params = AppUtils.createBundle("mediaType", "movie")
                    // Index 0 is read without a check, so the game details list must be non-empty
                    // whenever an analytics branch runs.
                    params.putString("titleId", (activity.getGameDetailsList()[0]).gameName)
                    params.putString("imgLink", (activity.getGameDetailsList()[0]).gamePosterLink)
                    params.putString("section", "social")
                    params.putString("click_type", "dislike")
                    AnalyticsLogger.logEvent("videoPlayer", false, params)
                    // With 10 likes and 3 dislikes, this tap leaves 9 likes and 4 dislikes, and
                    // both icons swap so only the dislike is filled.
                    activity.retryCount -= 1
                    activity.isAdShown = false
                    activity.adRefreshCount++
                    activity.isPlaying = true
                    activity.binding.dateText.text = activity.adRefreshCount.toString()
                    activity.binding.labelText.text = activity.retryCount.toString()
                    activity.binding.avatarImage.setImageDrawable(
                        activity.resources.getDrawable(
                            com.pellenex.freelivetv.movies.R.drawable.ic_dislike_filled
                        )
                    )
                    activity.binding.iconImage.setImageDrawable(
                        activity.resources.getDrawable(
                            com.pellenex.freelivetv.movies.R.drawable.ic_like_outline
                        )
                    )
                } else if (activity.isPlaying) {
                    // Currently disliked: the tap withdraws the dislike, with no analytics event,
                    // and only the dislike icon and count change.
                    activity.adRefreshCount--
                    activity.isPlaying = false
                    activity.binding.dateText.text = activity.adRefreshCount.toString()
                    activity.binding.avatarImage.setImageDrawable(
                        activity.resources.getDrawable(
                            com.pellenex.freelivetv.movies.R.drawable.ic_dislike_outline
                        )
                    )
                } else {
                    // Neither voted: a fresh dislike is logged and counted, and the like side is
                    // left untouched.
                    val params = AppUtils.createBundle("mediaType", "movie")
                    params.putString("titleId", (activity.getGameDetailsList()[0]).gameName)
                    params.putString("imgLink", (activity.getGameDetailsList()[0]).gamePosterLink)
                    params.putString("section", "social")
                    params.putString("click_type", "dislike")
                    AnalyticsLogger.logEvent("videoPlayer", false, params)
                    activity.adRefreshCount++
                    activity.isPlaying = true
                    activity.binding.dateText.text = activity.adRefreshCount.toString()
                    activity.binding.avatarImage.setImageDrawable(
                        activity.resources.getDrawable(
                            com.pellenex.freelivetv.movies.R.drawable.ic_dislike_filled
                        )
                    )
                }
            }
            // Expand or collapse the description text
            2 -> {
                // This listener never changes isAutoPlay, so whether a tap expands or collapses
                // depends on whoever sets that flag.
                if (activity.isAutoPlay) {
                    activity.binding.nameText.maxLines = Integer.MAX_VALUE
                    activity.binding.nameText.ellipsize = null
                    // Called in both branches after maxLines changes, so the activity can react to
                    // the text's new layout.
                    activity.setupLayoutListener()
                } else {
                    activity.binding.nameText.maxLines = 3
                    activity.binding.nameText.ellipsize = TextUtils.TruncateAt.END
                    activity.setupLayoutListener()
                }
            }
            // Refetches details for the current stream through the view model; no local state
            // changes here.
            3 -> activity.ytGameViewModel.fetchGameDetails(activity.gameStreamId)
            // Share a dynamic link to this stream
            4 -> {
                // The share event is logged before the link is built, so it is recorded even when
                // link creation later fails.
                val bundle = Bundle()
                bundle.putString("mediaType", "games")
                bundle.putString("titleId", (activity.getGameDetailsList()[0]).gameName)
                bundle.putString("imgLink", (activity.getGameDetailsList()[0]).gamePosterLink)
                bundle.putString("section", "social")
                bundle.putString("click_type", "share")
                AnalyticsLogger.logEvent("videoPlayer", false, bundle)

                Log.e(activity.logTag, "getLink:oldMovies")
                val linksComponent = FirebaseDynamicLinks.getInstance()
                val linkBuilder = linksComponent.createDynamicLink()
                // The deep link embeds gameStreamId, so the shared URL identifies this exact
                // stream.
                linkBuilder.setLink(Uri.parse("https://www.streamhub.example/movie/" + activity.gameStreamId))
                linkBuilder.setDomainUriPrefix("https://applinks.example")
                val androidParameters = Bundle()
                androidParameters.putString("apn", "com.example.app")
                val linkParameters = Bundle()
                // The two parameter bundles are merged into one before putParameters; a key
                // present in both would keep the later value.
                linkParameters.putAll(androidParameters)
                val navigationParameters = Bundle()
                navigationParameters.putInt("efr", 1)
                linkParameters.putAll(navigationParameters)
                // Success and failure are handled asynchronously. A failure logs the message and
                // shows a toast through TwitchGameTaskListener.onFailure.
                linkBuilder.putParameters(linkParameters)
                // Building the short link is asynchronous; nothing after this line waits for it.
                val dynamicLink = linkBuilder.buildShortDynamicLink()
                dynamicLink.addOnSuccessListener(
                    ui.music.ForwardingSuccessListener(
                        app.callbacks2.MultiActionCallback(
                            activity,
                            15
                        ),
                        21
                    )
                ).addOnFailureListener(
                    TwitchGameTaskListener<Any?>(
                        activity,
                        3
                    )
                )
            }
            // Submit the rating; a high rating opens the in-app review flow
            5 -> {
                // The rating is read at tap time from the rating card inside extraView.
                val rating =
                    ((activity.binding.extraView as s_2).g as MaterialRatingBar).rating
                // At 4.5 or above the in-app review flow starts; for example 4.5 goes to review,
                // while 4.0 only gets a thank-you toast.
                if (rating >= 4.5) {
                    // The high-rating path reports a fixed 5f, while the low-rating path reports
                    // the actual value.
                    TwitchGameActivity.sendRatingEvent("ratingPopupShown", "true", 5f)
                    val reviewManager = ReviewManagerFactory.create(activity)
                    // Stored on the activity because the type 0 TwitchGameTaskListener later reads
                    // activity.manager to launch the flow it requested.
                    activity.manager = reviewManager
                    val task = reviewManager.requestReviewFlow()
                    task.addOnCompleteListener(
                        TwitchGameTaskListener(
                            activity,
                            0
                        )
                    )
                } else {
                    TwitchGameActivity.sendRatingEvent("ratingPopupShown", "false", rating)
                    Toast.makeText(activity, "Thanks for the rating!", Toast.LENGTH_SHORT).show()
                }
                ((activity.binding.extraView as s_2).c as CardView).visibility =
                    View.GONE
            }
            // Dismiss the rating card
            6 -> {
                // Persists the dismissal under remove_session_rating before hiding the card.
                activity.sharedPrefUtil.putBoolean("remove_session_rating", true)
                ((activity.binding.extraView as s_2).c as CardView).visibility =
                    View.GONE
            }
            // Back: leave fullscreen first, otherwise close the screen
            7 -> {
                // While fullscreen, back only triggers a click on dividerMiddle and the screen
                // stays open.
                if (activity.isRatingShown) {
                    (activity.binding.dividerMiddle as ImageView).performClick()
                } else {
                    // When the screen was opened from a deep link, HomeActivity is started before
                    // finishing, so closing does not leave an empty back stack.
                    if(activity.isFromDeeplink) {
                        activity.startActivity(Intent(activity, HomeActivity::class.java))
                    }
                    activity.finish()
                }
            }

            // Like
            else -> {
                // Like mirrors dislike: the activity is notified first, then one of three vote
                // states is handled.
                activity.updateLikeDislike(true)
                // Currently disliked: the vote moves to like, e.g. 3 dislikes and 10 likes become
                // 2 and 11.
                if (activity.isPlaying) {
                    val params = AppUtils.createBundle("mediaType", "movie")
                    params.putString("titleId", (activity.getGameDetailsList()[0]).gameName)
                    params.putString("imgLink", (activity.getGameDetailsList()[0]).gamePosterLink)
                    params.putString("section", "social")
                    params.putString("click_type", "like")
                    AnalyticsLogger.logEvent("videoPlayer", false, params)
                    activity.adRefreshCount -= 1
                    activity.isPlaying = false
                    activity.retryCount++
                    activity.isAdShown = true
                    activity.binding.labelText.text = activity.retryCount.toString()
                    activity.binding.dateText.text = activity.adRefreshCount.toString()
                    activity.binding.avatarImage.setImageDrawable(
                        activity.resources.getDrawable(
                            com.pellenex.freelivetv.movies.R.drawable.ic_dislike_outline
                        )
                    )
                    activity.binding.iconImage.setImageDrawable(
                        activity.resources.getDrawable(
                            com.pellenex.freelivetv.movies.R.drawable.ic_like_filled
                        )
                    )
                } else if (activity.isAdShown) {
                    // Currently liked: the like is withdrawn without an analytics event, and only
                    // the like count and icon change.
                    activity.retryCount -= 1
                    activity.isAdShown = false
                    activity.binding.labelText.text = activity.retryCount.toString()
                    activity.binding.iconImage.setImageDrawable(
                        activity.resources.getDrawable(
                            com.pellenex.freelivetv.movies.R.drawable.ic_like_outline
                        )
                    )
                } else {
                    // Neither voted: a fresh like is logged, counted and shown as a filled like
                    // icon.
                    val params = AppUtils.createBundle("mediaType", "movie")
                    params.putString("titleId", (activity.getGameDetailsList()[0]).gameName)
                    params.putString("imgLink", (activity.getGameDetailsList()[0]).gamePosterLink)
                    params.putString("section", "social")
                    params.putString("click_type", "like")
                    AnalyticsLogger.logEvent("videoPlayer", false, params)
                    activity.retryCount += 1
                    activity.isAdShown = true
                    activity.binding.labelText.text = activity.retryCount.toString()
                    activity.binding.iconImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            com.pellenex.freelivetv.movies.R.drawable.ic_like_filled
                        )
                    )
                }
            }
        }
    }


}
