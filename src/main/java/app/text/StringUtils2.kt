package app.text

/**
 * Text helpers of the news rows and the news feed's categories.
 */
object StringUtils2 {

    /** A user name as a display name ("john_doe" -> "John Doe"). */
    @JvmStatic
    fun formatName(name: String): String = name.toNameCase()

    @JvmStatic
    fun matches(text: String?, other: String?, ignoreCase: Boolean): Boolean = text.equals(other, ignoreCase)
}
