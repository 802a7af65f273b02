/*
 * Toggles binding view c as the home list scrolls vertically, reacting only to scroll deltas
 * larger than 100 pixels in either direction.
 */
package app.home2

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.ui.home.HomeFragment

class HomeScrollListener(val homeFragment: HomeFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Show the bar when scrolling down, hide it when scrolling up
        if (dy > 100) {
            // Deltas from -100 to 100, for example a dy of 40, change nothing, so slow scrolling
            // leaves the view as it is.
            if ((homeFragment.binding!!.c as LinearLayout).visibility == View.GONE) {
                (homeFragment.binding!!.c as LinearLayout).visibility = View.VISIBLE
            }
        }
        if (dy < -100) {
            if ((homeFragment.binding!!.c as LinearLayout).visibility == View.VISIBLE) {
                (homeFragment.binding!!.c as LinearLayout).visibility = View.GONE
            }
        }
    }
}
