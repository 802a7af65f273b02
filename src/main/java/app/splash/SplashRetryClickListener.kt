package app.splash

import android.view.View
import com.pellenex.freelivetv.movies.ui.splash.SplashActivity

/**
 * The splash's retry alert tap (ClickActionListener type 14, standing alone so that the splash
 * does not need the news-feed screens that listener reaches): forgets what the start sequence has
 * done and runs it again.
 */
class SplashRetryClickListener(private val target: SplashActivity, @Suppress("unused") private val actionType: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        target.deviceInfoRequested = false
        target.nativeAdsLoaded = false
        target.isInterstitialWaitOver = false
        target.createUserResponseReceived = false
        target.isRemoteConfigReady = false
        target.fetchRemoteConfig()
    }
}
