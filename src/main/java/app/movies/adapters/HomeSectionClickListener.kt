/*
 * Handles a section's "view all" tap by picking the screen to open from the section number,
 * logging an "OTT" analytics event for the click, and then starting that screen from the adapter's
 * activity. The screen and the event's section label come from two separate when expressions over
 * the same numbers, so a new section needs an entry in each. Any number outside 1 to 4 falls to
 * the popular-series screen and label.
 */
package app.movies.adapters

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsLogger
import com.pellenex.freelivetv.movies.ui.popularmovies.PopularMoviesActivity
import com.pellenex.freelivetv.movies.ui.popularseries.PopularSeriesActivity
import com.pellenex.freelivetv.movies.ui.userspecific.UserSpecificMoviesActivity
import com.pellenex.freelivetv.movies.ui.userspecific.UserSpecificPlatformActivity
import com.pellenex.freelivetv.movies.ui.userspecific.UserSpecificSeriesActivity

/**
 * The "view all" link of an OTT tab section (OttHomeViewHolder). section: 1 the user's platforms,
 * 2 popular movies, 3 movies for the user, 4 series for the user, 5 popular series.
 */
class HomeSectionClickListener(val adapter: OttHomeAdapter, val section: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = adapter.activity
        val target = when (section) {
            1 -> UserSpecificPlatformActivity::class.java
            2 -> PopularMoviesActivity::class.java
            3 -> UserSpecificMoviesActivity::class.java
            4 -> UserSpecificSeriesActivity::class.java
            else -> PopularSeriesActivity::class.java
        }
        val bundle = Bundle()
        // A view-all click has no single selection or platform, so both fields carry "NA".
        bundle.putString("selection_name", "NA")
        bundle.putString("click_type", "View_All")
        bundle.putString(
            "section_clicked",
            when (section) {
                1 -> "users_platform"
                2 -> "Popular movies"
                3 -> "Movies for you"
                4 -> "Series for you"
                else -> "Popular series"
            }
        )
        bundle.putString("Platform", "NA")
        AnalyticsLogger.logEvent("OTT", false, bundle)
        activity.startActivity(Intent(activity, target))
    }
}
