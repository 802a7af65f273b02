package app.seldador.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.feed.PwaLoaderTask
import app.feed.callbacks.FeedCache
import com.calvetec.newsfeedsdk.R
import im.delight.android.webview.AdvancedWebView

/**
 * A feed tab whose interest is a web page (a cricket score page): it shows the interest's link in
 * a web view, with the loader until the page is shown. Fragments are kept in FeedCache by key so
 * a tab list can reload the one whose file a card links to.
 */
class CricketPWAFragment : Fragment() {

    /** The fragment's views: the web view and the loader shown before it. */
    class Binding(@JvmField val root: View) {
        @JvmField
        val webView: View = root.findViewById<AdvancedWebView>(R.id.webView)

        @JvmField
        val loader: View = root.findViewById<LinearLayout>(R.id.loader)
    }

    lateinit var binding: Binding

    /** The page's link, the interest it belongs to and the language it is read in. */
    var link: String = ""
    var interest: String = ""
    var language: String = ""
    private var keyId: String = ""

    /** The link with the language as a query value. */
    val url: String
        get() {
            if (language.isEmpty()) return link
            return Uri.parse(link).buildUpon().appendQueryParameter("language", language).build().toString()
        }

    /** The link's "filename" query value, which names the page. */
    val filename: String
        get() = Uri.parse(link).getQueryParameter("filename") ?: ""

    fun setPwaLink(link: String) {
        this.link = link
    }

    fun setKeyId(keyId: String) {
        this.keyId = keyId
        this.interest = keyId
    }

    fun requireBinding(): Binding = binding

    /** The loader shown until the page is (PwaLoaderTask hides it). */
    val loaderView: View?
        get() = if (this::binding.isInitialized) binding.loader else null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_cricket_pwa, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FeedCache.pwaFragments[keyId.ifEmpty { link }] = this
        val webView = binding.webView as AdvancedWebView
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(url)
        FeedCache.webViews[link] = webView
        webView.post(PwaLoaderTask(this))
    }
}
