package app.handler

import android.os.Handler
import android.os.Looper

/** One Handler on the main looper, shared by the code that posts results to the UI thread. */
object MainThreadHandler {
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun getHandler(): Handler = mainHandler
}
