// Stand-in for CleverTap's in-app messages (an internal class; the served 6.0.0 has other internals). No in-app
// message is ever fetched here, so nothing shows one.
// The display unit an in-app controller is set up with.
package com.clevertap.android.sdk.inapp

open class G_2
