/*
 * Fills Google native ad views and loads the sticky native ad used only on the searchSticky
 * screen. populateAdView binds each asset view by id, copies the ad's fields into them and hides
 * assets the ad lacks, then hands the ad to the view. loadStickyAd starts this instance's refresh
 * timer once and requests an ad with BannerAdListener. showStickyAd first shows any NativeAd
 * cached in adViews under searchSticky, then requests a fresh one with RewardAdListener. Both
 * record the container in FeedCache's ad slots before loading and swallow exceptions.
 */
package app.podcast

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import app.concurrent.BackgroundExecutors
import app.feed.callbacks.AppFonts
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import app.model.AdSlotState
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.concurrent.TimeUnit

class NativeAdManager {
    /**
     * Keyed by screen name; showStickyAd expects the searchSticky entry to be a NativeAd or null.
     */
    val adViews = HashMap<String, Any>()
    /**
     * Per-instance latch, separate from AdUtils.refreshScheduled, so each manager starts its own
     * timer at most once.
     */
    var refreshScheduled = false
    companion object {
        @JvmStatic
        fun populateAdView(nativeAd: NativeAd, adView: NativeAdView) {
            // Asset views are registered here and the ad is bound last with setNativeAd, so the
            // SDK knows every asset view; a lookup gives null when the layout lacks that id.
            adView.mediaView = adView.findViewById(R.id.ad_media)
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
            (adView.headlineView as TextView).text = nativeAd.headline
            (adView.headlineView as TextView).setTypeface(AppFonts.getTypeface(), Typeface.BOLD)
            // When a media view exists, null media content throws at the !!.
            if (adView.mediaView != null)
                adView.mediaView?.setMediaContent(nativeAd.mediaContent!!)
            // A missing call to action, price, store, rating or advertiser becomes INVISIBLE and
            // keeps its space; only a missing icon uses GONE and collapses.
            if (nativeAd.callToAction == null) {
                adView.callToActionView?.visibility = View.INVISIBLE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as Button?)?.text = nativeAd.callToAction
                (adView.callToActionView as Button?)?.setTypeface(
                    AppFonts.getTypeface(),
                    Typeface.BOLD
                )
            }
            if (nativeAd.icon == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                (adView.iconView as ImageView?)?.setImageDrawable(
                    nativeAd.icon?.drawable
                )
                adView.iconView?.visibility = View.VISIBLE
            }
            if (nativeAd.price == null) {
                adView.priceView?.visibility = View.INVISIBLE
            } else {
                adView.priceView?.visibility = View.VISIBLE
                (adView.priceView as TextView?)?.text = nativeAd.price
                (adView.priceView as TextView?)?.setTypeface(
                    AppFonts.getTypeface(),
                    Typeface.BOLD
                )
            }
            if (nativeAd.store == null) {
                adView.storeView?.visibility = View.INVISIBLE
            } else {
                adView.storeView?.visibility = View.VISIBLE
                (adView.storeView as TextView?)?.text = nativeAd.store
                (adView.storeView as TextView?)?.setTypeface(
                    AppFonts.getTypeface(),
                    Typeface.BOLD
                )
            }
            if (nativeAd.starRating == null) {
                adView.starRatingView?.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar?)?.rating = nativeAd.starRating!!.toFloat()
                adView.starRatingView?.visibility = View.VISIBLE
            }
            if (nativeAd.advertiser == null) {
                adView.advertiserView?.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView?)?.text = nativeAd.advertiser
                adView.advertiserView?.visibility = View.VISIBLE
                (adView.advertiserView as TextView?)?.setTypeface(
                    AppFonts.getTypeface(),
                    Typeface.BOLD
                )
            }
            adView.setNativeAd(nativeAd)
            val videoController = nativeAd.mediaContent?.videoController
            // Lifecycle callbacks are attached only when the media really holds video.
            if (videoController != null && videoController.hasVideoContent()) {
                videoController.videoLifecycleCallbacks = VideoLifecycleListener()
            }
        }
    }

    fun loadStickyAd(
        view: LinearLayout,
        position: Int,
        adUnit: String,
        shouldRefresh: Boolean,
        screen: String
    ) {
        // Any other screen returns before recording or loading anything.
        if (screen != "searchSticky") return
        try {
            // A timer starts only when shouldRefresh is false and none is running yet; 30 seconds
            // gives 30000 ms, and zero or less gives 60000 ms.
            if (!shouldRefresh && !refreshScheduled) {
                refreshScheduled = true
                var refreshInterval: Long = AppState.adRefreshSeconds * 1000
                if (refreshInterval <= 0) refreshInterval = TimeUnit.MINUTES.toMillis(1)
                BackgroundExecutors.getTimer().scheduleAtFixedRate(
                    RefreshTask(this, 0),
                    refreshInterval,
                    refreshInterval
                )
            }
        } catch (ignore: Exception) {
        }
        try {
            // The slot is stored with shouldRefresh false, whatever the caller passed.
            FeedCache.getAdSlots().put(view, AdSlotState(view, position, adUnit, false, screen))
            val adLoader = AdLoader.Builder(view.context, adUnit)
                .forNativeAd(NativeAdLoadedListener())
                .withAdListener(BannerAdListener())
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
            adLoader.loadAd(AdRequest.Builder().build())
        } catch (ignore: Exception) {
        }
    }

    fun showStickyAd(
        view: LinearLayout,
        adUnit: String,
        screenName: String?
    ) {
        if (screenName != "searchSticky") return
        try {
            // The rewarded template's layout id goes in the position field; if recording throws,
            // the method stops before showing or loading.
            FeedCache.getAdSlots().put(
                view,
                AdSlotState(view, R.layout.ad_template_rewarded, adUnit, false, screenName)
            )
        } catch (ignore: Exception) {
            return
        }
        val ad = adViews["searchSticky"] as NativeAd?
        var adView: NativeAdView? = null
        try {
            // A cached ad is shown at once and replaces the container's views; the layout is
            // inflated with no parent.
            if (adViews.containsKey("searchSticky") && adViews["searchSticky"] != null) {
                adView = LayoutInflater.from(view.context)
                    .inflate(R.layout.ad_template_rewarded, null) as NativeAdView
                // A fill failure is swallowed, so the inflated view is still added, perhaps only
                // partly filled.
                try {
                    populateAdView(ad!!, adView)
                } catch (ignore: Exception) {
                }
                view.removeAllViews()
                view.addView(adView)
                adView.visibility = View.VISIBLE
            }
            // This runs whether or not a cached ad was shown, so every call requests a new ad.
            val adLoader = AdLoader.Builder(view.context, adUnit)
                .forNativeAd(NativeAdLoadedListener())
                .withAdListener(RewardAdListener())
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
            adLoader.loadAd(AdRequest.Builder().build())
        } catch (ignore: Exception) {
        }
    }
}
