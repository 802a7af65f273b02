// Stand-in for an internal class of Firebase Performance (the served 22.0.5 has other internals): the listener it
// puts on a view to learn when the first frame was drawn. No trace is sent here.
package com.google.firebase.perf.util

import android.view.ViewTreeObserver

open class d_2 : ViewTreeObserver.OnDrawListener {
    override fun onDraw() {
    }
}
