/*
 * Handles clicks on the movie details screen. Each instance is bound to one integer action code,
 * and onClick branches on it to rate, like, dislike, share, go back, expand text, open a tab, pick
 * a genre or toggle a favourite. All state lives on the MovieDetailsActivity passed in: the
 * listener flips its flags and counters, updates its binding views and logs a "videoPlayer"
 * analytics event built from movieResponseList[0]. Like and dislike keep two flags where setting
 * one clears the other. The review flow and the short-link build finish in other listener classes.
 */
package app.adapter

import com.google.android.gms.tasks.Task

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.cardview.widget.CardView
import app.core.AppContext
import app.adapters.AppUtils
import app.analytics.AnalyticsLogger
import app.callbacks2.MultiActionCallback
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.dynamiclinks.DynamicLink
import linkservice.putParameters
import com.google.firebase.messaging.s_2
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.models.newmoviserresponse.MoviesModel
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivity
import com.safedk.android.utils.Logger
import me.zhanghai.android.materialratingbar.MaterialRatingBar

/**
 * One instance is created per clickable control, and the fixed action code chooses the branch, so
 * any code above 10 falls into the favourite toggle.
 */
class MovieDetailsClickListener(val activity: MovieDetailsActivity, val action: Int) : View.OnClickListener {

    /**
     * The clicked view is ignored; everything is read from the activity. Branches that log
     * analytics need movieResponseList to be non-empty, with a Movie at index 0 that has at least
     * one thumbnail, or the cast or index throws.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The rating comes from the MaterialRatingBar reached through the included layout
                // bound as s_2.
                val rating = ((activity.binding.includeView as s_2).g as MaterialRatingBar).rating
                // For example, a rating of 4.5 or 5 opens the in-app review flow and is logged as
                // 5f. A rating of 4 is logged as 4 and only shows the thank-you toast.
                if (rating >= 4.5) {
                    MovieDetailsActivity.logRatingEvent("ratingPopupShown", "true", 5f)
                    val reviewManager = ReviewManagerFactory.create(activity)
                    // The manager is kept on the activity, and the result of requestReviewFlow is
                    // handed to MovieDetailsListener with code 0.
                    activity.sharedPrefBackup = reviewManager
                    (reviewManager.requestReviewFlow() as Task<Any?>).addOnCompleteListener(MovieDetailsListener(activity, 0))
                } else {
                    MovieDetailsActivity.logRatingEvent("ratingPopupShown", "false", rating)
                    Toast.makeText(activity, "Thanks for the rating!", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                // Like: undo an existing dislike, or toggle the like itself
                activity.updateLikeDislike(true)
                // isRefreshing set means the dislike is active. Liking then moves the vote across:
                // adIndex, the dislike count shown in countText, drops by one. retryCount, the
                // like count shown in linkText, rises by one. Both icons are swapped. For example,
                // 10 likes and 3 dislikes become 11 and 2.
                if (activity.isRefreshing) {
                    AppUtils.createBundle("mediaType", "movie").apply {
                        putString("titleId", (activity.movieResponseList[0] as Movie).title)
                        putString("imgLink", (activity.movieResponseList[0] as Movie).thumbnail[0])
                        putString("section", "social")
                        putString("click_type", "like")
                        AnalyticsLogger.logEvent("videoPlayer", false, this)
                    }
                    // The flags are switched together with the counts so that isRefreshing and
                    // isLoading are never both left set by this branch.
                    activity.adIndex--
                    activity.isRefreshing = false
                    val likes = ++activity.retryCount
                    activity.isLoading = true
                    activity.binding.linkText.text = likes.toString()
                    activity.binding.countText.text = activity.adIndex.toString()
                    activity.binding.checkIcon.setImageDrawable(activity.resources.getDrawable(2131231819))
                    activity.binding.pinIcon.setImageDrawable(activity.resources.getDrawable(2131231822))
                } else if (activity.isLoading) {
                    val likes = --activity.retryCount
                    activity.isLoading = false
                    activity.binding.linkText.text = likes.toString()
                    activity.binding.pinIcon.setImageDrawable(activity.resources.getDrawable(2131231821))
                } else {
                    AppUtils.createBundle("mediaType", "movie").apply {
                        putString("titleId", (activity.movieResponseList[0] as Movie).title)
                        putString("imgLink", (activity.movieResponseList[0] as Movie).thumbnail[0])
                        putString("section", "social")
                        putString("click_type", "like")
                        AnalyticsLogger.logEvent("videoPlayer", false, this)
                    }
                    val likes = ++activity.retryCount
                    activity.isLoading = true
                    activity.binding.linkText.text = likes.toString()
                    activity.binding.pinIcon.setImageDrawable(activity.resources.getDrawable(2131231822))
                }
            }
            2 -> {
                // The saved flag records that the session rating prompt was dismissed. Hiding the
                // card view in the included layout removes it from the current screen at once.
                activity.sharedPrefUtil.putBoolean("remove_session_rating", true)
                ((activity.binding.includeView as s_2).c as CardView).visibility = View.GONE
            }
            3 -> {
                // Dislike: undo an existing like, or toggle the dislike itself
                activity.updateLikeDislike(false)
                // Mirror of the like branch: an active like is removed and replaced by a dislike.
                // Both counters and both icons are updated.
                if (activity.isLoading) {
                    AppUtils.createBundle("mediaType", "movie").apply {
                        putString("titleId", (activity.movieResponseList[0] as Movie).title)
                        putString("imgLink", (activity.movieResponseList[0] as Movie).thumbnail[0])
                        putString("section", "social")
                        putString("click_type", "dislike")
                        AnalyticsLogger.logEvent("videoPlayer", false, this)
                    }
                    activity.retryCount--
                    activity.isLoading = false
                    val dislikes = ++activity.adIndex
                    activity.isRefreshing = true
                    activity.binding.countText.text = dislikes.toString()
                    activity.binding.linkText.text = activity.retryCount.toString()
                    activity.binding.checkIcon.setImageDrawable(activity.resources.getDrawable(2131231820))
                    activity.binding.pinIcon.setImageDrawable(activity.resources.getDrawable(2131231821))
                } else if (activity.isRefreshing) {
                    val dislikes = --activity.adIndex
                    activity.isRefreshing = false
                    activity.binding.countText.text = dislikes.toString()
                    activity.binding.checkIcon.setImageDrawable(activity.resources.getDrawable(2131231819))
                } else {
                    AppUtils.createBundle("mediaType", "movie").apply {
                        putString("titleId", (activity.movieResponseList[0] as Movie).title)
                        putString("imgLink", (activity.movieResponseList[0] as Movie).thumbnail[0])
                        putString("section", "social")
                        putString("click_type", "dislike")
                        AnalyticsLogger.logEvent("videoPlayer", false, this)
                    }
                    val dislikes = ++activity.adIndex
                    activity.isRefreshing = true
                    activity.binding.countText.text = dislikes.toString()
                    activity.binding.checkIcon.setImageDrawable(activity.resources.getDrawable(2131231820))
                }
            }
            4 -> {
                // The share click is logged with the same keys as the other social events, but the
                // bundle is built directly here.
                Bundle().apply {
                    putString("mediaType", "movie")
                    putString("titleId", (activity.movieResponseList[0] as Movie).title)
                    putString("imgLink", (activity.movieResponseList[0] as Movie).thumbnail[0])
                    putString("section", "social")
                    putString("click_type", "share")
                    AnalyticsLogger.logEvent("videoPlayer", false, this)
                }
                val linksComponent = FirebaseDynamicLinks.getInstance()
                val dynamicLinksBuilder = linksComponent.createDynamicLink()
                // The deep link points at this movie by movieId, under the links domain prefix set
                // on the next line.
                dynamicLinksBuilder.setLink(Uri.parse("https://www.streamapp.example/movie/${activity.movieId}"))
                dynamicLinksBuilder.setDomainUriPrefix("https://links.streamapp.example")
                // "apn" and "efr" are Dynamic Links parameters. They name the Android package and,
                // with efr set to 1, skip the preview page. Each one is added through its own
                // Bundle by the putParameters extension.
                Bundle().apply {
                    putString("apn", "YOUR_ANDROID_PACKAGE_NAME")
                    dynamicLinksBuilder.putParameters(this)
                }
                Bundle().apply {
                    putInt("efr", 1)
                    dynamicLinksBuilder.putParameters(this)
                }
                // Building the short link is asynchronous. On success the result goes to
                // MultiActionCallback with code 25, and on failure to MovieDetailsListener with
                // code 3.
                dynamicLinksBuilder.buildShortDynamicLink()
                    .addOnSuccessListener { MultiActionCallback(activity, 25).invoke(it) }
                    .addOnFailureListener(MovieDetailsListener(activity, 3))
            }
            5 -> {
                // When the screen was opened from a deep link, the home screen is started before
                // this one finishes, so a screen remains once it closes.
                if (activity.isFromDeeplink) {
                    safeStartActivity(activity, Intent(activity, HomeActivity::class.java))
                }
                activity.finish()
            }
            6 -> {
                // isRatingEnabled picks the expanded form: unlimited lines with no ellipsis.
                // Otherwise the subtitle is clamped to three lines ending in an ellipsis.
                // setupBottomLayoutListener runs afterwards in both cases.
                if (activity.isRatingEnabled) {
                    activity.binding.subtitleText.apply {
                        maxLines = Int.MAX_VALUE
                        ellipsize = null
                    }
                    activity.setupBottomLayoutListener()
                } else {
                    activity.binding.subtitleText.apply {
                        maxLines = 3
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    activity.setupBottomLayoutListener()
                }
            }
            7 -> {
                // The same toggle as the subtitle, driven by isFavEnabled, but the title collapses
                // to two lines and setupTopLayoutListener runs afterwards.
                if (activity.isFavEnabled) {
                    activity.binding.titleText.apply {
                        maxLines = Int.MAX_VALUE
                        ellipsize = null
                    }
                    activity.setupTopLayoutListener()
                } else {
                    activity.binding.titleText.apply {
                        maxLines = 2
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    activity.setupTopLayoutListener()
                }
            }
            8 -> {
                activity.openInChromeTab()
            }
            9 -> {
                // Setting genreId on the view model hands the chosen tag to whatever observes it.
                // lastTagIndex must be inside tags, or the lookup throws.
                val tag = activity.tags[activity.lastTagIndex]
                activity.movieDetailsViewModel.genreId.value = tag
            }
            10 -> {
                activity.openInChromeTab()
            }
            else -> {
                // The request is filled before either path, so both deleteFavourite and
                // saveFavourite receive the same user, version, movie key and platform fields.
                activity.favouriteRequest.apply {
                    userId = AppContext.sharedPrefUtil.getString("USER_ID")
                    appVersion = AppContext.sharedPrefUtil.getString("APPVERSION")
                    keyId = activity.movieId
                    packageId = "YOUR_PACKAGE_ID"
                    osPlatform = "android"
                }
                // isPaused set means the movie is currently a favourite. The icon, the toast and
                // the flag change before the view model call, so the screen shows the new state
                // whatever the request returns.
                if (activity.isPaused) {
                    AppUtils.createBundle("mediaType", "movie").apply {
                        putString("titleId", (activity.movieResponseList[0] as Movie).title)
                        putString("imgLink", (activity.movieResponseList[0] as Movie).thumbnail[0])
                        putString("section", "social")
                        putString("click_type", "unfavourite")
                        AnalyticsLogger.logEvent("videoPlayer", false, this)
                    }
                    activity.isPaused = false
                    activity.binding.menuIcon.setImageDrawable(activity.resources.getDrawable(2131231325))
                    Toast.makeText(activity, "Removed from favourites", Toast.LENGTH_LONG).show()
                    activity.movieDetailsViewModel.deleteFavourite(activity, activity.movieId, activity.favouriteRequest)
                } else {
                    AppUtils.createBundle("mediaType", "movie").apply {
                        putString("titleId", (activity.movieResponseList[0] as Movie).title)
                        putString("imgLink", (activity.movieResponseList[0] as Movie).thumbnail[0])
                        putString("section", "social")
                        putString("click_type", "mark favourite")
                        AnalyticsLogger.logEvent("videoPlayer", false, this)
                    }
                    activity.isPaused = true
                    activity.binding.menuIcon.setImageDrawable(activity.resources.getDrawable(2131231324))
                    Toast.makeText(activity, "Added to favourites", Toast.LENGTH_LONG).show()
                    // The movie is first saved as a MoviesModel. Any exception, whether from the
                    // cast or from saveFavouriteFromModel itself, falls back to saving it as a
                    // Movie.
                    try {
                        activity.movieDetailsViewModel.saveFavouriteFromModel(activity, activity.movie as MoviesModel, activity.favouriteRequest)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        activity.movieDetailsViewModel.saveFavourite(activity, activity.movie as Movie, activity.favouriteRequest)
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            // The debug log is written on every call, including ones where the intent is null.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is ignored silently, so callers need no null check of their own.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
