// Stand-in for Unity Ads (com.unity3d; not served): an entry point that the app's merged runnables call. Unity Ads is
// never initialised and no Unity ad loads, so it does nothing.
package com.unity3d.services.ads.gmascar.managers

import com.unity3d.services.ads.gmascar.models.BiddingSignals

open class BiddingBaseManager {
    companion object {
        @JvmStatic
        fun a(p0: BiddingBaseManager?, p1: BiddingSignals?) {
        }

        @JvmStatic
        fun b(p0: BiddingBaseManager?, p1: String?) {
        }

        @JvmStatic
        fun c(p0: BiddingBaseManager?) {
        }
    }
}
