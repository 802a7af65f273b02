/*
 * Handles clicks on the movie details screen, where action decides what a click does: open the
 * fullscreen trailer, step to the previous or next trailer, open similar titles, go back, or
 * resize the description. The listener keeps no state of its own. It reads and writes the
 * activity's trailer index, trailer name and view binding, and starts the other screens from the
 * activity.
 */
package app.home

import app.analytics.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.pellenex.freelivetv.movies.ui.OttMovieDetailsActivity
import com.pellenex.freelivetv.movies.ui.moviesbygenre.SimilarOttMoviesByGenreActivity
import com.pellenex.freelivetv.movies.ui.ott.TrailerFullscreenActivity

class OttDetailClickListener(
    val activity: OttMovieDetailsActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val mActivity = activity
        when (action) {
            0 -> {
                // Passes the current trailer id, playback position and URL so the fullscreen
                // screen can resume the same trailer at the same time.
                mActivity.startActivity(
                    Intent(
                        mActivity,
                        TrailerFullscreenActivity::class.java
                    ).apply {
                        putExtra("current_trailer_id", mActivity.trailerExternalId)
                        putExtra("current_time", mActivity.startSeconds)
                        putExtra("current_trailer_url", mActivity.trailerUrl)
                    })
            }
            1 -> {
                // Previous trailer, wrapping around to the last one
                if (mActivity.trailerExternalId.isNotEmpty()) {
                    // Stepping back from the first clip wraps to the last: with four clips, index
                    // 0 becomes 3. Otherwise the index drops by one. The trailer name is set
                    // before playTrailer so both refer to the same clip.
                    if (mActivity.selectedTrailerIndex == 0) {
                        mActivity.selectedTrailerIndex =
                            mActivity.trailerClips.size - 1
                        mActivity.trailerName =
                            mActivity.trailerClips[mActivity.selectedTrailerIndex].name
                        mActivity.playTrailer(mActivity.selectedTrailerIndex)
                    } else {
                        mActivity.selectedTrailerIndex--
                        mActivity.trailerName =
                            mActivity.trailerClips[mActivity.selectedTrailerIndex].name
                        mActivity.playTrailer(mActivity.selectedTrailerIndex)
                    }
                }
            }
            2 -> {
                // Next trailer, wrapping around to the first one
                if (mActivity.trailerExternalId.isNotEmpty()) {
                    // Stepping forward from the last clip wraps to the first: with four clips,
                    // index 3 becomes 0. Otherwise the index rises by one. Nothing happens while
                    // trailerExternalId is empty.
                    if (mActivity.selectedTrailerIndex == mActivity.trailerClips.size - 1) {
                        mActivity.selectedTrailerIndex = 0
                        mActivity.trailerName =
                            mActivity.trailerClips[mActivity.selectedTrailerIndex].name
                        mActivity.playTrailer(mActivity.selectedTrailerIndex)
                    } else {
                        mActivity.selectedTrailerIndex++
                        mActivity.trailerName =
                            mActivity.trailerClips[mActivity.selectedTrailerIndex].name
                        mActivity.playTrailer(mActivity.selectedTrailerIndex)
                    }
                }
            }
            3 -> {
                // Logs the view-all tap on the similar titles section before navigating. Any
                // exception while building or starting the intent is printed and swallowed, so the
                // click does not crash the screen.
                val bundle = Bundle()
                bundle.putString("section_name", "similar_titles")
                bundle.putString("OTT_Detail", "View_All")
                AnalyticsLogger.logEvent("OTT_Detail", false, bundle)
                try {
                    // The whole genre list is sent as its toString text.
                    val actors = mActivity.similarMoviesGenresList.toString()
                    mActivity.startActivity(Intent(
                        mActivity,
                        SimilarOttMoviesByGenreActivity::class.java
                    ).apply {
                        putExtra("ott_genre_name", actors)
                        putExtra("similar_movie_title", mActivity.similarTitle)
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            4 -> {
                mActivity.onBackPressed()
            }
            else -> {
                // Expand or collapse the description text
                if (mActivity.autoPlay) {
                    // When autoPlay is true, the description shows every line with no ellipsis.
                    // Otherwise it is cut to three lines that end in an ellipsis. Both cases then
                    // call addGlobalLayoutListener after changing the line limit.
                    mActivity.binding.tvDescription.maxLines = Int.MAX_VALUE
                    mActivity.binding.tvDescription.ellipsize = null
                    mActivity.addGlobalLayoutListener()
                } else {
                    mActivity.binding.tvDescription.maxLines = 3
                    mActivity.binding.tvDescription.ellipsize = TextUtils.TruncateAt.END
                    mActivity.addGlobalLayoutListener()
                }
            }
        }
    }
}
