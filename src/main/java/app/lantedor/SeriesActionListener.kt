/*
 * Handles every tappable control on the series detail screen for a LanteDorActivity, with the
 * integer action picking which behaviour runs on each click. The actions are closing the screen,
 * opening the first episode in a custom tab, choosing a season, toggling a favourite in the local
 * database, sharing a short dynamic link, toggling like or dislike, expanding or collapsing the
 * description, and, by default, publishing the series id to the view model. All state lives on the
 * activity and is read and changed in place. The like and dislike controls share the fields count,
 * retryCount, isRunning and isVisible, so the two branches must update them together.
 */
package app.lantedor


import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsLogger
import app.callbacks2.MultiActionCallback
import storage.DatabaseProvider
import app.entities.CachedPost
import ui.music.ForwardingSuccessListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.applovin.impl.N0_2
import com.google.firebase.dynamiclinks.DynamicLink
import linkservice.putParameters
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.ui.lantedor.LanteDorActivity
import com.safedk.android.utils.Logger

/**
 * One instance is created per control, and action is fixed for its lifetime; codes 0 to 7 have
 * their own branch and any other value falls to the default branch.
 */
class SeriesActionListener(
    val activity: LanteDorActivity,
    val action: Int
): View.OnClickListener {
    override fun onClick(view: View) {

        // Each branch reads activity fields at click time, so a branch that needs loaded data,
        // such as seriesDetail or series, depends on the activity having filled them before the
        // tap.
        when (action) {
            0 -> activity.finish()
            1 -> {
                try {
                    // Opens the first season's first episode; an empty seasons or episodes list
                    // throws an index error, which the inner catch prints rather than propagating.
                    val customTabsBuilder = CustomTabsIntent.Builder()
                    customTabsBuilder.setToolbarColor(ContextCompat.getColor(activity, R.color.primary))
                    customTabsBuilder.setShowTitle(true)
                    customTabsBuilder.setInstantAppsEnabled(false)
                    customTabsBuilder.setStartAnimations(
                        activity, android.R.anim.fade_in,
                        android.R.anim.fade_out)
                    customTabsBuilder.setExitAnimations(
                        activity, android.R.anim.fade_in, android.R.anim.fade_out)
                    val customTabsIntent: CustomTabsIntent = customTabsBuilder.build()
                    try{
                        // Pinning the package means only that app can handle the intent; if it is
                        // absent, launchUrl throws and the inner catch only prints the stack
                        // trace, so nothing opens.
                        customTabsIntent.intent.setPackage("com.android.chrome")
                        safedkCustomTabsIntentLaunchUrl(customTabsIntent,
                            activity,
                            Uri.parse(activity.seriesDetail.seasons.get(0).episodes.get(0).episode_url)
                        )
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                }
            }
            2 -> {
                try {
                    val wrapper = ContextThemeWrapper(activity, R.style.popupMenuStyle);
                    val popup = PopupMenu(wrapper, view)
                    // Menu item ids and order both run from 1 to the season count, so three
                    // seasons give items 1, 2 and 3; with zero seasons the range is empty and an
                    // empty menu is shown.
                    for (i in 1..activity.seriesDetail.seasons.size) {
                        popup.menu.add(0, i, i, "Season " + i)
                    }
                    popup.show()
                    // The listener is attached after show() but still before any item can be
                    // tapped, because taps are delivered later on the same main thread.
                    popup.setOnMenuItemClickListener(SeasonMenuClickListener(activity, 0))
                } catch(e: Exception) {
                    // Any exception while building or showing the menu lands here and shows a
                    // toast instead of the menu.
                    Toast.makeText(activity, "Please wait till the data is loaded",
                        Toast.LENGTH_LONG).show()
                }

            }
            3 -> {
                // The saved check decides the direction of the toggle: a saved series is deleted
                // by id, otherwise it is inserted, and the icon and toast follow that choice.
                if (activity.lanteDorViewModel.isSaved(activity, activity.series.series_id)) {
                    val lanteDorViewModel = activity.lanteDorViewModel
                    val seriesId = activity.series.series_id
                    // The non-null assertion throws if the provider returns null, so favouriting
                    // requires the database to be available.
                    val liveTvDb = DatabaseProvider.getDatabase(activity)!!
                    // The database is set on the view model first because the insert in the other
                    // branch reads it back through lanteDorViewModel.liveTvDb.
                    lanteDorViewModel.liveTvDb = liveTvDb
                    liveTvDb.favouritesDao().deleteById(seriesId)
                    val imageFavourite = ContextCompat.getDrawable(activity, R.drawable.ic_unfavorite_24dp)
                    activity.binding.favouriteImage.setImageDrawable(imageFavourite)
                    Toast.makeText(activity, "Removed from favourites",
                        Toast.LENGTH_LONG).show()
                }
                else {
                    val lanteDorViewModel = activity.lanteDorViewModel
                    val series = activity.series
                    val liveTvDb = DatabaseProvider.getDatabase(activity)!!
                    lanteDorViewModel.liveTvDb = liveTvDb
                    val cachedPost = CachedPost()
                    cachedPost.itemId = series.series_id
                    cachedPost.title = series.title
                    cachedPost.description = series.description
                    // Only the first thumbnail is stored, so series.thumbnail must hold at least
                    // one entry or this throws.
                    cachedPost.thumbnail = series.thumbnail.get(0)
                    cachedPost.platform = series.platform
                    cachedPost.url = series.series_url
                    // Tags are flattened to one comma-separated string, so ["drama", "crime"] is
                    // stored as "drama,crime".
                    cachedPost.tags = series.tags.joinToString(",")
                    // Item type 2 marks this favourite as coming from this screen, as opposed to
                    // other kinds of entry in the same favourites table.
                    cachedPost.itemType = 2
                    lanteDorViewModel.liveTvDb.favouritesDao().insert(cachedPost)
                    val imageFavourite = ContextCompat.getDrawable(activity, R.drawable.ic_favorite_24dp)
                    activity.binding.favouriteImage.setImageDrawable(imageFavourite)
                    Toast.makeText(activity, "Added to favourites",
                        Toast.LENGTH_LONG).show()
                }
            }
            4 -> {
                val dynamicLinks = FirebaseDynamicLinks.getInstance()
                val shortLinkFactory = dynamicLinks.createDynamicLink()
                // The deep link target ends with the series id, so each series gets its own link.
                shortLinkFactory.setLink(Uri.parse("https://www.streamhub.example/series/" + activity.series.series_id))
                shortLinkFactory.setDomainUriPrefix("https://links.streamhub.example")
                val androidParameters = Bundle()
                // In the Dynamic Links parameter set, "apn" is the package name of the Android app
                // that should open the link.
                androidParameters.putString("apn", "movies.old.watched.free")
                shortLinkFactory.putParameters(androidParameters)
                val efr = Bundle()
                // With "efr" set to 1, Dynamic Links skips its preview page and redirects straight
                // to the target.
                efr.putInt("efr", 1)
                shortLinkFactory.putParameters(efr)
                val shortLinkTask = shortLinkFactory.buildShortDynamicLink()

                // A successful short link goes to ForwardingSuccessListener, and a failure goes to
                // LanteDorCallback.
                shortLinkTask.addOnSuccessListener(ForwardingSuccessListener(MultiActionCallback(activity, 9), 18))
                    .addOnFailureListener(LanteDorCallback(activity))

            }
            5 -> {
                // The server call is made on every like tap, including one that removes a like,
                // and before any local counter changes.
                activity.submitLikeDislike(true)
                // isRunning means liked and isVisible means disliked, and these branches keep at
                // most one of them true. Example: count 10, retryCount 4, disliked; tapping like
                // gives retryCount 3, count 11, liked. Tapping again gives count 10 with neither
                // set, and a third tap gives count 11, liked.
                if (activity.isVisible) {
                    AnalyticsLogger.logEvent(
                        "videoPlayer",
                        false,
                        N0_2.bundleOf(
                            "section",
                            "social",
                            "click_type",
                            "like"
                        )
                    )
                    // Switching from dislike to like must undo the dislike first, so both counts
                    // and both icons change here.
                    activity.retryCount--;
                    activity.isVisible = false;
                    activity.count++;
                    activity.isRunning = true;
                    activity.binding.likeCountText.setText(activity.count.toString());
                    activity.binding.dislikeCountText.setText(activity.retryCount.toString());
                    val imageBackground = ContextCompat.getDrawable(activity, R.drawable.ic_baseline_thumb_down_off_alt_24)
                    activity.binding.dislikeImage.setImageDrawable(imageBackground)
                    val imageOnPlay = ContextCompat.getDrawable(activity, R.drawable.ic_baseline_thumb_up_24)
                    activity.binding.likeImage.setImageDrawable(imageOnPlay)
                } else {
                    // A second tap on an active like only takes it back; no analytics event is
                    // logged for this removal.
                    if (activity.isRunning) {
                        activity.count--;
                        activity.isRunning = false;
                        activity.binding.likeCountText.setText(activity.count.toString());
                        val imageOnPause = ContextCompat.getDrawable(activity, R.drawable.ic_baseline_thumb_up_off_alt_24)
                        activity.binding.likeImage.setImageDrawable(imageOnPause);
                    } else {
                        AnalyticsLogger.logEvent(
                            "videoPlayer",
                            false,
                            N0_2.bundleOf(
                                "section",
                                "social",
                                "click_type",
                                "like"
                            )
                        )
                        activity.count++;
                        activity.isRunning = true;
                        activity.binding.likeCountText.setText(activity.count.toString());
                        val imageOnPlay = ContextCompat.getDrawable(activity, R.drawable.ic_baseline_thumb_up_24)
                        activity.binding.likeImage.setImageDrawable(imageOnPlay);
                    }
                }
            }
            6 -> {
                activity.submitLikeDislike(false)
                // This mirrors the like branch with the roles swapped: an active like is removed
                // and turned into a dislike, and both counts and icons are updated.
                if (activity.isRunning) {
                    AnalyticsLogger.logEvent(
                        "videoPlayer",
                        false,
                        N0_2.bundleOf(
                            "section",
                            "social",
                            "click_type",
                            "dislike"
                        )
                    )
                    activity.count--;
                    activity.isRunning = false;
                    activity.retryCount++;
                    activity.isVisible = true;
                    activity.binding.dislikeCountText.setText(activity.retryCount.toString());
                    activity.binding.likeCountText.setText(activity.count.toString());
                    activity.binding.dislikeImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_baseline_thumb_down_24))
                    val imageOnPause = ContextCompat.getDrawable(activity, R.drawable.ic_baseline_thumb_up_off_alt_24)
                    activity.binding.likeImage.setImageDrawable(imageOnPause)
                } else {
                    // Tapping an active dislike only takes it back, lowering retryCount by one
                    // without logging an event.
                    if (activity.isVisible) {
                        activity.retryCount--;
                        activity.isVisible = false;
                        activity.binding.dislikeCountText.setText(activity.retryCount.toString());
                        val imageNoAction = ContextCompat.getDrawable(activity, R.drawable.ic_baseline_thumb_down_off_alt_24)
                        activity.binding.dislikeImage.setImageDrawable(imageNoAction);
                    } else {
                        AnalyticsLogger.logEvent(
                            "videoPlayer",
                            false,
                            N0_2.bundleOf(
                                "section",
                                "social",
                                "click_type",
                                "dislike"
                            )
                        )
                        activity.retryCount++;
                        activity.isVisible = true;
                        activity.binding.dislikeCountText.setText(activity.retryCount.toString());
                        val imageOnPause = ContextCompat.getDrawable(activity, R.drawable.ic_baseline_thumb_down_24)
                        activity.binding.dislikeImage.setImageDrawable(imageOnPause)
                    }
                }
            }
            7 -> {
                // isFirstLoad only selects the direction here and is not changed in this listener.
                // True expands the text to unlimited lines with no ellipsis, false collapses it to
                // three lines ending in an ellipsis, and both call setupLayoutListener afterwards.
                if (activity.isFirstLoad) {
                    activity.binding.descriptionText.maxLines = Int.MAX_VALUE
                    activity.binding.descriptionText.ellipsize = null
                    activity.setupLayoutListener()
                } else {
                    activity.binding.descriptionText.maxLines = 3
                    activity.binding.descriptionText.ellipsize = TextUtils.TruncateAt.END
                    activity.setupLayoutListener()
                }
            } else -> {
                // setValue must run on the main thread, which holds here because click callbacks
                // are delivered on it.
                activity.lanteDorViewModel.itemIdLiveData.setValue(activity.series.series_id)
            }
        }
    }

    companion object {
        // Logs the call for SafeDK, then opens the custom tab when a URI is given.
        @JvmStatic
        fun safedkCustomTabsIntentLaunchUrl(customTabsIntent: CustomTabsIntent, context: Context, uri: Uri?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V")
            // A null uri returns without launching, so the logger line above still runs even when
            // nothing opens.
            if (uri == null) {
                return
            }
            customTabsIntent.launchUrl(context, uri)
        }
    }
}
