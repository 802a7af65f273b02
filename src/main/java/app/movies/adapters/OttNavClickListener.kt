/*
 * Turns taps on the OTT home screen's navigation controls into screen changes and analytics
 * events. One listener is built per control, and its type number picks the branch in onClick. Type
 * 0 opens login, types 1 to 5 open the platform, movie and series list screens, type 6 dismisses
 * the rating row through the adapter, and any other number opens search. Every launch goes through
 * startActivityLogged. Every branch except 0 and 6 then logs an OTT event whose bundle describes
 * the click.
 */
package app.movies.adapters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsLogger
import com.pellenex.freelivetv.movies.ui.login.LoginActivity
import com.pellenex.freelivetv.movies.ui.moviesbygenre.MoviesByGenreActivity
import com.pellenex.freelivetv.movies.ui.search.ElasticSearchActivity
import com.pellenex.freelivetv.movies.ui.seriesbygenre.SeriesByGenreActivity
import com.pellenex.freelivetv.movies.ui.userspecific.UserSpecificMoviesActivity
import com.pellenex.freelivetv.movies.ui.userspecific.UserSpecificPlatformActivity
import com.pellenex.freelivetv.movies.ui.userspecific.UserSpecificSeriesActivity
import com.safedk.android.utils.Logger

/**
 * fragment is the OttHomeAdapter that supplies the activity, the shared preferences and the row
 * removal. type is fixed at construction, so one instance always takes the same branch.
 */
class OttNavClickListener(val fragment: OttHomeAdapter, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // The activity is read from the adapter when the tap happens, not captured when the
        // listener is built.
        val activity = fragment.activity

        when (type) {
            // Type 0 only opens the login screen, with no extras and no analytics event.
            0 -> {
                startActivityLogged(
                    activity,
                    Intent(
                        activity,
                        LoginActivity::class.java
                    )
                )
            }

            1 -> {
                startActivityLogged(
                    activity,
                    Intent(
                        activity,
                        UserSpecificPlatformActivity::class.java
                    )
                )
                // The event is logged after the launch. selection_name and Platform are always NA
                // in types 1 to 5, and click_type is always View_All, so only section_clicked
                // tells these five buttons apart.
                val bundle = Bundle()
                bundle.putString("selection_name", "NA")
                bundle.putString("click_type", "View_All")
                bundle.putString("section_clicked", "users_platform")
                bundle.putString("Platform", "NA")
                AnalyticsLogger.logEvent(
                    "OTT", false, bundle
                )
            }

            2 -> {
                val intent2 = Intent(
                    activity,
                    MoviesByGenreActivity::class.java
                )
                // Types 2 and 3 both pass popularmovies as ott_genre_name, each to a different
                // screen; types 4 and 5 pass popularseries the same way.
                intent2.putExtra("ott_genre_name", "popularmovies")
                startActivityLogged(activity, intent2)
                val bundle1 = Bundle()
                bundle1.putString("selection_name", "NA")
                bundle1.putString("click_type", "View_All")
                bundle1.putString("section_clicked", "Popular movies")
                bundle1.putString("Platform", "NA")
                AnalyticsLogger.logEvent(
                    "OTT", false, bundle1
                )
            }

            3 -> {
                val intent1 = Intent(
                    activity,
                    UserSpecificMoviesActivity::class.java
                )
                intent1.putExtra("ott_genre_name", "popularmovies")
                startActivityLogged(activity, intent1)
                val bundle2 = Bundle()
                bundle2.putString("selection_name", "NA")
                bundle2.putString("click_type", "View_All")
                bundle2.putString("section_clicked", "Movies for you")
                bundle2.putString("Platform", "NA")
                AnalyticsLogger.logEvent(
                    "OTT", false, bundle2
                )
            }

            4 -> {
                val intent4 = Intent(
                    activity,
                    UserSpecificSeriesActivity::class.java
                )
                intent4.putExtra("ott_genre_name", "popularseries")
                startActivityLogged(activity, intent4)
                val bundle4 = Bundle()
                bundle4.putString("selection_name", "NA")
                bundle4.putString("click_type", "View_All")
                bundle4.putString("section_clicked", "TV Shows for you")
                bundle4.putString("Platform", "NA")
                AnalyticsLogger.logEvent(
                    "OTT", false, bundle4
                )
            }

            5 -> {
                val intent3 = Intent(
                    activity,
                    SeriesByGenreActivity::class.java
                )
                intent3.putExtra("ott_genre_name", "popularseries")
                startActivityLogged(activity, intent3)
                val bundle3 = Bundle()
                bundle3.putString("selection_name", "NA")
                bundle3.putString("click_type", "View_All")
                bundle3.putString("section_clicked", "Popular TV Shows")
                bundle3.putString("Platform", "NA")
                AnalyticsLogger.logEvent(
                    "OTT", false, bundle3
                )
            }

            6 -> {
                // The flag is written before the row is removed, the same order
                // RatingCompleteListener uses after a review completes. This branch opens no
                // screen and logs nothing.
                fragment.sharedPrefUtil.setSharedBoolean("remove_session_rating", true)
                fragment.removeSelectedItem()
            }

            else -> {
                // Any type outside 0 to 6 lands here, so an unexpected number opens search instead
                // of failing.
                startActivityLogged(
                    activity,
                    Intent(
                        activity,
                        ElasticSearchActivity::class.java
                    )
                )
                val bundle5 = Bundle()
                bundle5.putString("selection_name", "NA")
                // click_type is Search here rather than View_All, and section_clicked is NA, which
                // sets this event apart from the list buttons.
                bundle5.putString("click_type", "Search")
                bundle5.putString("section_clicked", "NA")
                bundle5.putString("Platform", "NA")
                AnalyticsLogger.logEvent(
                    "OTT", false, bundle5
                )
            }
        }
    }

    /**
     * This is the shared launcher for every branch that opens a screen. JvmStatic makes it
     * callable from Java as a static method on the class.
     */
    companion object {
        // Logs the call through SafeDK, then starts the activity if there is an intent
        @JvmStatic
        fun startActivityLogged(activity: Activity, intent: Intent?) {
            // The SafeDK line is written before the null check, so it is logged even when nothing
            // is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            // A null intent is ignored without error; every call in onClick passes a freshly
            // built, non-null one.
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
