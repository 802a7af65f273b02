package com.calvetec.newsfeedsdk.apicalls

import android.content.Context
import app.prefs.SharedPrefUtil

/** Decides whether the feed gets ad cards. */
class AdsHelper {
    /** Ads show unless the app's SHOW_ADS setting turned them off. */
    fun checkShowAds(context: Context): Boolean = SharedPrefUtil.getInstance()!!.getBoolean("SHOW_ADS", true)
}
