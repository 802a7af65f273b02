/*
 * Shows a titled page in an AdvancedWebView below a toolbar with a back button, with onCreate
 * binding the layout by hand. The URL comes from the url or link extra and the title from the
 * title extra. onActivityResult turns the returned data into a Uri array and hands it to the web
 * view's pending callback f. The back button and back key either just finish or, when option_flag
 * was set, bring HomeActivity forward first. Pause, resume and destroy are passed on to the web
 * view.
 */
package com.pellenex.freelivetv.movies.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import app.dispatch2.MultiCallback
import app.feed2.FeedItemBinding
import app.home.ActionClickListener
import im.delight.android.webview.AdvancedWebView

class WebViewActivity : AppCompatActivity() {
    private var returnToHome: Boolean = false
    private val logTag = "WebViewActivity"
    val tag: String
        get() = logTag
    lateinit var binding: FeedItemBinding
    private var title: String = ""
    private var url: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        val webView = binding.target as AdvancedWebView
        // Only results whose request code matches the web view's i are handled; others pass
        // through untouched.
        if (requestCode == webView.i) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null && webView.f != null) {
                    // With one selection, dataString gives a one-element array. Three clipData
                    // items give an array of 3; if reading item 1 throws, the loop stops and slots
                    // 1 and 2 stay null. With neither, or if the outer try throws first, results
                    // stays null.
                    var results: Array<Uri?>? = null
                    try {
                        if (intent.dataString != null) {
                            results = arrayOf<Uri?>(Uri.parse(intent.dataString))
                        } else if (intent.clipData != null) {
                            val numSelectedFiles = intent.clipData!!.itemCount
                            results = arrayOfNulls(numSelectedFiles)
                            for (i in 0 until numSelectedFiles) {
                                try {
                                    results[i] = intent.clipData!!.getItemAt(i).uri
                                } catch (e: Exception) {
                                    break
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                    // f is called once and then cleared, so a later result cannot reach the same
                    // callback again.
                    webView.f!!.onReceiveValue(results)
                    webView.f = null
                }
            } else {
                // A non-OK result, such as a cancel, answers f with null and clears it.
                if (webView.f != null) {
                    webView.f!!.onReceiveValue(null)
                    webView.f = null
                }
            }
        }
    }

    override fun onBackPressed() {
        // returnToHome comes from option_flag. REORDER_TO_FRONT brings an existing HomeActivity
        // forward instead of stacking a new one, and this activity finishes in both branches.
        if (returnToHome) {
            val i = Intent(this, HomeActivity::class.java)
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(i)
            finish()
        } else finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val view = layoutInflater.inflate(2131558502, null, false)
        // missingId follows the outer views and missingToolbarId the toolbar's children, each set
        // just before its lookup. The thrown exception therefore names the first ID not found,
        // resolved through the view it was searched in.
        var missingId = 2131361982
        val webView = ViewBindings.findChildViewById(view, 2131361982) as AdvancedWebView?
        if (webView != null) {
            missingId = 2131363312
            val progressBar = ViewBindings.findChildViewById(view, 2131363312) as ProgressBar?
            if (progressBar != null) {
                missingId = 2131363705
                val toolbar = ViewBindings.findChildViewById(view, 2131363705) as View?
                if (toolbar != null) {
                    var missingToolbarId = 2131362094
                    val backButton = ViewBindings.findChildViewById(toolbar, 2131362094) as ImageView?
                    if (backButton != null) {
                        missingToolbarId = 2131363706
                        val titleView = ViewBindings.findChildViewById(toolbar, 2131363706) as TextView?
                        if (titleView != null) {
                            val toolbarBinding = FeedItemBinding(toolbar, backButton, titleView, 9)
                            val root = view as RelativeLayout
                            // The toolbar binding becomes binding.extra, whose data is the back
                            // button and whose extra is the title view; target is the web view, as
                            // the casts below assume.
                            binding = FeedItemBinding(root, webView, progressBar, toolbarBinding, 2)
                            setContentView(
                                root
                            )
                            // A missing title makes !! throw. url prefers the url extra over link,
                            // and keeps its initial value when neither exists.
                            title = intent.getStringExtra("title")!!
                            if (intent.hasExtra("url")) url = intent.getStringExtra("url")!!
                            else if (intent.hasExtra("link"))
                                url = intent.getStringExtra("link")!!
                            returnToHome = intent.getBooleanExtra("option_flag", false)
                            ((binding.extra as FeedItemBinding).data as ImageView).setOnClickListener(
                                ActionClickListener(
                                    this, 0
                                )
                            )
                            ((binding.extra as FeedItemBinding).extra as TextView).setText(title)
                            (binding.target as AdvancedWebView).setListener(
                                this,
                                MultiCallback(this, 6)
                            )
                            (binding.target as AdvancedWebView).loadUrl(
                                url
                            )
                            return
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + toolbar.resources.getResourceName(missingToolbarId))
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        (binding.target as AdvancedWebView).apply {
            // The web view is detached from its parent and emptied before destroy, each step in
            // its own try so a failure cannot skip destroy; super runs last.
            try {
                (this.parent as ViewGroup).removeView(this)
            } catch (e: Exception) {
            }
            try {
                this.removeAllViews()
            } catch (e: Exception) {
            }
            this.destroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        (binding.target as AdvancedWebView).onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (binding.target as AdvancedWebView).onResume()
    }

    companion object {
        private const val zeroValue = 0
    }
}
