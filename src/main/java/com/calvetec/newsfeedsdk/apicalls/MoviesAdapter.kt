package com.calvetec.newsfeedsdk.apicalls

import android.webkit.WebView

/** The outcome of filling an ad slot: an AdMob ad id to show, a private ad's page, or no ad. */
interface MoviesAdapter {
    fun onAdHide()

    fun onAdmobAdSuccess(adId: String)

    fun onPrivateAdSuccess(webView: WebView)
}
