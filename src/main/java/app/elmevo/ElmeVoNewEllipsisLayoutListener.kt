/*
 * Updates expand and collapse labels after layout by checking whether a text view's last visible
 * line was cut off with an ellipsis. With i equal to 0 it measures subtitleText, stores the result
 * in showRatingCard and labels overlayCountText; any other i measures titleText, stores it in
 * autoPlay and labels overlaySubtitleText from string resources. Both branches need a finished
 * layout, because before then the view's layout is null and only an error is logged.
 */
package app.elmevo

import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.ui.ytmovies.ElmeVoActivityNew

class ElmeVoNewEllipsisLayoutListener(val activity: ElmeVoActivityNew, val i: Int) : ViewTreeObserver.OnGlobalLayoutListener {


    override fun onGlobalLayout() {
        when (i) {
            0 -> {
        val layout = activity.binding.subtitleText.layout
        if (layout != null) {
            val lines = layout.lineCount
            if (lines > 0) {
                // A non-zero ellipsis count on the last line means the text was truncated; with
                // zero lines the flag keeps its earlier value and that value picks the label.
                val ellipsisCount = layout.getEllipsisCount(lines - 1)
                activity.showRatingCard = ellipsisCount > 0
            }
            if (activity.showRatingCard) {
                activity.binding.overlayCountText.visibility = View.VISIBLE
                activity.binding.overlayCountText.text = "View more"
            } else {
                // This branch changes only the text and leaves visibility as it was, so a hidden
                // label stays hidden.
                activity.binding.overlayCountText.text = "Show less"
            }
        } else {
            Log.e(activity.TAG, "checkEllipsedOrNot: NULL")
        }
            }
            else -> {
                val layout = activity.binding.titleText.layout
                if (layout != null) {
                    val lines = layout.lineCount
                    if (lines > 0) {
                        val ellipsisCount = layout.getEllipsisCount(lines - 1)
                        activity.autoPlay = ellipsisCount > 0
                    }
                    if (activity.autoPlay) {
                        activity.binding.overlaySubtitleText.visibility = View.VISIBLE
                        activity.binding.overlaySubtitleText.text = activity.getString(R.string.show_full_description)
                    } else {
                        activity.binding.overlaySubtitleText.text = activity.getString(R.string.hide_description)
                    }
                } else {
                    Log.e(activity.TAG, "checkEllipsedOrNot: NULL")
                }
            }
        }
    }
}
