package search

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView

// The search screen's binding (ProfileBinding) holds its query field and tab headers as plain Views.

/** The query typed into a search field. */
internal val View.text: Editable
    get() = (this as EditText).text

/** Colours a tab header. */
internal fun View.setTextColor(color: Int) = (this as TextView).setTextColor(color)
