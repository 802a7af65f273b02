// Stand-in for CleverTap's in-app messages (an internal class; the served 6.0.0 has other internals). No in-app
// message is ever fetched here, so nothing shows one.
// The in-app controller: its account config (d), and its entry points.
package com.clevertap.android.sdk.inapp

import android.content.Context

open class P_2 {
    @JvmField
    var d: Any? = null

    companion object {
        /** Shows the next queued message, if any: none is ever queued here. */
        @JvmStatic
        fun b(controller: P_2?, context: Context?) {
        }

        @JvmStatic
        fun j(context: Context?, unit: G_2?, config: Any?) {
        }
    }
}
