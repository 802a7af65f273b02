package runner

import app.callbacks3.AlertView
import app.dispatch2.MultiCallback

/** Runs one step of a MultiCallback on the UI thread; kind 3 shows the alert it has built. */
class DispatchRunnable(@JvmField val holder: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> ((holder as MultiCallback).target as AlertView?)?.alerter?.show()
        }
    }
}
