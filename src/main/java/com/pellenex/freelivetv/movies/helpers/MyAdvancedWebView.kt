package com.pellenex.freelivetv.movies.helpers

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.prefs.PageLoadListener
import app.prefs.ProgressUpdateInterface
import im.delight.android.webview.AdvancedWebView
import java.lang.ref.WeakReference

/**
 * The web player of the movie and episode screens: an AdvancedWebView that tells its screen when the
 * page it loads is complete ([pageLoadListener]) and what address it has reached ([setProgressUpdateInterface]).
 */
class MyAdvancedWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AdvancedWebView(context, attrs) {
    /** The screens that hold this view, kept weakly. */
    var mediaUrlObserver: WeakReference<*>? = null
    var activityRef: WeakReference<*>? = null
    var pageLoadListener: PageLoadListener? = null
    var finalUrlNumber = 0
    /** The screen that shows this view (the library keeps it weakly, as setListener does). */
    var activity: Activity?
        get() = mActivity?.get()
        set(value) { mActivity = value?.let { WeakReference(it) } }
    /** The request code the file chooser of this view is started with. */
    var requestCode: Int
        get() = i
        set(value) { i = value }
    private var progressUpdateInterface: ProgressUpdateInterface? = null

    init {
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    pageLoadListener?.onPageReady(view.url)
                    progressUpdateInterface?.onProgressUpdate(view.url)
                }
            }
        }
    }

    fun setProgressUpdateInterface(listener: ProgressUpdateInterface) {
        progressUpdateInterface = listener
    }
}
