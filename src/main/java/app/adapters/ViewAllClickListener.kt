/*
 * Handles two actions picked by action. Action 0 logs a TV Shows analytics event with four fixed
 * extras and opens PopularSeriesActivity. Any other value dismisses the rating item for the
 * session. safeStartActivity logs the call, then starts the intent only when it is non-null.
 */
package app.adapters

import app.analytics.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pellenex.freelivetv.movies.ui.popularseries.PopularSeriesActivity
import com.safedk.android.utils.Logger

class ViewAllClickListener(
    val host: SeriesHomeAdapter,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val host = this.host
                val extras = Bundle()
                extras.putString(
                    "selection_name",
                    "Popular TV Shows"
                )
                extras.putString(
                    "click_type",
                    "View_All"
                )
                extras.putString(
                    "section_clicked",
                    "NA"
                )
                extras.putString(
                    "Platform",
                    "NA"
                )
                AnalyticsLogger.logEvent("TV Shows", false, extras)
                val context = host.context
                // host.context serves as both the intent's source context and the Activity that
                // starts it, so it must be an Activity.
                ViewAllClickListener.safeStartActivity(
                    context,
                    Intent(
                        context,
                        PopularSeriesActivity::class.java
                    )
                )
            }

            else -> {
                val host = this.host
                // Only remove_session_rating is written here; rating_submitted is left unset,
                // unlike the completed-rating path in RatingFlowListener.
                host.sharedPrefUtil.putBoolean(
                    "remove_session_rating",
                    true
                )
                host.removeRatingItem()
            }
        }
    }

    companion object {
        @JvmStatic
        fun safeStartActivity(
            activity: Activity,
            intent: Intent?
        ) {
            // The log line is written before the null check, so it appears even when no activity
            // starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
