package logging

import android.util.Log

/** The log of the CleverTap account code copied into this tree (tag "CleverTap"). */
class Logger {
    fun error(accountId: String, message: String, throwable: Throwable?) {
        Log.e(TAG, "$accountId:$message", throwable)
    }

    companion object {
        private const val TAG = "CleverTap"

        @JvmStatic
        fun verbose(tag: String, message: String) {
            Log.v("$TAG:$tag", message)
        }

        @JvmStatic
        fun info(message: String) {
            Log.i(TAG, message)
        }
    }
}
