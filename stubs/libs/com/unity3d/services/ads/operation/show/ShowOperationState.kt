// Stand-in for Unity Ads (com.unity3d; not served): an entry point that the app's merged runnables call. Unity Ads is
// never initialised and no Unity ad loads, so it does nothing.
package com.unity3d.services.ads.operation.show

import com.unity3d.ads.UnityAds

open class ShowOperationState {
    companion object {
        @JvmStatic
        fun a(p0: ShowOperationState?) {
        }

        @JvmStatic
        fun b(p0: ShowOperationState?, p1: String?) {
        }

        @JvmStatic
        fun d(p0: ShowOperationState?, p1: UnityAds.UnityAdsShowCompletionState?) {
        }
    }
}
