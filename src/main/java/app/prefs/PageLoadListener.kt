package app.prefs

/** Told by MyAdvancedWebView when the page it loads has finished loading. */
interface PageLoadListener {
    fun onPageReady(page: String?) {}
}
