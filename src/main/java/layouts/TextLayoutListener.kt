package layouts

import android.view.View
import android.view.ViewTreeObserver
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.ui.lantedor.LanteDorActivity

/**
 * Measures the series description after each layout: isFirstLoad records whether its last line is
 * cut short, which the "more" toggle (SeriesActionListener 7) reads to expand or collapse it.
 */
class TextLayoutListener(val activity: LanteDorActivity, val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val layout = activity.binding.titleText.layout ?: return
        val lines = layout.lineCount
        if (lines > 0) {
            activity.isFirstLoad = layout.getEllipsisCount(lines - 1) > 0
        }
        if (activity.isFirstLoad) {
            activity.binding.discountText.visibility = View.VISIBLE
            activity.binding.discountText.text = activity.getString(R.string.show_full_description)
        } else {
            activity.binding.discountText.text = activity.getString(R.string.hide_description)
        }
    }
}
