package common

import android.view.Display

/** Told when the default display (its refresh rate) changes. */
fun interface DisplayListener {
    fun onDefaultDisplayChanged(display: Display?)
}
