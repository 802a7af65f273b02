package com.calvetec.newsfeedsdk.utils

import app.prefs.SharedPrefUtil

/** The app's preferences as the SDK code reaches them (the shared SharedPrefUtil). */
object PrefsProvider {
    @JvmStatic
    fun getPrefs(): SharedPrefUtil? = SharedPrefUtil.getInstance()
}
