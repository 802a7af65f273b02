// Stand-in for CleverTap's in-app messages (an internal class; the served 6.0.0 has other internals). No in-app
// message is ever fetched here, so nothing shows one.
// A button of an in-app message: its text (j), extras (i) and link (b).
package com.clevertap.android.sdk.inapp

class H_2 {
    @JvmField
    var j: String? = null

    @JvmField
    var i: HashMap<String, String>? = null

    @JvmField
    var b: String? = null
}
