// Stand-in for the InMobi SDK 10.x (not served; only 7.2.7 is, whose API the code does not call): an entry point
// that the app's merged runnables call. The SDK is never started and no InMobi ad loads, so it does nothing.
package com.inmobi.media

import android.content.Context

open class m6 {
    companion object {
        @JvmStatic
        fun a(p0: m6?, p1: Context?, p2: String?, p3: f6_2?) {
        }
    }
}
