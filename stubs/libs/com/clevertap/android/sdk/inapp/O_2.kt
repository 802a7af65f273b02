// Stand-in for CleverTap's in-app messages (an internal class; the served 6.0.0 has other internals). No in-app
// message is ever fetched here, so nothing shows one.
// Prepares the in-app messages a server response carried: there never are any here.
package com.clevertap.android.sdk.inapp

import org.json.JSONObject

class O_2(controller: P_2, owner: P_2, response: JSONObject) : Runnable {
    override fun run() {
    }
}
