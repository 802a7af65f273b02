package app.utils

import android.view.View
import android.widget.ImageView
import com.pellenex.freelivetv.movies.R

/** Small helpers for the pictures of the OTT tab's cards. */
object ImageViewUtils {

    /** Hides the view (a card's platform icon when there is none to show). */
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** Shows the stock placeholder picture in a card that has no poster. */
    @JvmStatic
    fun setSDcardDrawable(view: ImageView) {
        view.setImageResource(R.drawable.tabs_placeholder)
    }
}
