/*
 * Countdown that ticks every 500 ms during the splash screen and reads the SplashActivity's ad,
 * flags and handler to choose between showing a loaded interstitial and moving on. On a tick where
 * the ad is ready, no deep link is handled, navigation is allowed and the splash isn't paused, it
 * pauses the splash, clears queued handler work, cancels the activity's splash timer and shows the
 * ad. When the countdown ends it either posts a SplashDelayedTask or loads the next screen.
 */
package app.splash;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.pellenex.freelivetv.movies.ui.splash.SplashActivity;

public final class SplashCountDownTimer extends CountDownTimer {

    public final SplashActivity activity;

    public SplashCountDownTimer(SplashActivity splashActivity, long millisInFuture) {
        super(millisInFuture, 500L);
        this.activity = splashActivity;
    }

    @Override
    public final void onFinish() {
        SplashActivity splashActivity = this.activity;
        MaxInterstitialAd ad = splashActivity.interstitialAd;
        Handler handler = splashActivity.mainHandler;
        if (ad != null) {
            boolean canShowAd = false;
            // All four conditions must hold; for example, a ready ad with isSplashPaused already
            // true goes to the else branches instead.
            if (ad.isReady() && !splashActivity.isDeepLinkHandled && splashActivity.isNavigationAllowed && !splashActivity.isSplashPaused) {
                canShowAd = true;
            }
            if (canShowAd) {
                // Even with zero delay, posting defers the SplashDelayedTask to a later pass of
                // the main loop instead of running it inside onFinish.
                new Handler(Looper.getMainLooper()).postDelayed(new SplashDelayedTask(splashActivity, 0), 0L);
                return;
            } else if (!splashActivity.isDeepLinkHandled) {
                // Clearing mainHandler drops anything still queued on it before the next screen
                // loads, and isInterstitialWaitOver is set first so loadNextScreen sees the wait
                // as finished.
                handler.removeCallbacksAndMessages(null);
                splashActivity.isInterstitialWaitOver = true;
                splashActivity.loadNextScreen();
                return;
            } else {
                return;
            }
        }
        // Same fallback when no interstitial was created at all.
        if (!splashActivity.isDeepLinkHandled) {
            handler.removeCallbacksAndMessages(null);
            splashActivity.isInterstitialWaitOver = true;
            splashActivity.loadNextScreen();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        SplashActivity splashActivity = this.activity;
        MaxInterstitialAd ad = splashActivity.interstitialAd;
        if (ad != null && !splashActivity.isDeepLinkHandled && ad.isReady()) {
            if (splashActivity.isNavigationAllowed && !splashActivity.isSplashPaused) {
                // Setting isSplashPaused before showing makes later ticks fail the check on the
                // previous line, so this branch runs once per pause.
                splashActivity.isSplashPaused = true;
                splashActivity.mainHandler.removeCallbacksAndMessages(null);
                CountDownTimer countDownTimer = splashActivity.splashTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                MaxInterstitialAd ad2 = splashActivity.interstitialAd;
                if (ad2 != null) {
                    ad2.showAd();
                }
            }
        }
    }
}
