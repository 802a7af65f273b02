package com.pellenex.freelivetv.movies.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import com.safedk.android.utils.Logger
import im.delight.android.webview.AdvancedWebView

/**
 * The web page screen's branch (type 6) of app.dispatch2.MultiCallback, the web view's listener,
 * standing alone so that WebViewActivity does not wait for the feed SDK's parts of that class:
 * the progress bar follows the page, and a failing non-web link is handed to an app that opens it.
 */
class WebPageListener(val target: Any, val type: Int) : AdvancedWebView.Listener {

    override fun hideProgress(url: String) {
        (target as WebViewActivity).binding.progressBar.visibility = View.GONE
    }

    override fun onDownloadRequested(
        url: String,
        fileName: String,
        mimeType: String,
        contentLength: String,
        userAgent: String
    ) {
    }

    override fun onPageError(description: String, failingUrl: String) {
        val activity = target as WebViewActivity
        Log.e(activity.tag, "onPageError: $description")
        // http and https failures stay in the WebView. Only other schemes are handed to an
        // external app.
        if (URLUtil.isNetworkUrl(failingUrl)) {
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(failingUrl)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // With component and selector cleared, the intent resolves only by action, data and
            // category.
            intent.component = null
            intent.selector = null
            safedkStartActivity(activity, intent)
        } catch (e: ActivityNotFoundException) {
            // No app handles the scheme, so the error is logged and the page error is otherwise
            // dropped.
            Log.e("AndroiRide", e.toString())
        }
    }

    override fun showProgress(url: String) {
        (target as WebViewActivity).binding.progressBar.visibility = View.VISIBLE
    }

    override fun onExternalPageRequest(url: String) {
    }

    companion object {
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            // A null intent is logged above and then ignored.
            if (intent == null) {
                return;
            }
            context.startActivity(intent)

        }
    }
}
