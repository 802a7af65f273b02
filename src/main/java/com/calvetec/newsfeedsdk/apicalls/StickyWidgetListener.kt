package com.calvetec.newsfeedsdk.apicalls

/** The search page's sticky widget came (its model as JSON); the page shows its platforms. */
interface StickyWidgetListener {
    fun onSuccess(stickyWidgetModelString: String)
}
