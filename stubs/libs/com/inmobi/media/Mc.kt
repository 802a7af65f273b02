// Stand-in for the InMobi SDK 10.x (not served; only 7.2.7 is, whose API the code does not call): an entry point
// that the app's merged runnables call. The SDK is never started and no InMobi ad loads, so it does nothing.
package com.inmobi.media

import com.inmobi.commons.core.configs.AdConfig

open class Mc {
    companion object {
        @JvmStatic
        fun b(p0: h_2?, p1: AdConfig?, p2: Nc?, p3: N4_2?) {
        }
    }
}
