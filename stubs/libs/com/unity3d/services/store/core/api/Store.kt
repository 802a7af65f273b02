// Stand-in for Unity Ads (com.unity3d; not served): an entry point that the app's merged runnables call. Unity Ads is
// never initialised and no Unity ad loads, so it does nothing.
package com.unity3d.services.store.core.api

open class Store {
    companion object {
        @JvmStatic
        fun a(p0: Int?, p1: String?) {
        }
    }
}
