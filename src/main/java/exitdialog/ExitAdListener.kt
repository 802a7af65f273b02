package exitdialog

import android.view.View
import android.widget.FrameLayout
import app.exitdialog.ExitDialogFragment
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView

/**
 * The exit dialog's native ad (TaskRunnable type 13 loads it): a loaded ad is kept on the
 * fragment and shown in its ad frame; a failed load leaves the frame hidden.
 */
class ExitAdListener(
    private val fragment: ExitDialogFragment,
    private val loader: MaxNativeAdLoader,
    private val kind: Int,
) : MaxNativeAdListener() {

    override fun onNativeAdLoaded(adView: MaxNativeAdView?, ad: MaxAd?) {
        val frame = fragment.binding?.adContainer as FrameLayout? ?: return
        fragment.nativeAd?.let { loader.destroy(it) }
        fragment.nativeAd = ad
        fragment.nativeAdView = adView
        frame.removeAllViews()
        frame.addView(adView)
        frame.visibility = View.VISIBLE
    }

    override fun onNativeAdLoadFailed(adUnitId: String?, error: MaxError?) {
        (fragment.binding?.adContainer as FrameLayout?)?.visibility = View.GONE
    }
}
