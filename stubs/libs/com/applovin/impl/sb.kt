// Stand-in for an internal class of the AppLovin SDK (served 13.1.0 has other internals): an entry point that
// the app's merged runnables call. The MAX ads never fill here, so it does nothing.
package com.applovin.impl

import android.content.Context
import android.view.ViewGroup
import com.applovin.adview.AppLovinFullscreenAdViewObserver

open class sb {
    companion object {
        @JvmStatic
        fun a(p0: sb?, p1: Context?, p2: AppLovinFullscreenAdViewObserver?, p3: ViewGroup?) {
        }
    }
}
