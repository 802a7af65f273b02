package app.seldador.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.utils.ExtendedWebView

/**
 * A feed tab that shows the cricket feed page (the interest's pwa link) in a web view. The link is
 * completed with platform, language and showFeed by FeedLoaderTask type 1; type 0 hides the loader
 * and shows the page once it has finished loading.
 */
class CricketFeedFragment : Fragment() {

    /** The fragment's views: the web view, the loader and the offline status line. */
    class Binding(@JvmField val root: View) {
        @JvmField
        val webView: View = root.findViewById<ExtendedWebView>(R.id.webView)

        @JvmField
        val loader: View = root.findViewById(R.id.loader)

        @JvmField
        val statusLayout: View = root.findViewById(R.id.statusLayout)
    }

    private var binding: Binding? = null

    /** The interest's pwa link, the URL built from it and the language it was built for. */
    var baseUrl: String = ""
    var feedUrl: String = ""
    var language: String = ""

    /** The loader shown until the page has loaded. */
    val progressView: View?
        get() = binding?.loader

    fun setPwaLink(link: String) {
        baseUrl = link
        feedUrl = link
    }

    fun requireBinding(): Binding = binding ?: throw IllegalStateException("CricketFeedFragment has no view")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = Binding(inflater.inflate(R.layout.fragment_cricket_feed, container, false))
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val webView = requireBinding().webView as ExtendedWebView
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                Handler(Looper.getMainLooper()).post(FeedLoaderTask(this@CricketFeedFragment, 0))
            }
        }
        FeedLoaderTask(this, 1).run()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
