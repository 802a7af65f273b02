/*
 * Builds the logout prompt in code as a padded vertical column holding a centred question and two
 * buttons. Either button goes through answer, which reports true for log out or false for cancel
 * to the host activity and then closes the sheet.
 */
package app.prefs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pellenex.freelivetv.movies.R
import core.LoggedOutListener

/** Asks whether to log out; the answer goes to the [LoggedOutListener], the activity that shows it (the menu). */
class LogoutBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Converts 16 dp to pixels: at a density of 2.0 this is 32, and toInt drops any fraction.
        val pad = (16 * resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(pad, pad, pad, pad)
        val question = TextView(context)
        question.setText(R.string.logout_question)
        question.gravity = Gravity.CENTER
        layout.addView(question)
        val confirm = Button(context)
        confirm.setText(R.string.txt_logout)
        confirm.setOnClickListener { answer(true) }
        layout.addView(confirm)
        val cancel = Button(context)
        cancel.setText(R.string.txt_cancel)
        cancel.setOnClickListener { answer(false) }
        layout.addView(cancel)
        return layout
    }

    /**
     * The host activity must implement LoggedOutListener, or this cast throws ClassCastException.
     * The listener runs before the sheet is dismissed.
     */
    private fun answer(logOut: Boolean) {
        (requireActivity() as LoggedOutListener).onLoggedOut(logOut)
        dismiss()
    }
}
