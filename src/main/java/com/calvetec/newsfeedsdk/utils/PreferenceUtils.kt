package com.calvetec.newsfeedsdk.utils

import android.content.SharedPreferences
import app.prefs.SharedPrefUtil

/** The news-feed SDK's settings (dismissCricket ...), kept with the app's preferences. */
object PreferenceUtils {
    @JvmStatic
    fun getInstance(): SharedPreferences? = SharedPrefUtil.getInstance()?.sharedPreferences
}
