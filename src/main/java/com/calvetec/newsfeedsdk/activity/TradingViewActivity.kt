/*
 * Inflates a layout, looks up three required child views one after another, and builds the binding
 * from them before showing it. Once every view is found, the web view loads the page named by the
 * "url" intent extra, or a bundled asset page with JavaScript enabled when only a "coin" extra is
 * present. If any lookup fails, the code reports the first missing view by resource name in a
 * NullPointerException.
 */
package com.calvetec.newsfeedsdk.activity

import android.os.Bundle
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.calvetec.newsfeedsdk.model.feeds.ClickActionListener
import com.google.firebase.messaging.s_2
import app.seldador.ui.TradingWebViewClient

class TradingViewActivity : AppCompatActivity() {
    lateinit var binding: s_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(2131558494, null, false)
        // ID of the child view being looked up, reported if it is missing
        var viewId = 2131362719
        val backButton = ViewBindings.findChildViewById(root, 2131362719) as AppCompatImageView?
        if (backButton != null) {
            // Each lookup runs only after the previous view was found, and viewId is updated just
            // before it, so a failure reports the view that was absent.
            viewId = 2131363240
            val progressBar = ViewBindings.findChildViewById(root, 2131363240) as ProgressBar?
            if (progressBar != null) {
                viewId = 2131363863
                val webView = ViewBindings.findChildViewById(root, 2131363863) as WebView?
                if (webView != null) {
                    binding = s_2(root as LinearLayout, backButton, progressBar, webView, 2)
                    setContentView(binding.c as LinearLayout)
                    (binding.d as AppCompatImageView).setOnClickListener(ClickActionListener(this, 26))

                    // The "url" check comes first, so when both extras are present the asset page
                    // is not loaded.
                    if (intent.hasExtra("url")) {
                        val url = intent.getStringExtra("url").toString()
                        (binding.g as WebView).loadUrl(url)
                    } else if (intent.hasExtra("coin")) {
                        (binding.g as WebView).settings.javaScriptEnabled = true
                        (binding.g as WebView).settings.javaScriptCanOpenWindowsAutomatically = true
                        (binding.g as WebView).settings.defaultTextEncodingName = "utf-8"
                        (binding.g as WebView).loadUrl("file:///android_asset/try.html")
                    }

                    (binding.g as WebView).webViewClient = TradingWebViewClient(this, 9)
                    // Returning here skips the missing-view error below, which is reached only
                    // when a lookup returned null.
                    return
                }
            }
        }
        // If the back button was found but the progress bar was not, viewId still holds the
        // progress bar's ID, and that view's name goes into the message.
        val resourceName = root.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
