package app.feed

import android.view.View
import im.delight.android.webview.AdvancedWebView
import app.seldador.ui.CricketPWAFragment

/**
 * Posted by a web-page feed tab once its page is loading (moved here from TaskRunnable's type 6,
 * so that the tab needs none of TaskRunnable's other screens).
 */
class PwaLoaderTask(val data: Any) : Runnable {
    override fun run() {
                // The loader is hidden if present, and the web view is shown either way.
                val fragment = this.data as CricketPWAFragment
                val loaderView = fragment.loaderView
                if (loaderView != null) {
                    loaderView.visibility = View.GONE
                }
                (fragment.requireBinding().webView as AdvancedWebView).visibility = View.VISIBLE
    }
}
