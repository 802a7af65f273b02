/*
 * Places a loaded native ad's view into the host screen's ad container, with caseId choosing the
 * host: 0 casts the activity to HomeActivity, any other value to LanguageActivity. Only the
 * language path keeps the MaxAd on the activity, so the next load can destroy it, and hides its
 * container when a load fails.
 */
package app.home

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.language.LanguageActivity

class HomeNativeAdListener(private val activity: AppCompatActivity, private val caseId: Int) : MaxNativeAdListener() {
    override fun onNativeAdLoaded(adView: MaxNativeAdView?, ad: MaxAd) {
        when (caseId) {
            0 -> {
                // caseId 0 needs a HomeActivity host or the cast throws ClassCastException, and a
                // null adContainer throws at the !!.
                val home = activity as HomeActivity
                home.adContainer!!.removeAllViews()
                home.adContainer!!.addView(adView)
            }
            else -> {
                val language = activity as LanguageActivity
                val previousAd = language.nativeAd
                if (previousAd != null) {
                    // The ad kept from the previous load is destroyed before it is replaced, so
                    // the activity holds at most one loaded ad.
                    language.nativeAdLoader.destroy(previousAd)
                }
                language.nativeAd = ad
                language.adContainer.visibility = View.VISIBLE
                language.adContainer.removeAllViews()
                language.adContainer.addView(adView)
            }
        }
    }

    override fun onNativeAdClicked(ad: MaxAd) {
    }

    override fun onNativeAdLoadFailed(
        adUnitId: String,
        error: MaxError
    ) {
        // Only the language screen hides its container on failure; the home container is left as
        // it was.
        when (caseId) {
            0 -> {
            }
            else -> {
                (activity as LanguageActivity).adContainer.visibility = View.GONE
            }
        }
    }
    private fun handleAd(ad: MaxAd?) {
    }
}
