package ads

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.prefs.SharedPrefUtil
import appopen.AppOpenAdListener
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.sdk.AppLovinSdk
import com.pellenex.freelivetv.movies.App
import com.pellenex.freelivetv.movies.R

/**
 * Shows a MAX app-open ad whenever the app comes to the foreground (ON_START of the process), when
 * ads are on and one is ready; [AppOpenAdListener] loads the next one.
 */
class AppOpenManager(private val application: Application) : LifecycleObserver {
    var appOpenAd: MaxAppOpenAd? = null

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @Suppress("DEPRECATION")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The ad SDK is started elsewhere; until then there is nothing to show
        if (!AppLovinSdk.getInstance(application).isInitialized) return
        if (!SharedPrefUtil.getInstance()!!.getBoolean("SHOW_ADS", true)) return
        // No app-open ad over the paywall
        if ((application as App).isPremiumActivity) return
        val ad = appOpenAd
        if (ad == null) {
            val newAd = MaxAppOpenAd(application.getString(R.string.app_open_ad_unit_id), application)
            newAd.setListener(AppOpenAdListener(this, 0))
            appOpenAd = newAd
            newAd.loadAd()
        } else if (ad.isReady) {
            ad.showAd()
        } else {
            ad.loadAd()
        }
    }
}
