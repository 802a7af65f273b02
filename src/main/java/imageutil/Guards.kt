/*
 * Returns a non-null value, or throws NullPointerException carrying the given message.
 */
package imageutil

/** Argument checks. */
object Guards {
    @JvmStatic
    fun <T> notNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
