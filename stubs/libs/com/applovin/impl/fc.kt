// Stand-in for an internal class of the AppLovin SDK (served 13.1.0 has other internals): an entry point that
// the app's merged runnables call. The MAX ads never fill here, so it does nothing.
package com.applovin.impl

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.sdk.AppLovinAd

open class fc {
    companion object {
        @JvmStatic
        fun H(p0: AppLovinAdViewEventListener?, p1: AppLovinAd?, p2: AppLovinAdView?, p3: AppLovinAdViewDisplayErrorCode?) {
        }
    }
}
