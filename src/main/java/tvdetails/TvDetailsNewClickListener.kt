/*
 * Handles clicks on the series details screen. Each control gets its own instance carrying an
 * actionId, and onClick branches on that id to run one of these actions: the rating prompt, the
 * like and dislike toggles, dismissing the rating card, back navigation, expanding the title,
 * opening the first episode URL in a custom tab, the season picker, reloading seasons, the
 * favourite toggle, or building a share link. The listener keeps no state of its own. It reads and
 * writes flags, counters and bound views on the TvDetailsActivityNew it was built with, and calls
 * that activity's view model. Results of the asynchronous review and short-link tasks come back
 * through TvDetailsCallbacks and SwitchLambda with fixed codes. The companion helpers wrap
 * startActivity and launchUrl with a log line and a null check.
 */
package tvdetails

import com.google.android.gms.tasks.Task

import app.analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.text.TextUtils
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.browser.customtabs.CustomTabsIntent
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.core.AppContext
import app.lambdas.SwitchLambda
import com.google.firebase.dynamiclinks.DynamicLink
import linkservice.putParameters
import com.pellenex.freelivetv.movies.models.Episode
import com.pellenex.freelivetv.movies.models.Season
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivityNew
import com.safedk.android.utils.Logger
import ui.music.ForwardingSuccessListener
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import app.lantedor.SeasonMenuClickListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import app.adapters.AppUtils
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * The activity is held for the listener's whole life, and actionId is fixed at construction. Ids 0
 * to 9 each have their own branch; any other value, including negatives, falls through to the like
 * toggle in the else branch.
 */
class TvDetailsNewClickListener
(val activity: TvDetailsActivityNew, val actionId: Int) :
    View.OnClickListener {

    // actionId selects which control of the details screen this listener handles
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                val activity = this.activity
                // Reads the value the user has just set on the rating bar. binding must already be
                // inflated or the !! throws.
                val rating = (activity.binding!!.includedBar.ratingBar as MaterialRatingBar).rating
                // The threshold is inclusive. A rating of 4.5 or 5.0 opens the Play in-app review
                // flow, while 4.0 only shows a thank-you toast.
                if (rating >= 4.5) {
                    // This branch always logs 5.0f, whatever the rating was. The other branch logs
                    // the actual value.
                    TvDetailsActivityNew.logRatingEvent("ratingPopupShown", "true", 5.0f)
                    // sharedPrefHelper is assigned before requestReviewFlow() is called on it. The result is
                    // handled by TvDetailsCallbacks with code 0.
                    activity.sharedPrefHelper = ReviewManagerFactory.create(activity)
                    @Suppress("UNCHECKED_CAST")
                    val task = activity.sharedPrefHelper.requestReviewFlow() as Task<Any>
                    task.addOnCompleteListener(TvDetailsCallbacks(activity, 0))
                } else {
                    TvDetailsActivityNew.logRatingEvent("ratingPopupShown", "false", rating)
                    Toast.makeText(activity, "Thanks for the rating!", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val activity = this.activity
                val binding = activity.binding
                // The activity is notified before any flag changes, so it still sees the old
                // isLikedState and isDislikedState.
                activity.submitLikeDislike(false)
                // Dislike works on three states: liked, disliked, or neither. Coming from liked,
                // it undoes the like and sets a dislike. Coming from disliked, it clears the
                // dislike. Coming from neither, it sets a dislike.
                if (activity.isLikedState) {
                    val bundle = AppUtils.createBundle("mediaType", "series")
                    bundle.putString("titleId", activity.seriesDetail!!.details!!.title)
                    bundle.putString("imgLink", activity.seriesDetail!!.details!!.thumbnail.get(0) as String?)
                    bundle.putString("section", "social")
                    bundle.putString("click_type", "dislike")
                    AnalyticsLogger.logEvent("videoPlayer", false, bundle)
                    // Worked example: liked with retryCount 10 and episodeIndex 3 ends with
                    // retryCount 9, episodeIndex 4, and only isDislikedState set.
                    val retryCount = activity.retryCount - 1
                    activity.retryCount = retryCount
                    activity.isLikedState = false
                    val episodeIndex = activity.episodeIndex + 1
                    activity.episodeIndex = episodeIndex
                    activity.isDislikedState = true
                    // subtitle shows episodeIndex and caption shows retryCount. Both are rewritten
                    // here because this path changes both counters.
                    binding!!.subtitle.text = episodeIndex.toString()
                    binding.caption.setText(retryCount.toString())
                    binding.thumbnail.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231820
                        )
                    )
                    binding.avatar.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231821
                        )
                    )
                } else if (activity.isDislikedState) {
                    // Clearing an existing dislike sends no analytics event, and only episodeIndex
                    // and the thumbnail icon change.
                    val episodeIndex2 = activity.episodeIndex - 1
                    activity.episodeIndex = episodeIndex2
                    activity.isDislikedState = false
                    binding!!.subtitle.text = episodeIndex2.toString()
                    binding.thumbnail.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231819
                        )
                    )
                } else {
                    val bundle2 = AppUtils.createBundle("mediaType", "series")
                    bundle2.putString("titleId", activity.seriesDetail!!.details!!.title)
                    bundle2.putString("imgLink", activity.seriesDetail!!.details!!.thumbnail.get(0) as String?)
                    bundle2.putString("section", "social")
                    bundle2.putString("click_type", "dislike")
                    AnalyticsLogger.logEvent("videoPlayer", false, bundle2)
                    // From the neutral state only the dislike side moves: episodeIndex rises by
                    // one, and retryCount and the avatar icon stay as they were.
                    val episodeIndex3 = activity.episodeIndex + 1
                    activity.episodeIndex = episodeIndex3
                    activity.isDislikedState = true
                    binding!!.subtitle.text = episodeIndex3.toString()
                    binding.thumbnail.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231820
                        )
                    )
                }
            }
            2 -> {
                val activity = this.activity
                val binding2 = activity.binding
                // The flag is written to shared preferences before the card is hidden, so the
                // choice outlives this screen.
                activity.sharedPrefUtil.putBoolean("remove_session_rating", true)
                (binding2!!.includedBar.ratingCard as CardView).visibility = View.GONE
            }
            3 -> {
                val activity = this.activity
                // When the screen was opened from a deep link, HomeActivity is started before this
                // activity finishes. Otherwise finish alone returns to whatever screen is below in
                // the stack.
                if (activity.isFromDeeplink) {
                    startActivitySafely(
                        activity,
                        Intent(activity, HomeActivity::class.java)
                    )
                }
                activity.finish()
            }
            4 -> {
                val activity = this.activity
                val binding4 = activity.binding
                // isActive is only read here and is never toggled. The branch that runs depends on
                // how the activity has set it: true removes the line limit and ellipsis, false
                // clamps the title to three lines ending with an ellipsis.
                if (activity.isActive) {
                    binding4!!.title.maxLines = Int.MAX_VALUE
                    binding4.title.ellipsize = null
                    // Both branches re-register the layout listener after changing the line
                    // settings, so the activity can react to the new text layout.
                    activity.setupLayoutListener()
                } else {
                    binding4!!.title.maxLines = 3
                    binding4.title.ellipsize = TextUtils.TruncateAt.END
                    activity.setupLayoutListener()
                }
            }
            5 -> {
                val activity = this.activity
                try {
                    // The custom tab uses a toolbar colour resource, shows the page title, turns
                    // off instant apps, and fades in both directions.
                    val builder = CustomTabsIntent.Builder()
                    builder.setToolbarColor(ContextCompat.getColor(activity, 2131099785))
                    builder.setShowTitle(true)
                    builder.setInstantAppsEnabled(false)
                    builder.setStartAnimations(activity, android.R.anim.fade_in, android.R.anim.fade_out)
                    builder.setExitAnimations(activity, android.R.anim.fade_in, android.R.anim.fade_out)
                    val build = builder.build()
                    try {
                        // The intent is pinned to one browser package.
                        build.intent.setPackage("com.android.chrome")
                        // The URL is the first episode of the first season. An empty seasons or
                        // episodes list, or a null seriesDetail, throws here and is caught below,
                        // so no tab opens.
                        launchUrlSafely(
                            build,
                            activity,
                            Uri.parse(
                                ((activity
                                    .seriesDetail!!
                                    .seasons[0] as Season?)!!
                                    .episodes[0] as Episode).episode_url
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e2: Exception) {
                }
            }
            6 -> {
                val activity = this.activity
                try {
                    val contextThemeWrapper = ContextThemeWrapper(
                        activity, 2132083114
                    )
                    val popupMenu = PopupMenu(contextThemeWrapper, v)
                    // Menu items get ids and order 1..size, matching the season numbers in their
                    // titles. Three seasons give items 1, 2 and 3. With no seasons, an empty menu
                    // is shown.
                    val size = activity.seriesDetail!!.seasons.size
                    for (i2 in 0 until size) {
                        val i = i2 + 1
                        popupMenu.menu.add(0, i, i, "Season $i")
                    }
                    popupMenu.show()
                    // Selections are handled by SeasonMenuClickListener with code 2. A null
                    // seriesDetail throws before the menu is built, and the catch turns that into
                    // the loading toast.
                    popupMenu.setOnMenuItemClickListener(
                        SeasonMenuClickListener(
                            activity,
                            2
                        )
                    )
                } catch (e3: Exception) {
                    Toast.makeText(
                        activity,
                        "Please wait till the data is loaded",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            7 -> {
                val activity = this.activity
                // Asks the view model to fetch season details again for the current seriesId. Both
                // tvDetailsViewModel and seriesId are read from the activity.
                activity.tvDetailsViewModel!!.requestSeasonDetails(activity.seriesId)
            }
            8 -> {
                val activity = this.activity
                val userId = AppContext.sharedPrefUtil.getString("USER_ID")
                // The activity's own request object is reused and changed in place. Its user,
                // version, key, package and platform fields are filled before either branch, so
                // add and remove send the same identity fields.
                val unFavouriteRequest = activity.favouriteRequest
                unFavouriteRequest.userId = userId
                unFavouriteRequest.appVersion = AppContext.sharedPrefUtil.getString("APPVERSION")
                unFavouriteRequest.keyId = activity.seriesId
                unFavouriteRequest.packageId = "example.streamhub.series"
                unFavouriteRequest.osPlatform = "android"
                // isRated acts as the favourite flag here. The icon, the toast and the flag flip
                // together before the server call, so the UI changes even if that call later
                // fails.
                if (activity.isRated) {
                    val bundle3 = AppUtils.createBundle("mediaType", "series")
                    bundle3.putString("titleId", activity.seriesDetail!!.details!!.title)
                    bundle3.putString("imgLink", activity.seriesDetail!!.details!!.thumbnail.get(0) as String?)
                    bundle3.putString("section", "social")
                    bundle3.putString("click_type", "unfavourite")
                    AnalyticsLogger.logEvent("videoPlayer", false, bundle3)
                    activity.isRated = false
                    activity.binding!!.image.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231325
                        )
                    )
                    Toast.makeText(activity, "Removed from favourites", Toast.LENGTH_LONG).show()
                    // Removal uses seriesId, with no try around it, so an exception from
                    // removeFavourite reaches the caller.
                    activity
                        .tvDetailsViewModel!!
                        .removeFavourite(activity, activity.seriesId, unFavouriteRequest)
                } else {
                    val bundle4 = AppUtils.createBundle("mediaType", "series")
                    bundle4.putString("titleId", activity.seriesDetail!!.details!!.title)
                    bundle4.putString("imgLink", activity.seriesDetail!!.details!!.thumbnail.get(0) as String?)
                    bundle4.putString("section", "social")
                    bundle4.putString("click_type", "mark favourite")
                    AnalyticsLogger.logEvent("videoPlayer", false, bundle4)
                    activity.isRated = true
                    activity.binding!!.image.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231324
                        )
                    )
                    Toast.makeText(activity, "Added to favourites", Toast.LENGTH_LONG).show()
                    // The thread policy is relaxed before saveFavourite is called on this thread.
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder()
                            .permitAll()
                            .build()
                    )
                    try {
                        // Saving needs detailsOfSeries to be non-null, unlike removal. Any
                        // exception, including from the !!, is printed and swallowed, and isRated
                        // stays true.
                        activity
                            .tvDetailsViewModel!!
                            .saveFavourite(activity, activity.detailsOfSeries!!, unFavouriteRequest)
                    } catch (e4: Exception) {
                        e4.printStackTrace()
                    }
                }
            }
            9 -> {
                val activity = this.activity
                // Unlike the other branches, this bundle is built directly rather than through
                // AppUtils.createBundle, but it carries the same keys.
                val bundle5 = Bundle()
                bundle5.putString("mediaType", "series")
                bundle5.putString("titleId", activity.seriesDetail!!.details!!.title)
                bundle5.putString("imgLink", activity.seriesDetail!!.details!!.thumbnail.get(0) as String?)
                bundle5.putString("section", "social")
                bundle5.putString("click_type", "share")
                AnalyticsLogger.logEvent("videoPlayer", false, bundle5)
                // The cast throws if getInstance() returns anything other than a
                // FirebaseDynamicLinks.
                val links = FirebaseDynamicLinks.getInstance()
                val builder2 = links.createDynamicLink()
                // The long link embeds seriesId in the path, so each series gets its own shareable
                // URL under the prefix set next.
                builder2.setLink(
                    Uri.parse("https://www.streamhub.example/series/${activity.seriesId}")
                )
                builder2.setDomainUriPrefix("https://links.streamhub.example")
                val bundle6 = Bundle()
                bundle6.putString(
                    "apn",
                    "example.streamhub.classic"
                )
                // Each parameter is passed in its own bundle through putParameters, one call per
                // bundle.
                builder2.putParameters(bundle6)
                val bundle7 = Bundle()
                bundle7.putInt("efr", 1)
                builder2.putParameters(bundle7)
                // On success the result goes to SwitchLambda case 15 through the forwarding
                // listener. On failure TvDetailsCallbacks handles it with code 3.
                builder2.buildShortDynamicLink()
                    .addOnSuccessListener(
                        ForwardingSuccessListener(
                            SwitchLambda(activity, 15),
                            3
                        )
                    )
                    .addOnFailureListener(TvDetailsCallbacks(activity, 3))
            }
            else -> {
                val activity = this.activity
                val binding5 = activity.binding
                // This branch mirrors the dislike branch with the roles swapped. Notification
                // happens first, then the three-state toggle: disliked becomes liked, liked
                // becomes neutral, and neutral becomes liked.
                activity.submitLikeDislike(true)
                if (activity.isDislikedState) {
                    val bundle8 = AppUtils.createBundle("mediaType", "series")
                    bundle8.putString("titleId", activity.seriesDetail!!.details!!.title)
                    bundle8.putString("imgLink", activity.seriesDetail!!.details!!.thumbnail.get(0) as String?)
                    bundle8.putString("section", "social")
                    bundle8.putString("click_type", "like")
                    AnalyticsLogger.logEvent("videoPlayer", false, bundle8)
                    // Worked example: disliked with episodeIndex 4 and retryCount 9 ends with
                    // episodeIndex 3, retryCount 10, and only isLikedState set.
                    val episodeIndex4 = activity.episodeIndex - 1
                    activity.episodeIndex = episodeIndex4
                    activity.isDislikedState = false
                    val retryCount2 = activity.retryCount + 1
                    activity.retryCount = retryCount2
                    activity.isLikedState = true
                    binding5!!.caption.setText(retryCount2.toString())
                    binding5.subtitle.text = episodeIndex4.toString()
                    binding5.thumbnail.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231819
                        )
                    )
                    binding5.avatar.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231822
                        )
                    )
                } else if (activity.isLikedState) {
                    // Undoing a like sends no analytics event and only touches retryCount, the
                    // caption and the avatar icon.
                    val retryCount3 = activity.retryCount - 1
                    activity.retryCount = retryCount3
                    activity.isLikedState = false
                    binding5!!.caption.setText(retryCount3.toString())
                    binding5.avatar.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231821
                        )
                    )
                } else {
                    val bundle9 = AppUtils.createBundle("mediaType", "series")
                    bundle9.putString("titleId", activity.seriesDetail!!.details!!.title)
                    bundle9.putString("imgLink", activity.seriesDetail!!.details!!.thumbnail.get(0) as String?)
                    bundle9.putString("section", "social")
                    bundle9.putString("click_type", "like")
                    AnalyticsLogger.logEvent("videoPlayer", false, bundle9)
                    // From neutral, only the like side moves: retryCount rises by one, and
                    // episodeIndex and the thumbnail stay as they were.
                    val retryCount4 = activity.retryCount + 1
                    activity.retryCount = retryCount4
                    activity.isLikedState = true
                    binding5!!.caption.setText(retryCount4.toString())
                    binding5.avatar.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            2131231822
                        )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * JvmStatic makes these helpers callable as static methods from Java as well as through
         * the companion object in Kotlin.
         */
        @JvmStatic
        fun startActivitySafely(
            context: Context,
            intent: Intent?
        ) {
            // The log line is written on every call, before the null check, so it appears even
            // when nothing is started.
            Logger.d(
                "SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V"
            )
            // A null intent is silently ignored. Otherwise the given context starts the activity,
            // and any exception from startActivity reaches the caller.
            if (intent == null) return
            context.startActivity(intent)
        }

        @JvmStatic
        fun launchUrlSafely(
            customTabsIntent: CustomTabsIntent,
            context: Context,
            uri: Uri?
        ) {
            Logger.d(
                "SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V"
            )
            // A null uri returns without launching. In case 5, Uri.parse runs on the episode URL
            // before this point, so a failure there is caught by the caller's try.
            if (uri == null) return
            customTabsIntent.launchUrl(context, uri)
        }
    }
}
