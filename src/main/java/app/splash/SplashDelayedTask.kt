package app.splash

import com.pellenex.freelivetv.movies.ui.splash.SplashActivity

/**
 * A type of 0 shows the interstitial. Any other type ends the deep-link and interstitial wait.
 */
class SplashDelayedTask(private val activity: SplashActivity, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // Passing null removes every pending callback and message on mainHandler,
                // including other delayed tasks.
                activity.mainHandler.removeCallbacksAndMessages(null)
                activity.isSplashPaused = true
                if (activity.interstitialAd != null) {
                    activity.interstitialAd?.showAd()
                }
                activity.isNativeAdEnabled = true
            }
            else -> {
                activity.isDeepLinkHandled = true
                activity.isInterstitialWaitOver = true
                // The next screen loads only when languageScreenShown and isNativeAdEnabled are
                // both false.
                if (!activity.languageScreenShown) {
                    if (!activity.isNativeAdEnabled) {
                        activity.loadNextScreen()
                    }
                }
            }
        }
    }
}
