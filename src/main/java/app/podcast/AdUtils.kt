/*
 * Requests Google Mobile Ads interstitial, native and adaptive banner ads, and keeps one shared
 * refresh timer. Native loads first record the container in FeedCache's ad slots with its
 * position, unit, refresh flag and screen. They then build an AdLoader whose listeners receive the
 * result, adding neighbouring content URLs when any are given. Both native paths share
 * refreshScheduled, and every loader swallows its exceptions.
 */
package app.podcast

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.concurrent.BackgroundExecutors
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import app.model.AdSlotState
import java.util.concurrent.TimeUnit

object AdUtils {
    /**
     * Set to true on the first scheduling attempt and never reset here, so at most one RefreshTask
     * is ever created by this object.
     */
    var refreshScheduled = false

     /**
      * Nothing is returned; the loaded ad or the failure goes to InterstitialLoadListener.
      */
     fun loadInterstitial(activity: AppCompatActivity, adUnit: String) {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            activity,
            adUnit,
            adRequest,
            InterstitialLoadListener()
        )
    }

    fun loadNativeAd(
        view: LinearLayout,
        position: Int,
        adUnit: String,
        shouldRefresh: Boolean,
        screen: String,
        contentUrls: ArrayList<String?>,
        preferContent: Boolean
    ) {
        // A false preferContent tries to start the shared refresh timer before the request, and
        // true skips it.
        if (!preferContent) {
            scheduleRefresh(contentUrls)
        }
        try {
            // The slot is keyed by the container view and recorded before the request, inside the
            // same try, so a failure here also skips the load.
            FeedCache.getAdSlots().put(view, AdSlotState(view, position, adUnit, shouldRefresh, screen))
            val builder = AdLoader.Builder(view.context, adUnit)
            val adLoader = builder.forNativeAd(NativeAdLoadedListener())
                .withAdListener(FullScreenAdListener())
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
            // An empty list sends a plain request; otherwise the URLs go in as neighbouring
            // content.
            if (contentUrls.isNotEmpty())
                adLoader.loadAd(AdRequest.Builder().setNeighboringContentUrls(contentUrls).build())
            else
                adLoader.loadAd(AdRequest.Builder().build())
        } catch (ignore: Exception) {
        }
    }

    fun scheduleRefresh(contentUrls: ArrayList<String?>) {
        try {
            if (!refreshScheduled) {
                refreshScheduled = true
                // 30 seconds gives 30000 ms, used as both first delay and period; zero or negative
                // falls back to 60000 ms.
                var refreshInterval: Long = AppState.adRefreshSeconds * 1000
                if (refreshInterval <= 0) refreshInterval = TimeUnit.MINUTES.toMillis(1)
                // The task keeps the URL list of this first call; later calls with other URLs do
                // not replace it.
                BackgroundExecutors.getTimer().scheduleAtFixedRate(
                    RefreshTask(contentUrls, 1),
                    refreshInterval,
                    refreshInterval
                )
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Gives an anchored adaptive size from the width in dp, or null if anything throws, including
     * a context that is not an Activity.
     */
    fun getAdaptiveBannerSize(context: Context): AdSize? {
        return try {
            val adWidth: Int
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // Use pre-R code.
                val outMetrics = DisplayMetrics()
                (context as Activity).windowManager.defaultDisplay
                    .getMetrics(outMetrics)
                val widthPixels = outMetrics.widthPixels.toFloat()
                val density = outMetrics.density
                adWidth = (widthPixels / density).toInt()
            } else {
                // Use R or higher code.
                val metrics = (context as Activity).windowManager.currentWindowMetrics
                val bounds = metrics.bounds
                // Takes the shorter window side, so in landscape the height serves as the width.
                val adWidthPixels = if (bounds.width() < bounds.height()) bounds.width() else bounds.height()
                // densityDpi over 160 is the scale factor: 420 dpi gives 2.625, so a 1080 px side
                // becomes 411 dp.
                val density = context.resources.configuration.densityDpi / 160f
                adWidth = (adWidthPixels / density).toInt()
            }
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        } catch (ignore: Exception) {
            null
        }
    }

    /**
     * Fixes shouldRefresh to true and preferContent to false, so this path always tries to
     * schedule the shared timer.
     */
    fun loadNativeAdSimple(request: LinearLayout, layoutResId: Int, adUnit: String, nativeAdType: String, urls: ArrayList<String>) {
        // The callers name the container, layout, unit and screen as the request's parts.
        val adContainer = request
        val position = layoutResId
        val adKey = adUnit
        val screenName = nativeAdType
        val contentUrls = ArrayList<String?>(urls)
        loadNativeAd(adContainer, position, adKey, true, screenName, contentUrls, false)
    }

    /**
     * Same steps as loadNativeAd, but the screen is videofeed, shouldRefresh is true,
     * AdDisplayListener is used, and isCompletePackage takes the place of preferContent.
     */
    fun loadVideoFeedAd(request: LinearLayout, layoutResId: Int, adUnit: String, isRandom: Boolean, nativeAdType: String, outsideContentUrls: ArrayList<String>, isCompletePackage: Boolean) {
        val view = request
        val position = layoutResId
        val contentUrls = ArrayList<String?>(outsideContentUrls)
        val preferContent = isCompletePackage
        if (!preferContent) {
            scheduleRefresh(contentUrls)
        }
        try {
            FeedCache.getAdSlots().put(view, AdSlotState(view, position, adUnit, true, "videofeed"))
            val builder = AdLoader.Builder(view.context, adUnit)
            val adLoader = builder.forNativeAd(NativeAdLoadedListener())
                .withAdListener(AdDisplayListener())
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
            if (contentUrls.isNotEmpty())
                adLoader.loadAd(AdRequest.Builder().setNeighboringContentUrls(contentUrls).build())
            else
                adLoader.loadAd(AdRequest.Builder().build())
        } catch (ignore: Exception) {
        }
    }

    /**
     * Replaces whatever the container holds with a fresh AdView before loading; a null container
     * throws at the !! and the catch ends the call.
     */
    fun loadBannerAd(context: Context, adUnit: String, adContainer: LinearLayout?) {
        try {
            val adView = AdView(context)
            adView.adUnitId = adUnit
            adView.adListener = AdClickListener()
            adContainer!!.removeAllViews()
            adContainer.addView(adView)
            val adRequest = AdRequest.Builder().build()
            val adSize = getAdaptiveBannerSize(context)
            if (adSize != null) {
                adView.setAdSize(adSize)
            }
            adView.loadAd(adRequest)
        } catch (ignore: Exception) {
        }
    }
}
