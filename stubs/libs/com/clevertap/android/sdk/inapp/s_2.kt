// Stand-in for CleverTap's in-app messages (an internal class; the served 6.0.0 has other internals). No in-app
// message is ever fetched here, so nothing shows one.
// One kind of in-app message fragment.
package com.clevertap.android.sdk.inapp

open class s_2 : a_2()
