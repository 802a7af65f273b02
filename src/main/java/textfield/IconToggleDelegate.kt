package textfield

/** A text field's end icon that toggles (the password eye). */
interface IconToggleDelegate {
    fun toggle(checked: Boolean)
}
