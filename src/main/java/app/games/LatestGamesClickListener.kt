/*
 * Handles clicks on the latest-games screen. Mode 0 closes the activity, and any other mode passes
 * the grid span count to the view model's sourceData.k, as the retry alert does with mode 1.
 */
package app.games

import android.view.View
import com.pellenex.freelivetv.movies.ui.gameStream.ViewAllLatestGamesActivity

class LatestGamesClickListener(private val activity : ViewAllLatestGamesActivity, private val mode: Int) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                activity.finish()

            }
            else -> {
                val viewModel = activity.viewAllLatestGamesViewModel
                viewModel.sourceData.k(activity.gridSpanCount)
            }
        }
    }
}
