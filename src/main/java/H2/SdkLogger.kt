/*
 * Sends debug and verbose messages to Logcat under one shared tag, optionally extended by a colon
 * and a suffix.
 */
package H2

import android.util.Log

/** The engagement tracker's log. */
object SdkLogger {
    private const val TAG = "AnalyticsTracker"

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun debug(suffix: String, message: String) {
        Log.d("$TAG:$suffix", message)
    }

    /**
     * A null suffix still joins the tag, as the text null.
     */
    @JvmStatic
    fun verbose(suffix: String?, message: String) {
        Log.v("$TAG:$suffix", message)
    }
}
