// Stand-in for the InMobi SDK 10.x (not served; only 7.2.7 is, whose API the code does not call): an entry point
// that the app's merged runnables call. The SDK is never started and no InMobi ad loads, so it does nothing.
package com.inmobi.sdk

import android.content.Context
import org.json.JSONObject

open class InMobiSdk {
    companion object {
        @JvmStatic
        fun a(p0: Context?, p1: SdkInitializationListener?, p2: String?, p3: JSONObject?) {
        }

        @JvmStatic
        fun c(p0: SdkInitializationListener?, p1: String?) {
        }
    }
}
