/*
 * Forwards a click to i_2.r with the owner fragment and items.
 */
package app.seldador.ui

import android.view.View
import com.facebook.appevents.i_2

class ItemClickListener(
    val owner: FeedFragment,
    val items: List<String>,
    val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The list is copied into an array so that spread can pass it as varargs.
            0 -> i_2.r(owner, *items.toTypedArray())
            else -> i_2.r(owner, *items.toTypedArray())
        }
    }
}
