// Stand-in for an internal class of the AppLovin SDK (served 13.1.0 has other internals): an entry point that
// the app's merged runnables call. The MAX ads never fill here, so it does nothing.
package com.applovin.impl

import android.app.Activity

open class c5_2 {
    companion object {
        @JvmStatic
        fun b(p0: c5_2?, p1: com.applovin.impl.adview.a_2?, p2: Activity?, p3: String?) {
        }
    }
}
