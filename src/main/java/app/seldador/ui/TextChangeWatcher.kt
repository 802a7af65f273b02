package app.seldador.ui

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * Watches a sheet's dropdown field: once the user changes the text, the error the send button
 * put on the field (kind 1: "Invalid ...") is cleared.
 */
class TextChangeWatcher(
    private val sheet: Any,
    private val inputLayout: TextInputLayout?,
    private val kind: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            1 -> inputLayout?.let {
                it.error = null
                it.isErrorEnabled = false
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
