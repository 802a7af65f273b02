/*
 * Click handler that opens the given spinner's dropdown by performing a click on it, which both
 * branches do for every mode.
 */
package app.newsfeed.callbacks

import android.view.View
import android.widget.Spinner

class SpinnerClickListener(private val spinner: Spinner, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> spinner.performClick()
            else -> spinner.performClick()
        }
    }
}
