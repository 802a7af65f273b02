package app.text

/** Text checks the bindings call as static helpers. */
object Strings {
    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}
