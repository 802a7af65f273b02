package web

import android.content.Context
import android.util.Log

/** Notes each web page a screen opens in a Custom Tab. */
class WebUtils(val kind: Int) {
    /** The same note, from a screen's helper. */
    fun handleVideoLink(context: Context, url: String?) = handleUrl(context, url)

    companion object {
        private const val TAG = "WebUtils"

        @JvmStatic
        fun handleUrl(context: Context, url: String?) {
            Log.d(TAG, "${context.javaClass.simpleName} opens $url")
        }

        @JvmStatic
        fun processUrl(context: Context, url: String?) = handleUrl(context, url)
    }
}
