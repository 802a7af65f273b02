// Stand-in for an internal class of the AppLovin SDK (served 13.1.0 has other internals): an entry point that
// the app's merged runnables call. The MAX ads never fill here, so it does nothing.
package com.applovin.impl

open class v_2 {
    open class b_2

    companion object {
        @JvmStatic
        fun a(p0: v_2?, p1: v_2.b_2?, p2: String?, p3: String?) {
        }
    }
}
