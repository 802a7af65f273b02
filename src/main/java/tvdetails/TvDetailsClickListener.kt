/*
 * Handles every tap on the series details screen: each control gets its own listener built with an
 * integer actionId, and onClick switches on that id to run the matching action. The actions cover
 * the rating prompt, like and dislike toggles, closing, expanding the title text, opening an
 * episode, the season menu, reloading seasons, favourites and sharing. Every branch reads and
 * writes the TvDetailsActivity passed in (its flags, counters, view binding and view model), so
 * the listener keeps no state of its own. Asynchronous results go to TvDetailsListener,
 * SwitchLambda or SeasonMenuClickListener, each given a case number that decides how it continues.
 */
package tvdetails


import android.content.Context
import com.google.android.gms.tasks.Task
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
import com.google.firebase.dynamiclinks.DynamicLink
import linkservice.putParameters
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.tvdetails.TvDetailsActivity
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import app.adapters.AppUtils
import app.lantedor.SeasonMenuClickListener
import app.lambdas.SwitchLambda
import ui.music.ForwardingSuccessListener
import com.google.android.play.core.review.ReviewManagerFactory
import app.analytics.AnalyticsLogger
import app.core.AppContext

/**
 * Each instance serves one control, so actionId is fixed for its lifetime; ids 0 to 9 have their
 * own branches, and any other id falls through to the like branch at the end.
 */
class TvDetailsClickListener(val activity: TvDetailsActivity, val actionId: Int) : View.OnClickListener {
    override fun onClick(it: View) {
        // with(activity) makes the activity the receiver, so this, binding and the flags below all
        // refer to the activity, not to this listener.
        with(activity) {
            when (actionId) {
                0 -> {
                    // The bar's current rating picks the path: 4.5 or 5 starts the in-app review
                    // request, while 4.0 logs "false" with 4.0 and only shows a thank-you toast.
                    var ratingValue = (binding.includedBar.ratingBar as MaterialRatingBar).rating
                    if (ratingValue >= 4.5) {
                        // The logged value is always 5f on this path, even when the bar reads 4.5.
                        TvDetailsActivity.logRating("ratingPopupShown", "true", 5f)
                        val reviewManager = ReviewManagerFactory.create(this)
                        // The manager is kept on the activity, which the completion listener below
                        // also receives.
                        sharedPrefUtilCache = reviewManager
                        @Suppress("UNCHECKED_CAST")
                        val ronRequest = reviewManager.requestReviewFlow() as Task<Any>
                        ronRequest.addOnCompleteListener(TvDetailsListener(this, 1))
                    } else {
                        TvDetailsActivity.logRating("ratingPopupShown", "false", ratingValue)
                        Toast.makeText(this, "Thanks for the rating!", Toast.LENGTH_SHORT).show()
                    }
                }
                1 -> {
                    // Icons: 2131231820 filled dislike, 2131231819 hollow dislike, 2131231821 hollow like
                    submitLikeDislike(like = false)
                    // Three-way toggle: liked becomes disliked, disliked becomes neutral and
                    // neutral becomes disliked. selectedIndex is the dislike count shown in
                    // subtitle and episodeCount is the like count shown in caption. For example,
                    // with 10 likes and 3 dislikes while liked, a tap leaves 9 likes and 4
                    // dislikes.
                    if (isLiked) {
                        val bundle = AppUtils.createBundle("mediaType", "series")
                        bundle.putString("titleId", getSeriesDetail().details.title)
                        bundle.putString("imgLink", getSeriesDetail().details.thumbnail.get(0))
                        bundle.putString("section", "social")
                        bundle.putString("click_type", "dislike")
                        AnalyticsLogger.logEvent("videoPlayer", false, bundle)
                        isLiked = false
                        isDisliked = true
                        selectedIndex++
                        binding.subtitle.text = selectedIndex.toString()
                        episodeCount--
                        binding.caption.text = episodeCount.toString()
                        var tvImageView = resources.getDrawable(2131231820)
                        binding.thumbnail.setImageDrawable(tvImageView)
                        var tvImageView2 = resources.getDrawable(2131231821)
                        binding.avatar.setImageDrawable(tvImageView2)
                    } else if (isDisliked) {
                        isDisliked = false
                        selectedIndex--
                        binding.subtitle.text = selectedIndex.toString()
                        var tvImageView = resources.getDrawable(2131231819)
                        binding.thumbnail.setImageDrawable(tvImageView)
                    } else {
                        val bundle = AppUtils.createBundle("mediaType", "series")
                        bundle.putString("titleId", getSeriesDetail().details.title)
                        bundle.putString("imgLink", getSeriesDetail().details.thumbnail.get(0))
                        bundle.putString("section", "social")
                        bundle.putString("click_type", "dislike")
                        AnalyticsLogger.logEvent("videoPlayer", false, bundle)
                        isDisliked = true
                        selectedIndex++
                        binding.subtitle.text = selectedIndex.toString()
                        var tvImageView = resources.getDrawable(2131231820)
                        binding.thumbnail.setImageDrawable(tvImageView)
                    }
                }
                2 -> {
                    // Stores a flag under "remove_session_rating" and hides the rating card right
                    // away.
                    sharedPrefUtil.putBoolean("remove_session_rating", true)
                    (binding.includedBar.cardView as CardView).visibility = View.GONE
                }
                3 -> {
                    // When the screen was opened from a deep link, HomeActivity is started before
                    // finish(), so closing leads to the home screen.
                    if (isFromDeeplink) {
                        val intent = Intent(this, HomeActivity::class.java)
                        startActivity(intent)
                    }
                    finish()
                }
                4 -> {
                    // isFirstLoad is only read here, never flipped. True removes the line limit
                    // and ellipsis, and false restores three lines ending in an ellipsis. Both
                    // paths then call setupGlobalLayoutListener, so it runs after either change.
                    if (isFirstLoad) {
                        binding.title.maxLines = Integer.MAX_VALUE
                        binding.title.ellipsize = null
                        setupGlobalLayoutListener()
                    } else {
                        binding.title.maxLines = 3
                        binding.title.ellipsize = TextUtils.TruncateAt.END
                        setupGlobalLayoutListener()
                    }
                }
                // Opens the first episode of the first season in a Custom Tab. The outer catch
                // silently drops errors from building the intent. The inner catch prints errors
                // from launching, such as an empty season or episode list.
                5 -> {
                    try {
                        val builder = CustomTabsIntent.Builder()
                        builder.setToolbarColor(
                            ContextCompat.getColor(
                                this,
                                2131099785
                            )
                        )
                        builder.setShowTitle(true)
                        builder.setInstantAppsEnabled(false)
                        builder.setStartAnimations(
                            this, android.R.anim.fade_in,
                            android.R.anim.fade_out)
                        builder.setExitAnimations(
                            this, android.R.anim.fade_in,
                            android.R.anim.fade_out)
                        val customTabsIntent = builder.build()
                        try {
                            // Pinning the package means launchUrl throws when that browser is
                            // missing; the catch below absorbs it.
                            customTabsIntent.intent.setPackage("com.android.chrome")
                            customTabsIntent.launchUrl(
                                this,
                                Uri.parse(
                                    getSeriesDetail().seasons.get(0).episodes.get(
                                        0
                                    ).episode_url
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (i: java.lang.Exception) {

                    }
                }
                6 -> {
                    try {
                        val wrapper: Context =
                            ContextThemeWrapper(this, 2132083114)
                        // The menu is anchored to the tapped view, and the theme wrapper styles
                        // it.
                        val popupMenu = PopupMenu(wrapper, it)
                        for (i in 0 until getSeriesDetail().seasons.size) {
                            // Item ids and order are 1-based, so three seasons give "Season 1" to
                            // "Season 3" with ids 1 to 3 for the click listener.
                            popupMenu.menu.add(0, i + 1, i + 1, "Season " + (i + 1))
                        }
                        popupMenu.show()
                        // The listener is set after show(), which still works because item clicks
                        // can only arrive later.
                        popupMenu.setOnMenuItemClickListener(SeasonMenuClickListener(this, 1))
                    } catch (i: java.lang.Exception) {
                        // Any exception here, such as series detail not being loaded yet, is
                        // treated as data still loading.
                        Toast.makeText(
                            this,
                            "Please wait till the data is loaded",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                7 -> {
                    // Asks the view model to fetch season details again for the current seriesId.
                    tvDetailsViewModel.requestSeasonDetails(seriesId)
                }
                8 -> {
                    // The same favouriteRequest object is filled on every tap before branching, so
                    // add and remove both send the current user id, app version and series id.
                    val userId = AppContext.sharedPrefUtil.getString("USER_ID")
                    favouriteRequest.userId = userId
                    favouriteRequest.appVersion = AppContext.sharedPrefUtil.getString("APPVERSION")
                    favouriteRequest.keyId = seriesId
                    favouriteRequest.packageId = "livetv.movies.freemovies.watchtv.tvshows"
                    favouriteRequest.osPlatform = "android"
                    // Toggles the favourite. The flag, icon and toast change at once, before the
                    // view model call, so the screen shows the new state without waiting for the
                    // request.
                    if (isFavourite) {
                        val bundle = AppUtils.createBundle("mediaType", "series")
                        bundle.putString("titleId", getSeriesDetail().details.title)
                        bundle.putString("imgLink", getSeriesDetail().details.thumbnail.get(0))
                        bundle.putString("section", "social")
                        bundle.putString("click_type", "unfavourite")
                        AnalyticsLogger.logEvent("videoPlayer", false, bundle)

                        isFavourite = false
                        var tvImageView = resources.getDrawable(2131231325)
                        binding.image.setImageDrawable(tvImageView)
                        Toast.makeText(
                            this,
                            "Removed from favourites",
                            Toast.LENGTH_LONG
                        ).show()
                        // Removal needs only the series id and the request.
                        tvDetailsViewModel.removeFavourite(
                            this,
                            seriesId,
                            favouriteRequest
                        )
                    } else {
                        val bundle = AppUtils.createBundle("mediaType", "series")
                        bundle.putString("titleId", getSeriesDetail().details.title)
                        bundle.putString("imgLink", getSeriesDetail().details.thumbnail.get(0))
                        bundle.putString("section", "social")
                        bundle.putString("click_type", "mark favourite")
                        AnalyticsLogger.logEvent("videoPlayer", false, bundle)
                        isFavourite = true
                        var tvImageView = resources.getDrawable(2131231324)
                        binding.image.setImageDrawable(tvImageView)
                        Toast.makeText(
                            this,
                            "Added to favourites",
                            Toast.LENGTH_LONG
                        ).show()
                        val policy =
                            StrictMode.ThreadPolicy.Builder()
                                .permitAll().build()
                        StrictMode.setThreadPolicy(policy)
                        // Saving also passes the full series details along with the request.
                        tvDetailsViewModel.saveFavourite(this, getSeriesDetail().details, favouriteRequest)
                    }
                }
                9 -> {
                    // Builds the same analytics fields as the other branches, but with a plain
                    // Bundle instead of AppUtils.createBundle.
                    val bundle = Bundle()
                    bundle.putString("mediaType", "series")
                    bundle.putString("titleId", getSeriesDetail().details.title)
                    bundle.putString("imgLink", getSeriesDetail().details.thumbnail.get(0))
                    bundle.putString("section", "social")
                    bundle.putString("click_type", "share")
                    AnalyticsLogger.logEvent("videoPlayer", false, bundle)
                    val shareLinkText =
                        "https://www.media-site.example/series/" + seriesId
                    // The long link is the series page for seriesId, e.g. seriesId 123 gives a
                    // path ending in /series/123. Success is handled by SwitchLambda case 14 and
                    // failure by TvDetailsListener case 0.
                    val dynamicLinksComponent: FirebaseDynamicLinks =
                        FirebaseDynamicLinks.getInstance()

                    // Builds a share link that carries the app package ("apn") and "efr" = 1
                    val dynamicLink: DynamicLink.Builder = dynamicLinksComponent.createDynamicLink()
                    // The deep link target is the series page built above.
                    dynamicLink.setLink(Uri.parse(shareLinkText))
                    // The short link is created under this domain prefix.
                    dynamicLink.setDomainUriPrefix("https://share.media-site.example")

                    val builderRestoreInstance: Bundle = Bundle()
                    builderRestoreInstance.putString("apn", "movies.old.watched.free")
                    // putParameters is an extension from linkservice; each parameter goes into its
                    // own Bundle and is applied with a separate call.
                    dynamicLink.putParameters(builderRestoreInstance)

                    val builder23: Bundle = Bundle()
                    builder23.putInt("efr", 1)

                    dynamicLink.putParameters(builder23)
                    // Building the short link is asynchronous, so nothing is shared until one of
                    // the callbacks runs. The success result passes through a
                    // ForwardingSuccessListener with 2 before it reaches the SwitchLambda.
                    dynamicLink.buildShortDynamicLink()
                        .addOnSuccessListener(
                            ForwardingSuccessListener(
                                SwitchLambda(
                                    this, 14
                                ), 2
                            )
                        )
                        .addOnFailureListener(TvDetailsListener(this, 0))
                }
                else -> {
                    // Icons: 2131231822 filled like, 2131231821 hollow like, 2131231819 hollow dislike
                    submitLikeDislike(like = true)
                    // Mirror of the dislike toggle: disliked becomes liked, liked becomes neutral
                    // and neutral becomes liked. For example, with 10 likes and 3 dislikes while
                    // disliked, a tap leaves 11 likes and 2 dislikes, and both icons are swapped.
                    if (isDisliked) {
                        val bundle = AppUtils.createBundle("mediaType", "series")
                        bundle.putString("titleId", getSeriesDetail().details.title)
                        bundle.putString("imgLink", getSeriesDetail().details.thumbnail.get(0))
                        bundle.putString("section", "social")
                        bundle.putString("click_type", "like")
                        AnalyticsLogger.logEvent("videoPlayer", false, bundle)
                        isDisliked = false
                        isLiked = true
                        selectedIndex--
                        episodeCount++
                        binding.caption.text = episodeCount.toString()
                        binding.subtitle.text = selectedIndex.toString()
                        var tvImageView = resources.getDrawable(2131231819)
                        binding.thumbnail.setImageDrawable(tvImageView)
                        var tvImageView2 = resources.getDrawable(2131231822)
                        binding.avatar.setImageDrawable(tvImageView2)
                    } else if (isLiked) {
                        // Undoing a like only lowers the like count and logs no analytics event.
                        isLiked = false
                        episodeCount--
                        binding.caption.text = episodeCount.toString()
                        var tvImageView2 = resources.getDrawable(2131231821)
                        binding.avatar.setImageDrawable(tvImageView2)
                    } else {
                        // From neutral only the like side changes, because the dislike count was
                        // never raised.
                        val bundle = AppUtils.createBundle("mediaType", "series")
                        bundle.putString("titleId", getSeriesDetail().details.title)
                        bundle.putString("imgLink", getSeriesDetail().details.thumbnail.get(0))
                        bundle.putString("section", "social")
                        bundle.putString("click_type", "like")
                        AnalyticsLogger.logEvent("videoPlayer", false, bundle)
                        isLiked = true
                        episodeCount++
                        binding.caption.text = episodeCount.toString()
                        var tvImageView2 = resources.getDrawable(2131231822)
                        binding.avatar.setImageDrawable(tvImageView2)
                    }
                }
            }
        }
    }
}
