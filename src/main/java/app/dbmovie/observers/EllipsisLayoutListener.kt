/*
 * Runs after a layout pass to work out whether a text view's last line is ellipsized. It stores
 * the answer in a flag on the activity and updates a toggle label to match. DbMovieClickHandler
 * reads the same flags to decide whether to expand or collapse the view, so the two classes
 * together cycle each text between its collapsed and expanded state.
 */
package app.dbmovie.observers

import android.text.Layout
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import com.pellenex.freelivetv.movies.ui.dbmovies.DbMovieActivity

/**
 * action 0 checks durationText, and every other value checks subtitleText.
 */
class EllipsisLayoutListener(val activity: DbMovieActivity, val action: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (action) {
            0 -> {
                val l: Layout? = activity.binding.durationText.layout
                if (l != null) {
                    val lines = l.lineCount

                    if (lines > 0) {
                        // The flag is true only when the last line has ellipsized characters. With
                        // zero lines it keeps its previous value. For example, after an expand
                        // click shows all lines, the count becomes 0, the flag turns false and the
                        // label reads "Show less".
                        activity.likeEnabled = l.getEllipsisCount(lines - 1) > 0
                    }
                    if (activity.likeEnabled) {
                        // Visibility is set only here, so after it turns visible the "Show less"
                        // path never hides it again.
                        activity.binding.captionText.visibility = View.VISIBLE
                        activity.binding.captionText.text = "View more"
                    } else {
                        activity.binding.captionText.text = "Show less"
                    }
                } else {
                    // A null layout means the view has not been laid out yet. Nothing is updated,
                    // so the flags keep their last values.
                    Log.e(activity.TAG, "checkEllipsedOrNot: NULL")
                }
            }
            else -> {
                val l: Layout? = activity.binding.subtitleText.layout
                if (l != null) {
                    val lines = l.lineCount

                    if (lines > 0) {
                        // This is the same last-line test for subtitleText, storing its result in
                        // dislikeEnabled and updating noteText from string resources.
                        activity.dislikeEnabled = l.getEllipsisCount(lines - 1) > 0
                    }
                    if (activity.dislikeEnabled) {
                        activity.binding.noteText.visibility = View.VISIBLE
                        activity.binding.noteText.text = activity.getString(2132017826)
                    } else {
                        activity.binding.noteText.text = activity.getString(2132017773)
                    }
                } else {
                    Log.e(activity.TAG, "checkEllipsedOrNot: NULL")
                }
            }

        }
    }
}
