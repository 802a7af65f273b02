package textfield

import android.widget.AutoCompleteTextView

/** A text field's dropdown end icon: it follows whether the field's popup shows. */
interface DropdownIconDelegate {
    val autoCompleteView: AutoCompleteTextView
    var wasPopupShowing: Boolean

    fun setIconChecked(checked: Boolean)
}
