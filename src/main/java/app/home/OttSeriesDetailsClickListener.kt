/*
 * Routes every click on the OTT series details screen through one listener class whose mode, fixed
 * at construction, selects the action. Trailer navigation moves currentTrailerIndex around the
 * list from getTrailerClips() as a ring, updating trailerName before asking the activity to play
 * that index. The view-all action logs an analytics event and starts the similar-series screen
 * with the genre list and title as extras. Its static helper starts activities after writing a
 * SafeDK log line.
 */
package app.home

import app.analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.pellenex.freelivetv.movies.ui.OttSeriesDetailsActivity
import com.pellenex.freelivetv.movies.ui.moviesbygenre.SimilarOttSeriesByGenreActivity
import com.safedk.android.utils.Logger

// mode picks the action: trailer view, previous/next trailer, view all similar, back, or description toggle
class OttSeriesDetailsClickListener(val activity: OttSeriesDetailsActivity, val mode: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        val act = activity
        when (mode) {
            0 -> {
                act.binding.trailerView.toggleFullScreen()
            }
            // Acts only when a trailer external id is set. Stepping back from index 0 wraps to the
            // last clip, e.g. with 4 clips 0 goes to 3, otherwise the index drops by one; the
            // lookup needs at least one clip.
            1 -> if (act.trailerExternalId.isNotEmpty()) {
                when (act.currentTrailerIndex==0) {
                    true -> {
                        act.currentTrailerIndex = act.getTrailerClips().size-1
                        act.trailerName = act.getTrailerClips()[act.currentTrailerIndex].name
                        act.playTrailer(act.currentTrailerIndex)
                    }
                    false -> {
                        act.currentTrailerIndex-=1
                        act.trailerName = act.getTrailerClips()[act.currentTrailerIndex].name
                        act.playTrailer(act.currentTrailerIndex)
                    }
                }
            }
            // Stepping forward from the last index wraps to 0, e.g. with 4 clips 3 goes to 0; any
            // other index rises by one.
            2 -> if (act.trailerExternalId.isNotEmpty()) {
                when (act.currentTrailerIndex==(act.getTrailerClips().size-1)) {
                    true -> {
                        act.currentTrailerIndex = 0
                        act.trailerName = act.getTrailerClips()[act.currentTrailerIndex].name
                        act.playTrailer(act.currentTrailerIndex)
                    }
                    false -> {
                        act.currentTrailerIndex+=1
                        act.trailerName = act.getTrailerClips()[act.currentTrailerIndex].name
                        act.playTrailer(act.currentTrailerIndex)
                    }
                }
            }
            3 -> {
                val bundle = Bundle()
                bundle.putString("section_name", "similar_titles")
                bundle.putString("OTT_Detail", "View_All")
                AnalyticsLogger.logEvent(
                    "OTT_Detail",
                    false,
                    bundle
                )
                try {
                    // The genres travel as the list's toString(), e.g. "[Drama, Comedy]", not as
                    // an array extra; any exception while building or starting the intent is only
                    // printed.
                    val genres = act.similarSeriesGenresList.toString()
                    val genre = Intent(act, SimilarOttSeriesByGenreActivity::class.java)
                    genre.putExtra("ott_genre_name", genres)
                    genre.putExtra("similar_series_title", act.similarTitle)
                    safeStartActivity(act, genre)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            4 -> act.onBackPressed()
            else -> {
                // The branch reads isAutoPlayEnabled but does not change it: true expands the
                // description to unlimited lines with no ellipsis, false collapses it to three
                // lines ending in an ellipsis, and both then call setupGlobalLayoutListener.
                when (act.isAutoPlayEnabled) {
                    true -> {
                        act.binding.descriptionView.maxLines = Integer.MAX_VALUE
                        act.binding.descriptionView.ellipsize = null
                        act.setupGlobalLayoutListener()
                    }
                    false -> {
                        act.binding.descriptionView.maxLines = 3
                        act.binding.descriptionView.ellipsize = TextUtils.TruncateAt.END
                        act.setupGlobalLayoutListener()
                    }
                }
            }
        }
    }

    companion object {
        // Logs the call for SafeDK, then starts the activity unless the intent is null
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when no activity
            // is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
