/*
 * Shows the exit screen, obtains the shared SharedPrefUtil instance, and sets LAUNCH_FROM_SPLASH
 * to false on back press and again on destroy.
 */
package com.pellenex.freelivetv.movies.ui

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.prefs.SharedPrefUtil
import com.google.firebase.analytics.FirebaseAnalytics

class ExitActivity : AppCompatActivity() {
    val tag = "ExitActivity"
    lateinit var sharedPrefUtil: SharedPrefUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558442)
        // Lazily create the shared preferences singleton
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                // The second check under the lock means only one of two threads that pass the
                // outer check creates the instance.
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        // onBackPressed and onDestroy read this lateinit field, so it must be assigned here first.
        sharedPrefUtil = SharedPrefUtil.instance!!
        FirebaseAnalytics.getInstance(this)
        Log.d(tag, "loadExitAd: ")

    }

    override fun onBackPressed() {
        super.onBackPressed()
        sharedPrefUtil.putBoolean("LAUNCH_FROM_SPLASH", false)
        Log.d(tag, "onBackPressed: ")
    }

    override fun onDestroy() {
        super.onDestroy()
        // This also covers exits that do not go through the back button.
        sharedPrefUtil.putBoolean("LAUNCH_FROM_SPLASH", false)
        Log.d(tag, "onDestroy: ")
    }

}
