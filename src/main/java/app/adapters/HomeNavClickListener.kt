/*
 * Routes taps on home page controls. Each listener is built with a fixed action code, and onClick
 * switches on that code to open a screen, open an external profile page, or drop the current item.
 * Most branches fill an analytics Bundle with selection_name, click_type, section_clicked and
 * Platform keys and log it through AnalyticsLogger under "Home" or "OTT", some before and some
 * after starting the screen. Every launch goes through safeStartActivity, which writes a SafeDK
 * log line and then starts the intent on owner.activity. The owner HomePageAdapter supplies the
 * activity, the home activity, the log tag and the preference helper.
 */
package app.adapters

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import app.analytics.AnalyticsLogger
import com.pellenex.freelivetv.movies.ui.categories.CategoriesActivity
import com.pellenex.freelivetv.movies.ui.popularmovies.PopularMoviesActivity
import com.pellenex.freelivetv.movies.ui.popularseries.PopularSeriesActivity
import com.pellenex.freelivetv.movies.ui.userspecific.UserOttMovSerActivity
import com.pellenex.freelivetv.movies.ui.userspecific.UserSpecificPlatformActivity
import com.safedk.android.utils.Logger

/**
 * action is fixed at construction: codes 0 to 8 each pick their own branch, and any other value,
 * including negatives, falls to the else branch.
 */
class HomeNavClickListener(val owner: HomePageAdapter, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                // Code 0 is the one HomieViewHolder attaches to its card image, so a card tap ends
                // in openCricketCard.
                owner.homeActivity.openCricketCard()
            }
            1 -> {
                try {
                    val tv = Intent.ACTION_VIEW
                    val data = Uri.parse("https://instagram.com/sampleaccount")
                    val appName = "com.instagram.android"
                    val intent = Intent(tv, data).apply {
                        // Pinning the package makes startActivity throw ActivityNotFoundException
                        // when that app is not installed, which sends control to the catch below.
                        setPackage(appName)
                    }
                    safeStartActivity(owner.activity, intent)
                } catch (e : ActivityNotFoundException) {
                    Log.d(owner.logTag, "setupNavView: " + e.localizedMessage)
                    // The fallback sends the same URL with no package, so any app that views web
                    // links can take it; this call sits outside the try, so a failure here is not
                    // caught.
                    safeStartActivity(owner.activity, Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/sampleaccount")))
                }
            }
            2 -> {
                // Code 2 opens the same screen as code 6 but logs no event.
                safeStartActivity(owner.activity, Intent(owner.activity, UserOttMovSerActivity::class.java))
            }
            3 -> {
                val d = Bundle()
                d.putString("selection_name","Popular TV Shows")
                d.putString("click_type","View_All")
                d.putString("section_clicked","NA")
                d.putString("Platform","NA")
                AnalyticsLogger.logEvent("Home", false, d)

                safeStartActivity(owner.activity, Intent(owner.activity, PopularSeriesActivity::class.java))
            }
            4 ->{
                // Codes 4 and 6 start their screen first and log the "OTT" event afterwards.
                safeStartActivity(owner.activity, Intent(owner.activity, UserSpecificPlatformActivity::class.java))
                val d = Bundle()
                d.putString("selection_name","NA")
                d.putString("click_type","View_All")
                d.putString("section_clicked","users_platform")
                d.putString("Platform","NA")
                AnalyticsLogger.logEvent("OTT", false, d)
            }
            5 -> {
                val d = Bundle()
                d.putString("selection_name","Popular movies")
                d.putString("click_type","View_All")
                d.putString("section_clicked","NA")
                d.putString("Platform","NA")
                AnalyticsLogger.logEvent("Home", false, d)

                safeStartActivity(owner.activity, Intent(owner.activity, PopularMoviesActivity::class.java))
            }
            6 -> {



                safeStartActivity(owner.activity, Intent(owner.activity, UserOttMovSerActivity::class.java))

                val d = Bundle()
                d.putString("selection_name","NA")
                d.putString("click_type","View_All")
                d.putString("section_clicked","Movies for you")
                d.putString("Platform","NA")
                AnalyticsLogger.logEvent("OTT", false, d)
            }
            7 -> {
                // Code 7 logs the same "Home" event and opens the same screen as code 5.
                val d = Bundle()
                d.putString("selection_name","Popular movies")
                d.putString("click_type","View_All")
                d.putString("section_clicked","NA")
                d.putString("Platform","NA")
                AnalyticsLogger.logEvent("Home", false, d)
                safeStartActivity(owner.activity, Intent(owner.activity, PopularMoviesActivity::class.java))
            }
            8 -> {
                val d = Bundle()
                d.putString("selection_name","Music")
                d.putString("click_type","View_All")
                d.putString("section_clicked","NA")
                d.putString("Platform","NA")
                AnalyticsLogger.logEvent("Home", false, d)

                safeStartActivity(owner.activity, Intent(owner.activity, CategoriesActivity::class.java))
            }
            else -> {
                // The preference flag is written before the owner removes the selected item.
                owner.prefUtil.putBoolean("remove_session_rating",true)
                owner.removeSelectedItem()
            }
        }
    }

    companion object {
        // Logs the call through SafeDK before starting the activity
        @JvmStatic
        fun safeStartActivity(activity: Activity, intent: Intent?) {
            // This log line is written on every call, even when intent is null and nothing is
            // started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }

}
