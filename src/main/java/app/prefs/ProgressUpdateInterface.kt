package app.prefs

/** Told by MyAdvancedWebView of the address its page has reached once it is loaded. */
interface ProgressUpdateInterface {
    fun onProgressUpdate(videoUrl: String?) {}
}
