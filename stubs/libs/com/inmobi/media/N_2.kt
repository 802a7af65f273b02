// Stand-in for the InMobi SDK 10.x (not served; only 7.2.7 is, whose API the code does not call): an entry point
// that the app's merged runnables call. The SDK is never started and no InMobi ad loads, so it does nothing.
package com.inmobi.media

open class N_2 {
    companion object {
        @JvmStatic
        fun a(p0: N_2?) {
        }
    }
}
