// Stand-in for an internal class of the AppLovin SDK (served 13.1.0 has other internals): its cached-file loader
// and the callback that receives a loaded file. The MAX ads never fill here, so nothing is ever loaded.
package com.applovin.impl.sdk

import java.io.File

open class c_2 {
    /** What a load gave. */
    open class a_2

    /** How a file is asked for. */
    open class c_3

    /** Receives what a load gave. */
    interface b_2 {
        fun a(p0: a_2?)
    }

    companion object {
        @JvmStatic
        fun b(p0: c_2?, p1: File?, p2: c_3?, p3: a_2?) {
        }
    }
}
