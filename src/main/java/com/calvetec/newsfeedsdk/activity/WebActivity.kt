package com.calvetec.newsfeedsdk.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.newsfeed.callbacks.SearchHistoryItem
import app.newsfeed.callbacks.WebActivityCallback
import app.newsfeed.callbacks.WebSearchClickListener
import app.podcast.AppConfig
import com.calvetec.newsfeedsdk.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import im.delight.android.webview.AdvancedWebView

/**
 * The feed's web page (extras link, title): a link (the privacy policy, an article) opens in its
 * web view; without one it is the web search page, whose searches (Google, or Bing) open there and
 * are kept as recent searches.
 */
class WebActivity : AppCompatActivity(), AdvancedWebView.Listener {

    companion object {
        /** The request code of the screens this page starts for a result. */
        const val requestCode = 4002
    }

    /** The screen's views. */
    class Binding(@JvmField val root: View) {
        @JvmField
        val rootLayout: LinearLayout = root.findViewById(R.id.rootLayout)

        @JvmField
        val backButton: View = root.findViewById(R.id.backButton)

        @JvmField
        val titleView: TextView = root.findViewById(R.id.titleView)

        /** The search field and its search button. */
        @JvmField
        val hintView: View = root.findViewById(R.id.hintView)

        @JvmField
        val frameLayout: View = root.findViewById(R.id.frameLayout)

        /** The search home: recent searches, trending ones, the engines' grid, the ad slot. */
        @JvmField
        val backgroundView: View = root.findViewById(R.id.backgroundView)

        @JvmField
        val contentLayout: View = root.findViewById(R.id.contentLayout)

        @JvmField
        val listLayout: LinearLayout = root.findViewById(R.id.listLayout)

        @JvmField
        val errorLayout: LinearLayout = root.findViewById(R.id.errorLayout)

        @JvmField
        val webLayout: LinearLayout = root.findViewById(R.id.webLayout)

        @JvmField
        val spinnerBar: View = root.findViewById(R.id.spinnerBar)

        @JvmField
        val thumbnailView: View = root.findViewById(R.id.thumbnailView)

        @JvmField
        val emptyLayout: LinearLayout = root.findViewById(R.id.emptyLayout)

        /** The page itself. */
        @JvmField
        val webContainer: View = root.findViewById(R.id.webContainer)

        val webView: View get() = webContainer
    }

    var binding: Binding? = null

    /** Searches go to Google unless the config says Bing. */
    var googleSearch: Boolean = true
    var useGoogle: Boolean
        get() = googleSearch
        set(value) { googleSearch = value }
    var searchCount: Int = 0
    var searchHistory: ArrayList<SearchHistoryItem> = ArrayList()
    var trendingList: List<Any?> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_web, null, false)
        val binding = Binding(view)
        this.binding = binding
        setContentView(view)
        val webView = binding.webContainer as AdvancedWebView
        webView.setListener(this, this)
        binding.backButton.setOnClickListener(WebSearchClickListener(this, 0))
        binding.frameLayout.setOnClickListener(WebSearchClickListener(this, 1))
        googleSearch = !AppConfig.getInstance().getConfigValue("web_search_engine").equals("bing", true)
        searchHistory = readHistory()
        val link = intent.getStringExtra("link")
        if (link != null) {
            loadUrl(link, intent.getStringExtra("title") ?: "")
        } else {
            refreshHistory()
            // The search home's platforms (the config's search_web_platforms)
            WebActivityCallback(this, 0).onSuccess(AppConfig.getInstance().getConfigValue("search_web_platforms"))
        }
    }

    /** Shows the page of url with title over the search home. */
    fun loadUrl(url: String, title: String) {
        val binding = binding ?: return
        binding.titleView.text = title
        binding.backgroundView.visibility = View.GONE
        binding.webContainer.visibility = View.VISIBLE
        (binding.webContainer as AdvancedWebView).loadUrl(url)
    }

    /** Before a search: the keyboard's field is cleared of focus and the loader shows. */
    fun prepareForSearch() {
        val binding = binding ?: return
        (binding.hintView as EditText).clearFocus()
        (binding.spinnerBar as ProgressBar).visibility = View.VISIBLE
    }

    /** The recent searches, newest first: five are kept in the config. */
    fun refreshHistory() {
        val binding = binding ?: return
        val recent = if (searchHistory.size > 5) searchHistory.subList(0, 5) else searchHistory
        AppConfig.getInstance().saveString("web_history", Gson().toJson(recent))
        binding.listLayout.removeAllViews()
        for (item in recent) {
            val text = TextView(this)
            text.text = item.query
            text.setPadding(16, 12, 16, 12)
            binding.listLayout.addView(text)
        }
        binding.listLayout.visibility = if (recent.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun readHistory(): ArrayList<SearchHistoryItem> = try {
        Gson().fromJson(
            AppConfig.getInstance().getString("web_history") ?: "[]",
            object : TypeToken<ArrayList<SearchHistoryItem>>() {}.type
        ) ?: ArrayList()
    } catch (e: Exception) {
        ArrayList()
    }

    fun trackEvent(event: String, key: String, value: String) {
        val bundle = Bundle()
        bundle.putString(key, value)
        FirebaseAnalytics.getInstance(this).logEvent(event, bundle)
    }

    /** A search made, with the engine it went to. */
    fun trackSearch(query: String, engine: String) {
        val bundle = Bundle()
        bundle.putString("query", query)
        bundle.putString("engine", engine)
        FirebaseAnalytics.getInstance(this).logEvent("WebSearch", bundle)
    }

    fun recordSearch(query: String, engine: String) = trackSearch(query, engine)

    override fun onPageError(description: String?, failingUrl: String?) {
        binding?.errorLayout?.visibility = View.VISIBLE
    }

    override fun onDownloadRequested(url: String?, fileName: String?, mimeType: String?, contentLength: String?, userAgent: String?) {
    }

    override fun onExternalPageRequest(url: String?) {
    }

    override fun onBackPressed() {
        val webView = binding?.webContainer as AdvancedWebView?
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
            return
        }
        super.onBackPressed()
    }
}
