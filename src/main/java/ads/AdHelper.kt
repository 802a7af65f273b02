package ads

import android.app.Activity
import com.calvetec.newsfeedsdk.apicalls.ApiConfig
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * The news feed's full-screen ads: one may show before an action (e.g. playing a post's video);
 * the action goes on when the ad is over, or at once when no ad shows.
 */
object AdHelper {

    /** The action held back while the ad shows. */
    fun interface AdCallback {
        fun onAdFinished()
    }

    /** placement names the ad slot; count and postId say where in the feed it is asked for. */
    @JvmStatic
    fun showInterstitialAd(activity: Activity, placement: String, count: Int, postId: String?, callback: AdCallback) {
        if (!ApiConfig().checkShowAds(activity)) {
            callback.onAdFinished()
            return
        }
        InterstitialAd.load(activity, placement, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        callback.onAdFinished()
                    }

                    override fun onAdFailedToShowFullScreenContent(error: AdError) {
                        callback.onAdFinished()
                    }
                }
                ad.show(activity)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                callback.onAdFinished()
            }
        })
    }
}
