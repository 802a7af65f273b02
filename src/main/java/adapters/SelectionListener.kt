package adapters

import android.view.View

/** Told which index letter (a TextView) was tapped. */
interface SelectionListener {
    fun selectedIndex(v: View?)
}
