/*
 * Listens to an AppLovin MAX app-open ad and keeps one loading: a failed load, a failed display
 * and the ad being dismissed each call loadAd() on the owner's appOpenAd. Successful loads and
 * both kinds of failure are logged under the AppOpenManager tag. Every callback runs the same code
 * for either value of kind.
 */
package appopen

import ads.AppOpenManager
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd

/**
 * Whenever a reload path runs, owner.appOpenAd must be a MaxAppOpenAd, or the cast throws
 * ClassCastException.
 */
class AppOpenAdListener(val owner: AppOpenManager, val kind: Int) : MaxAdListener {

    override fun onAdClicked(ad: MaxAd) {
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        when (kind) {
            0 -> {
                Log.d("AppOpenManager", "onAdDisplayFailed: " + error.message)
                (owner.appOpenAd as MaxAppOpenAd).loadAd()
            }
            else -> {
                Log.d("AppOpenManager", "onAdDisplayFailed: " + error.message)
                (owner.appOpenAd as MaxAppOpenAd).loadAd()
            }
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }

    /**
     * Once the shown ad closes, this requests a new one so that another is on its way before the
     * next open.
     */
    override fun onAdHidden(ad: MaxAd) {
        when (kind) {
            0 -> (owner.appOpenAd as MaxAppOpenAd).loadAd()
            else -> (owner.appOpenAd as MaxAppOpenAd).loadAd()
        }
    }

    /**
     * A failed load retries at once, with no delay or limit, so a lasting error keeps sending new
     * requests.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        when (kind) {
            0 -> {
                Log.d("AppOpenManager", "onAdLoadFailed: " + error.message)
                (owner.appOpenAd as MaxAppOpenAd).loadAd()
            }
            else -> {
                Log.d("AppOpenManager", "onAdLoadFailed: " + error.message)
                (owner.appOpenAd as MaxAppOpenAd).loadAd()
            }
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        when (kind) {
            0 -> {
                Log.d("AppOpenManager", "onAdLoaded: ")
            }
            else -> {
                Log.d("AppOpenManager", "onAdLoaded: ")
            }
        }
    }
}
