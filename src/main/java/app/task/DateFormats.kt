package app.task

import java.text.SimpleDateFormat

/** Date formats by pattern (the comment lists' timestamps). */
object DateFormats {
    @JvmStatic
    fun forPattern(pattern: String): SimpleDateFormat = SimpleDateFormat(pattern)
}
