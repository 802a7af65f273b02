// Stand-in for Material's calendar view of the date picker (an internal class; the served 1.11.0 keeps it package
// private): which selector it shows (g0), days or years, and how the selector is changed (l0).
package com.google.android.material.datepicker

open class n_2 {
    /** What the calendar shows. */
    enum class a_2 {
        DAY, YEAR
    }

    @JvmField
    var g0 = a_2.DAY

    fun l0(selector: a_2) {
        g0 = selector
    }
}
