/*
 * Writes debug-level messages to Logcat, under a caller's tag or the fixed tag AppLog.
 */
package logging

import android.util.Log

object AppLog {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun log(message: String) {
        Log.d("AppLog", message)
    }
}
