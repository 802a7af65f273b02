/*
 * Decides whether a view's text stays out of tracking: views not shown, and text fields typed as
 * passwords.
 */
package viewfilter

import android.text.InputType
import android.view.View
import android.widget.EditText

/** Views whose text is never tracked: hidden ones and password fields. */
object ViewFilter {
    @JvmStatic
    fun isExcluded(view: View): Boolean {
        if (!view.isShown) return true
        if (view is EditText) {
            // Masking keeps only the variation bits, so the input class bits don't affect these
            // comparisons.
            val variation = view.inputType and InputType.TYPE_MASK_VARIATION
            return variation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD ||
                variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        return false
    }
}
