/*
 * Toggles a "view more"/"show less" label by checking, after each global layout, whether the last
 * visible line of a text view on MovieDetailsActivityNew is ellipsized. Kind 0 checks titleText,
 * stores the result in isAutoPlay and labels oldPriceText from string resources. Any other kind
 * checks subtitleText, stores the result in isVisible and labels discountText with literal text.
 * The listener reads the text layout, so it gives a result only after the view has been laid out.
 */
package app.adapter

import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import com.pellenex.freelivetv.R
import com.pellenex.freelivetv.movies.ui.moviedetails.MovieDetailsActivityNew

class MovieDetailsNewEllipsisLayoutListener(private val activity: MovieDetailsActivityNew, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val this_ = activity
        when (kind) {
            0 ->    {
             val layout = this_.binding.titleText.layout
            if (layout != null) {
                val lines = layout.lineCount
                // getEllipsisCount on the last line is above 0 only when text was cut off there.
                // With zero lines the flag keeps its earlier value.
                if (lines > 0) this_.isAutoPlay = layout.getEllipsisCount(lines - 1) > 0
                if (this_.isAutoPlay) {
                    this_.binding.oldPriceText.visibility = View.VISIBLE
                    this_.binding.oldPriceText.text = this_.getString(R.string.view_more)
                } else {
                    // The not-ellipsized branch changes only the text, so the label keeps its
                    // current visibility.
                    this_.binding.oldPriceText.text = this_.getString(R.string.shared_less)
                }
            } else {
                // With no layout yet, neither the flag nor the label changes.
                Log.e(this_.logTag, "checkCastEllipsedOrNot: NULL")

            }
            return    }

            else -> {
              val layout = this_.binding.subtitleText.layout
            if (layout != null) {
                val lines = layout.lineCount
                if (lines > 0) this_.isVisible = layout.getEllipsisCount(lines - 1) > 0
                if (this_.isVisible) {
                    this_.binding.discountText.visibility = View.VISIBLE
                    this_.binding.discountText.text = "View more"
                } else {
                    this_.binding.discountText.text = "Show less"
                }
            } else {
                Log.e(this_.logTag, "checkEllipsedOrNot: NULL")


            }
        return}       }




}


}
