package display

import common.DisplayListener

/** Reports the default display to a listener until it is unregistered. */
interface DefaultDisplaySource {
    fun applyDefaultDisplay(impl: DisplayListener)

    fun unregister()
}
