// Stand-in for CleverTap's in-app messages (an internal class; the served 6.0.0 has other internals). No in-app
// message is ever fetched here, so nothing shows one.
// The base of the in-app message fragments: the message (g0), its listener (o0) and how it closes (l0, m0).
package com.clevertap.android.sdk.inapp

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment

open class a_2 : Fragment() {
    /** The message shown: its buttons (h) and its campaign id (i). */
    class Message {
        @JvmField
        val h: MutableList<Any?> = ArrayList()

        @JvmField
        var i: String? = null
    }

    /** Told when a button of the message is tapped. */
    interface Listener {
        fun d(message: Message, data: Bundle, extras: HashMap<String, String>?)
    }

    @JvmField
    var g0 = Message()

    @JvmField
    var listener: Listener? = null

    fun o0(): Listener? = listener

    /** Closes the message, passing on what the tap gave. */
    open fun l0(data: Bundle?) {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    /** Closes the message and opens the button's link. */
    open fun m0(data: Bundle, url: String) {
        l0(data)
    }

    fun q(): Activity = requireActivity()
}
