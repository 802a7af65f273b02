package util

import android.os.Build
import app.text.toNameCase
import java.util.Locale

/**
 * Small text and number helpers shared by the feeds, the players and the tabs.
 */
object StringUtils {

    @JvmStatic
    val apiLevel: Int
        get() = Build.VERSION.SDK_INT

    @JvmStatic
    @JvmOverloads
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean = false): Boolean =
        text.startsWith(prefix, ignoreCase)

    /** Formats with the root locale's digits and separators, whatever the device's locale. */
    @JvmStatic
    fun formatInvariant(format: String, vararg args: Any?): String = String.format(Locale.US, format, *args)

    @JvmStatic
    fun clamp(value: Long, min: Long, max: Long): Long = maxOf(min, minOf(value, max))

    /** A user name as a display name ("john_doe" -> "John Doe"). */
    @JvmStatic
    fun formatName(name: String): String = name.toNameCase()
}
