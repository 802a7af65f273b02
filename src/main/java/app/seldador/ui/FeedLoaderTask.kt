/*
 * A Runnable that drives the owner fragment's WebView in one of two ways, chosen by type. Type 0
 * hides the progress view and shows the WebView. Any other value sets a user cookie, rebuilds
 * FeedCache's language map and the owner's feed URL, loads that URL and caches the WebView under
 * the base URL. It reads and writes the owner's feedUrl and language and the shared FeedCache, so
 * the owner's binding must exist when it runs.
 */
package app.seldador.ui

import android.view.View
import android.webkit.CookieManager
import android.widget.LinearLayout
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import com.calvetec.newsfeedsdk.utils.ExtendedWebView
import com.google.gson.Gson
import java.util.Locale

class FeedLoaderTask(owner: CricketFeedFragment, type: Int)
    : Runnable {
    val type: Int
    val owner: CricketFeedFragment

    init {
        this.owner = owner
        this.type = type
    }

    override fun run() {
        when (type) {
            0 -> {
                owner.progressView?.visibility = View.GONE
                (owner.requireBinding().webView as ExtendedWebView).visibility = View.VISIBLE
            }
            else -> {
                // Any exception in these steps is swallowed, and whatever steps already ran stay
                // in effect.
                try {
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.setCookie(owner.feedUrl, "user_info=" + Gson().toJson(FeedCache.userDetails));
                    FeedCache.languageMap = HashMap()
                    for (language in AppState.languages)
                        FeedCache.languageMap.put(language.id.lowercase(Locale.getDefault()), language)
                    // An empty result falls back to English.
                    var language = FeedCache.getSelectedLanguage(listOf("hi","ta","te","bn"))
                    if (language.isEmpty()) language = "en"
                    owner.language = language
                    // Uses & when baseUrl already has a query and ? otherwise: "h/f?x=1" with "ta"
                    // becomes "h/f?x=1&platform=android&language=ta".
                    owner.feedUrl =
                            if (owner.baseUrl.contains("?", false)) "${owner.baseUrl}&platform=android&language=$language" else "${owner.baseUrl}?platform=android&language=$language"

                    // Adds showFeed=false only when the URL has no showFeed parameter, so a value
                    // already set in baseUrl wins.
                    if (!owner.feedUrl.contains("showFeed=", false)) owner.feedUrl += "&showFeed=false"
                    (owner.requireBinding().statusLayout as LinearLayout).visibility = View.GONE
                    val webView = owner.requireBinding().webView as ExtendedWebView
                    webView.loadUrl(owner.feedUrl)
                    // Keyed by baseUrl, not the rebuilt feedUrl, so there is one entry per base
                    // URL whatever language is chosen.
                    FeedCache.webViewCache[owner.baseUrl] = owner.requireBinding().webView as ExtendedWebView
                } catch (exp: Exception) {
                }

            }

        }
    }
}
