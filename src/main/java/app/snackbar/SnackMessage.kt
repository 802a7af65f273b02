package app.snackbar

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** A short snackbar message under a view. */
object SnackMessage {
    @JvmStatic
    fun make(view: View, text: CharSequence): Snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT)
}
