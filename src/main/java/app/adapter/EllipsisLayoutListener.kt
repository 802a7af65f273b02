/*
 * Checks, after a layout pass, whether the last line of one of two text views on the movie details
 * screen is ellipsized. It stores the answer in a flag on the activity and labels a toggle text to
 * match. The constructor type picks the pair: 0 reads titleText and sets isFavEnabled and
 * oldPriceText, while any other value reads subtitleText and sets isRatingEnabled and
 * discountText.
 */
package app.adapter

import android.text.Layout
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivity

class EllipsisLayoutListener(private val activity: MovieDetailsActivity, type: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {
     
    private val type: Int
    override fun onGlobalLayout() {
        when (type) {
            0 -> {
                val l: Layout? = activity.binding.titleText.layout
                if (l != null) {
                    val lines = l.lineCount
                    // A nonzero ellipsis count on the last line means the text was cut off; with
                    // zero lines the flag keeps its previous value.
                    if (lines > 0) activity.isFavEnabled =
                        l.getEllipsisCount(lines - 1) > 0
                    // The toggle is made visible only when the text is truncated; otherwise its
                    // visibility is left as it was and it gets the show-less label.
                    if (activity.isFavEnabled) {
                        activity.binding.oldPriceText.setVisibility(View.VISIBLE)
                        activity.binding.oldPriceText
                            .setText(activity.getString(R.string.view_more))
                    } else activity.binding.oldPriceText
                        .setText(activity.getString(R.string.show_less))
                } else {
                    Log.e(activity.TAG, "checkCastEllipsedOrNot: NULL")
                }
            }
            else -> {
                val l: Layout? = activity.binding.subtitleText.layout
                if (l != null) {
                    val lines = l.lineCount
                    if (lines > 0) activity.isRatingEnabled =
                        l.getEllipsisCount(lines - 1) > 0
                    if (activity.isRatingEnabled) {
                        activity.binding.discountText.setVisibility(View.VISIBLE)
                        activity.binding.discountText.setText("View more")
                    } else   activity.binding.discountText.setText("Show less")
                } else {
                    Log.e(activity.TAG, "checkEllipsedOrNot: NULL")
                }
            }
        }
    }

    init {
        this.type = type
    }
}
