// Stand-in for an internal class of the AppLovin SDK (served 13.1.0 has other internals): an entry point that
// the app's merged runnables call. The MAX ads never fill here, so it does nothing.
package com.applovin.impl.sdk

open class k_2 {
    companion object {
        @JvmStatic
        fun b(p0: k_2?) {
        }
    }
}
