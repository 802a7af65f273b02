/*
 * Feeds AppLovin MAX native ad callbacks into one FrameLayout. A loaded ad is shown by making the
 * container visible, emptying it and adding the ad view. A failed load hides the container so no
 * blank space is left. The variant value picks a branch in each callback, but every branch does
 * the same work, so the result does not depend on variant.
 */
package app.adapters

import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView

class NativeAdLoadListener(private val container: FrameLayout, private val variant: Int) :
    MaxNativeAdListener() {

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        when (variant) {
            0 -> {
                container.visibility = View.VISIBLE
                // Old children are removed first, so a reused container holds a single ad when
                // another load arrives.
                container.removeAllViews()
                container.addView(nativeAdView)
            }
            1 -> {
                container.visibility = View.VISIBLE
                container.removeAllViews()
                container.addView(nativeAdView)
            }
            2 -> {
                container.visibility = View.VISIBLE
                container.removeAllViews()
                container.addView(nativeAdView)
            }

            else -> {
                container.visibility = View.VISIBLE
                container.removeAllViews()
                container.addView(nativeAdView)
            }
        }
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        when (variant) {
            0 -> {
                container.visibility = View.GONE
            }
            1 -> {
                container.visibility = View.GONE
            }
            2 -> {
                container.visibility = View.GONE
            }

            else -> {

                container.visibility = View.GONE
            }
        }
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        when (variant) {
            0 -> {}
            1 -> {}
            2 -> {}

            else -> {

            }
        }
    }
}
