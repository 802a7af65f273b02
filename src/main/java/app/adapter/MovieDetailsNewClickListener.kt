/*
 * Handles every tap on the movie details screen through one listener whose constructor code picks
 * the branch, and reads and writes the host activity's fields and bindings directly instead of
 * keeping state of its own. Branches cover the rating prompt, sharing through a short Firebase
 * Dynamic Link, hiding the rating card, leaving the screen, expanding or collapsing the title and
 * subtitle, opening in the browser, choosing a genre, toggling a favourite, and like or dislike.
 * Async results from the Play review request and link building go to callback objects built with
 * the same activity and their own codes. Analytics branches read the first entry of
 * movieResponseList as a Movie, so that list must be filled first.
 */
package app.adapter

import ui.music.ForwardingSuccessListener

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.adapters.AppUtils
import app.core.AppContext
import com.google.firebase.dynamiclinks.DynamicLink
import linkservice.putParameters
import com.google.firebase.messaging.s_2
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.models.newmoviserresponse.MoviesModel
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivityNew
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import app.analytics.AnalyticsLogger
import com.google.android.play.core.review.ReviewManagerFactory
import app.callbacks2.MultiActionCallback

// One listener class for the movie details screen; dataType selects which control it serves.
class MovieDetailsNewClickListener(
    val activity: MovieDetailsActivityNew,
    val dataType: Int) :
    View.OnClickListener {

    /**
     * The view argument is never read; all input comes from dataType and the activity's current
     * fields, so the same instance can be attached to any view.
     */
    override fun onClick(view: View?) {
        when (dataType) {
            0 -> {
                val ratingBar =
                    (activity.binding.includeView as s_2).g as MaterialRatingBar
                // The threshold is inclusive. A rating of 4.5 asks for the review flow and logs 5,
                // while 4.0 shows the thanks toast and logs 4.0 itself.
                val ratingValue = ratingBar.rating
                if (ratingValue >= 4.5) {
                    MovieDetailsActivityNew.logRatingEvent("ratingPopupShown","true",5f)
                    val manager = ReviewManagerFactory.create(activity)
                    // The manager is stored on the activity before the request starts, which lets
                    // the completion callback reach it.
                    activity.prefUtil = manager
                    val request = manager.requestReviewFlow() as com.google.android.gms.tasks.Task<Any>
                    // Completion, successful or not, goes to MovieDetailsCallback with code 3.
                    // Nothing here launches the review dialog.
                    request.addOnCompleteListener(MovieDetailsCallback(activity, 3))
                } else {
                    MovieDetailsActivityNew.logRatingEvent("ratingPopupShown","false",ratingValue)
                    Toast.makeText(activity, "Thanks for the rating!", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                // Share analytics are logged before the link is built, so a share is counted even
                // when link creation fails.
                val params = Bundle()
                params.putString("mediaType", "movie")
                // This requires movieResponseList to be non-empty with a Movie first, and that
                // movie's thumbnail list to be non-empty. Otherwise the cast or index throws
                // before any link work starts.
                params.putString("titleId", (activity.movieResponseList[0] as Movie).title)
                params.putString("imgLink", (activity.movieResponseList[0] as Movie).thumbnail[0])
                params.putString("section", "social")
                params.putString("click_type", "share")
                AnalyticsLogger.logEvent("videoPlayer", false, params)
                val linksComponent = FirebaseDynamicLinks.getInstance()
                val builder = linksComponent.createDynamicLink()
                // The deep link target is the movie's page keyed by movieId, and the domain prefix
                // sets the host of the short link.
                builder.setLink(Uri.parse("https://www.videohub.example/movie/${activity.movieId}"))
                builder.setDomainUriPrefix("https://links.videohub.example")
                val actionTag = Bundle()
                // apn is the Dynamic Links parameter naming the Android package that should open
                // the link.
                actionTag.putString("apn", "com.example.videohub.classic")
                builder.putParameters(actionTag)
                val efsTag = Bundle()
                // efr set to 1 tells Dynamic Links to skip its preview page.
                efsTag.putInt("efr", 1)
                builder.putParameters(efsTag)
                val myAd1 = builder.buildShortDynamicLink()
                // A built short link is forwarded to MultiActionCallback with code 26. A failure
                // goes to MovieDetailsCallback with code 0.
                myAd1.addOnSuccessListener(
                    ForwardingSuccessListener(MultiActionCallback(activity, 26), 1)
                ).addOnFailureListener(MovieDetailsCallback(activity, 0))
            }
            2 -> {
                // The preference is written before the card is hidden, so the dismissal is stored
                // even though this branch only changes visibility for the current view.
                activity.sharedPrefUtil.putBoolean("remove_session_rating", true)
                ((activity.binding.includeView as s_2).c as CardView).visibility = View.GONE
            }
            3 -> {
                // When the screen was opened from a deep link, the home screen is started first so
                // that finishing does not leave the app with nothing behind it.
                if (activity.fromDeeplink) activity.startActivity(
                    Intent(
                        activity,
                        HomeActivity::class.java
                    )
                )
                // Finish runs in both cases.
                activity.finish()
            }
            4 -> {
                // The flag is only read here, not flipped. Whichever value it holds decides expand
                // (unlimited lines, no ellipsis) or collapse (three lines, trailing ellipsis), and
                // both paths re-run the layout listener.
                if (activity.isVisible) {
                    activity.binding.subtitleText.maxLines = Integer.MAX_VALUE
                    activity.binding.subtitleText.ellipsize = null
                    activity.setupBottomLayoutListener()
                } else {
                    activity.binding.subtitleText.maxLines = 3
                    activity.binding.subtitleText.ellipsize = TextUtils.TruncateAt.END
                    activity.setupBottomLayoutListener()
                }
            }
            5 -> {
                // This mirrors the subtitle branch for the title, but collapses to two lines and
                // re-runs the top layout listener.
                if (activity.isAutoPlay) {
                    activity.binding.titleText.maxLines = Integer.MAX_VALUE
                    activity.binding.titleText.ellipsize = null
                    activity.setupTopLayoutListener()
                } else {
                    activity.binding.titleText.maxLines = 2
                    activity.binding.titleText.ellipsize = TextUtils.TruncateAt.END
                    activity.setupTopLayoutListener()
                }
            }
            6 -> {
                // This branch and the next perform the same action, so two controls can share the
                // behaviour.
                activity.openInChrome()
            }
            7 -> {
                activity.openInChrome()
            }
            8 -> {
                // retryCount is used as the index into genres and must be in range, or this throws
                // before the view model is touched.
                val item = activity.genres[activity.retryCount]
                activity.movieDetailsViewModel.genreId.value = item
            }
            9 -> {
                // The shared request object is filled before either call below, because both the
                // delete and the save paths send it.
                val userId = AppContext.sharedPrefUtil.getString("USER_ID")
                activity.favouriteRequest.userId = userId
                activity.favouriteRequest.appVersion = AppContext.sharedPrefUtil.getString("APPVERSION")
                activity.favouriteRequest.keyId = activity.movieId
                activity.favouriteRequest.packageId = "com.example.videohub.app"
                activity.favouriteRequest.osPlatform = "android"
                // isPaused true is treated as "currently a favourite". This path logs an
                // unfavourite, clears the flag, swaps the icon and shows the toast before the
                // delete call, so the UI changes without waiting for the server.
                if (activity.isPaused) {
                    val params = AppUtils.createBundle("mediaType", "movie")
                    params.putString("titleId", (activity.movieResponseList[0] as Movie).title)
                    params.putString("imgLink", (activity.movieResponseList[0] as Movie).thumbnail[0])
                    params.putString("section", "social")
                    params.putString("click_type", "unfavourite")
                    AnalyticsLogger.logEvent("videoPlayer", false, params)
                    activity.isPaused = false
                    activity.binding.menuIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231325
                        )
                    )
                    Toast.makeText(activity, "Removed from favourites", Toast.LENGTH_LONG)
                        .show()
                    // The activity is passed along with the id and request. Any result handling
                    // happens inside the view model.
                    activity.movieDetailsViewModel.deleteFavourite(
                        activity,
                        activity.movieId, activity.favouriteRequest
                    )
                } else {
                    val params = AppUtils.createBundle("mediaType", "movie")
                    params.putString("titleId", (activity.movieResponseList[0] as Movie).title)
                    params.putString("imgLink", (activity.movieResponseList[0] as Movie).thumbnail[0])
                    params.putString("section", "social")
                    params.putString("click_type", "mark favourite")
                    AnalyticsLogger.logEvent("videoPlayer", false, params)
                    // The flag is set and the icon and toast are updated before the save is
                    // attempted, so a failed save still leaves the UI showing a favourite.
                    activity.isPaused = true
                    activity.binding.menuIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231324
                        )
                    )
                    Toast.makeText(activity, "Added to favourites", Toast.LENGTH_LONG).show()
                    try {
                        // Any exception from this call falls back to the Movie path, whether it
                        // comes from the MoviesModel cast or from the save itself.
                        activity.movieDetailsViewModel.saveFavouriteFromModel(
                            activity,
                            activity.movie as MoviesModel, activity.favouriteRequest
                        )
                    } catch (e: Exception) {
                        // The movie may be the older model type; save it through that path instead.
                        e.printStackTrace()
                        activity.movieDetailsViewModel.saveFavourite(
                            activity,
                            activity.movie as Movie, activity.favouriteRequest
                        )
                    }
                }
            }
            10 -> {
                // The like is submitted before the local state is examined, on every tap and
                // whatever branch runs next.
                activity.submitLikeDislike(true)
                // isLoading marks an active dislike and isPlaying an active like, and these
                // branches keep at most one of them true. Here a dislike turns into a like: with
                // 10 likes and 3 dislikes, the counts become 11 and 2.
                if (activity.isLoading) {
                    val params = AppUtils.createBundle("mediaType", "movie")
                    params.putString("titleId", (activity.movieResponseList[0] as Movie).title)
                    params.putString("imgLink", (activity.movieResponseList[0] as Movie).thumbnail[0])
                    params.putString("section", "social")
                    params.putString("click_type", "like")
                    AnalyticsLogger.logEvent("videoPlayer", false, params)
                    // pageNumber holds the dislike count shown in countText, and selectedTab holds
                    // the like count shown in linkText.
                    activity.pageNumber--
                    activity.isLoading = false
                    activity.selectedTab = activity.selectedTab + 1
                    activity.isPlaying = true
                    activity.binding.linkText.text =
                        (activity.selectedTab).toString()
                    activity.binding.countText.text = (activity.pageNumber).toString()
                    activity.binding.checkIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231819
                        )
                    )
                    activity.binding.pinIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231822
                        )
                    )
                } else if (activity.isPlaying) {
                    // Tapping like again undoes it: likes drop by one and the flag clears. No
                    // analytics event is logged for the undo.
                    activity.selectedTab = activity.selectedTab - 1
                    activity.isPlaying = false
                    activity.binding.linkText.text =
                        (activity.selectedTab).toString()
                    activity.binding.pinIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231821
                        )
                    )
                } else {
                    val params = AppUtils.createBundle("mediaType", "movie")
                    params.putString("titleId", (activity.movieResponseList[0] as Movie).title)
                    params.putString("imgLink", (activity.movieResponseList[0] as Movie).thumbnail[0])
                    params.putString("section", "social")
                    params.putString("click_type", "like")
                    AnalyticsLogger.logEvent("videoPlayer", false, params)
                    // From a neutral state a like adds one to the like count and sets the liked
                    // flag.
                    activity.selectedTab = activity.selectedTab + 1
                    activity.isPlaying = true
                    activity.binding.linkText.text =
                        (activity.selectedTab).toString()
                    activity.binding.pinIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231822
                        )
                    )
                }
            }
            else -> {
                // Any dataType not matched above, including values over 10, lands here as a
                // dislike, which is submitted before the state checks.
                activity.submitLikeDislike(false)
                // A like turns into a dislike: with 11 likes and 2 dislikes, the counts become 10
                // and 3, and both icons are swapped.
                if (activity.isPlaying) {
                    val params = AppUtils.createBundle("mediaType", "movie")
                    params.putString("titleId", (activity.movieResponseList[0] as Movie).title)
                    params.putString("imgLink", (activity.movieResponseList[0] as Movie).thumbnail[0])
                    params.putString("section", "social")
                    params.putString("click_type", "dislike")
                    AnalyticsLogger.logEvent("videoPlayer", false, params)
                    activity.selectedTab = activity.selectedTab - 1
                    activity.isPlaying = false
                    activity.pageNumber = activity.pageNumber + 1
                    activity.isLoading = true
                    activity.binding.countText.text = (activity.pageNumber).toString()
                    activity.binding.linkText.text =
                        (activity.selectedTab).toString()
                    activity.binding.checkIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231820
                        )
                    )
                    activity.binding.pinIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231821
                        )
                    )
                } else if (activity.isLoading) {
                    // Tapping dislike again removes it without logging an event, and only the
                    // dislike count and its icon change.
                    activity.pageNumber = activity.pageNumber - 1
                    activity.isLoading = false
                    activity.binding.countText.text = (activity.pageNumber).toString()
                    activity.binding.checkIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231819
                        )
                    )
                } else {
                    val params = AppUtils.createBundle("mediaType", "movie")
                    params.putString("titleId", (activity.movieResponseList[0] as Movie).title)
                    params.putString("imgLink", (activity.movieResponseList[0] as Movie).thumbnail[0])
                    params.putString("section", "social")
                    params.putString("click_type", "dislike")
                    AnalyticsLogger.logEvent("videoPlayer", false, params)
                    // From a neutral state a dislike adds one to the dislike count and sets
                    // isLoading, which the like branch later reads to undo it.
                    activity.pageNumber = activity.pageNumber + 1
                    activity.isLoading = true
                    activity.binding.countText.text = (activity.pageNumber).toString()
                    activity.binding.checkIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231820
                        )
                    )
                }
            }
        }
    }
}
