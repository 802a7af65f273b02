package app.seldador.ui

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.calvetec.newsfeedsdk.activity.TradingViewActivity

/**
 * The chart page's web client (kind 9: TradingViewActivity, whose binding f is the loader): the
 * loader goes once the page has loaded.
 */
class TradingWebViewClient(private val target: Any, private val kind: Int) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        ((target as TradingViewActivity).binding.f as ProgressBar).visibility = View.GONE
    }
}
