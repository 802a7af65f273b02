package com.calvetec.newsfeedsdk.apicalls

/** The search page's sticky ad: an AdMob unit to load, a private ad's web view to show, or no ad. */
interface StickyAdListener {
    fun onAdmobAdSuccess(adId: String)

    fun onPrivateAdSuccess(webView: android.webkit.WebView)

    fun onAdHide()
}
