// Stand-in for an internal class of the AppLovin SDK (served 13.1.0 has other internals): an entry point that
// the app's merged runnables call. The MAX ads never fill here, so it does nothing.
package com.applovin.impl.adview

import android.view.MotionEvent
import android.webkit.WebView
import com.applovin.sdk.AppLovinAd

open class a_2 {
    companion object {
        @JvmStatic
        fun a(p0: a_2?, p1: MotionEvent?) {
        }

        @JvmStatic
        fun o(p0: a_2?, p1: AppLovinAd?) {
        }

        @JvmStatic
        fun r(p0: a_2?, p1: Any?) {
        }

        @JvmStatic
        fun t(p0: a_2?, p1: WebView?) {
        }
    }
}
