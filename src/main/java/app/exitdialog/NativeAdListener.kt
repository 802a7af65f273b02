/*
 * Places a loaded native ad view into the owner's ad frame; kind 0 means an ExitDialogFragment
 * owner and any other kind a MenuActivity. On success the owner's previous ad is destroyed through
 * the same loader and the new ad is stored on the owner. The frame is then shown and refilled with
 * only the new view. On failure the frame is hidden, and clicks are ignored.
 */
package app.exitdialog

import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.pellenex.freelivetv.movies.ui.menu.MenuActivity

/** Native ad listener for either [ExitDialogFragment] or [MenuActivity], chosen by [kind]. */
class NativeAdListener(
    @JvmField val owner: Any,
    @JvmField val adLoader: MaxNativeAdLoader,
    @JvmField val kind: Int,
) : MaxNativeAdListener() {

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        when (kind) {
            0 -> {
                // binding is null once the view is destroyed, so a load that completes later is released unused.
                val fragment = owner as ExitDialogFragment
                val binding = fragment.binding ?: run {
                    adLoader.destroy(ad)
                    return
                }
                // Clean up any old ad
                fragment.nativeAd?.let { adLoader.destroy(it) }

                // Save current ad
                fragment.nativeAd = ad

                (binding.adFrame as FrameLayout).visibility = View.VISIBLE
                (binding.adFrame as FrameLayout).removeAllViews()
                (binding.adFrame as FrameLayout).addView(nativeAdView)
            }
            else -> {
                val activity = owner as MenuActivity
                // Destroying the old ad before reassigning keeps at most one loaded ad held by the
                // activity.
                activity.nativeAd?.let { adLoader.destroy(it) }
                activity.nativeAd = ad
                activity.binding.nativeAdFrame.visibility = View.VISIBLE
                // Clearing first keeps a single ad view in the frame across repeated loads.
                activity.binding.nativeAdFrame.removeAllViews()
                activity.binding.nativeAdFrame.addView(nativeAdView)
            }
        }
    }

    override fun onNativeAdClicked(ad: MaxAd) = Unit

    override fun onNativeAdLoadFailed(
        adUnitId: String,
        error: MaxError,
    ) {
        when (kind) {
            // When the fragment's binding is already null, the failure is ignored.
            0 -> (((owner as ExitDialogFragment).binding?.adFrame) as FrameLayout?)?.visibility = View.GONE
            else -> (owner as MenuActivity).binding.nativeAdFrame.visibility = View.GONE
        }
    }
}
