// Stand-in for an internal class of the AppLovin SDK (served 13.1.0 has other internals): an entry point that
// the app's merged runnables call. The MAX ads never fill here, so it does nothing.
package com.applovin.impl

open class la_2 {
    companion object {
        @JvmStatic
        fun b(p0: la_2?, p1: ka_2?, p2: Any?, p3: List<*>?) {
        }
    }
}
