/*
 * Gives the OTT platform screen's click actions one listener class whose mode, fixed at
 * construction, selects the action, with a static helper that starts activities after a SafeDK log
 * line.
 */
package app.home

import app.analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pellenex.freelivetv.movies.ui.OttPlatformActivity
import com.pellenex.freelivetv.movies.ui.search.ElasticSearchActivity
import com.safedk.android.utils.Logger

// mode 0 goes back, any other mode opens the search screen
class OttPlatformClickListener(val activity: OttPlatformActivity, val mode: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        val act = activity
        when (mode) {
            0 -> {
                act.onBackPressed()
            }
            else -> {
                safeStartActivity(
                    act,
                    Intent(
                        act,
                        ElasticSearchActivity::class.java
                    )
                )

                // The event is logged after the search screen is started, under the "TV Shows"
                // name, with the click type and the activity's platformName as details.
                val bun = Bundle()
                bun.putString("click_type", "Search")
                bun.putString("clickDetails", act.platformName)
                AnalyticsLogger.logEvent(
                    "TV Shows",
                    false,
                    bun
                )
            }
        }
    }

    companion object {
        // Logs the call for SafeDK, then starts the activity unless the intent is null
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when nothing
            // starts; the Intent built in onClick is never null.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
