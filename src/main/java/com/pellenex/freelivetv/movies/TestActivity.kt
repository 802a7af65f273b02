/*
 * Loads one fixed movie page in a custom web view. onCreate binds the layout, registers this
 * activity with the web view as media URL observer, page-load listener and progress receiver, then
 * starts the load; the web view's page-ready callback then schedules a PostDetailsRunnable.
 */
package com.pellenex.freelivetv.movies

import android.os.Bundle
import android.os.Handler
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import app.binding.WebViewBinding
import app.postdetails.callbacks.PostDetailsRunnable
import app.prefs.PageLoadListener
import app.prefs.ProgressUpdateInterface
import com.pellenex.freelivetv.movies.helpers.MyAdvancedWebView
import java.lang.ref.WeakReference

class TestActivity : AppCompatActivity(), ProgressUpdateInterface, PageLoadListener {
    lateinit var binding: WebViewBinding

    private val movieUrl = "https://tubitv.com/movies/23063"

    override fun onPageReady(page: String?) {
        // The no-argument Handler posts on the calling thread's looper, and the 500 ms delay
        // counts from the page-ready callback, not from loadUrl.
        Handler().postDelayed(PostDetailsRunnable(this, 4), 500)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout and bind its required views
        val view = layoutInflater.inflate(2131558490, null, false)
        fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The progress bar is only checked, not kept, so a layout without it throws here.
        ViewBindings.findChildViewById<ProgressBar>(view, 2131363312) ?: missingView(2131363312)
        val webView = ViewBindings.findChildViewById<MyAdvancedWebView>(view, 2131363863)
                ?: missingView(2131363863)
        val root = view as RelativeLayout
        binding = WebViewBinding(root, webView)
        setContentView(root)

        binding.webView.mediaUrlObserver = WeakReference(this)
        binding.webView.pageLoadListener = this
        binding.webView.finalUrlNumber = 51426
        binding.webView.setProgressUpdateInterface(this)
        binding.webView.setDesktopMode(true)

        // All listeners are set before this call, so callbacks raised during loading reach this
        // activity.
        binding.webView.loadUrl(movieUrl)
    }
}
