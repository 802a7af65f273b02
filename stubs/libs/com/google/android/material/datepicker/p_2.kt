// Stand-in for a part of Material's date picker (an internal class; the served 1.11.0 has other internals) that the
// app asks to update its view (r0). Nothing in the app makes one.
package com.google.android.material.datepicker

open class p_2 {
    open fun r0() {
    }
}
