/*
 * Forwards verbose messages to CleverTap's SDK Logger with the caller's tag.
 */
package logging

import com.clevertap.android.sdk.Logger

object ConsoleLogger {
    @JvmStatic
    fun verbose(tag: String, message: String) = Logger.v(tag, message)
}
