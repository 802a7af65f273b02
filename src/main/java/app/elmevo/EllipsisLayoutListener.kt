/*
 * Decides after each layout pass whether a collapsed text view is cut off, and labels the toggle
 * view under it to match. With case 0 it checks castText, stores the result in the activity's
 * isAdEnabled and updates castMoreText. Any other case value checks descriptionText, stores the
 * result in isFirstLaunch and updates descriptionMoreText.
 */
package app.elmevo

import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import com.pellenex.freelivetv.R
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivity

class EllipsisLayoutListener(private val activity: ElmeVoActivity, private val case: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (case == 0) {
            // layout stays null until the TextView has been laid out, so it is read in this
            // callback; a null layout is only logged.
            val layout = activity.binding.castText.layout
            if (layout != null) {
                val lineCount = layout.lineCount
                // With zero lines the flag keeps its previous value, and the label below follows
                // that older value.
                if (lineCount > 0) {
                    // Ellipsized when the last line has hidden characters
                    activity.isAdEnabled = layout.getEllipsisCount(lineCount - 1) > 0
                }
                // Only the cut-off case makes the toggle visible; otherwise just its text changes
                // and its visibility stays as it was.
                if (activity.isAdEnabled) {
                    activity.binding.castMoreText.apply {
                        visibility = View.VISIBLE
                        text = activity.getString(R.string.read_more)
                    }
                } else activity.binding.castMoreText.text = activity.getString(R.string.read_less)
            } else Log.e(activity.tag, "checkEllipsedOrNot: NULL")
        } else {
            val layout = activity.binding.descriptionText.layout
            if (layout != null) {
                val lineCount = layout.lineCount
                if (lineCount > 0) {
                    activity.isFirstLaunch = layout.getEllipsisCount(lineCount - 1) > 0
                }
                if (activity.isFirstLaunch) {
                    activity.binding.descriptionMoreText.apply {
                        visibility = View.VISIBLE
                        text = "View more"
                    }
                } else activity.binding.descriptionMoreText.text = "Show less"
            } else Log.e(activity.tag, "checkEllipsedOrNot: NULL")
        }
    }
}
