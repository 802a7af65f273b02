package app.userspecific

import android.view.View
import com.pellenex.freelivetv.movies.ui.userspecific.UserSpecificSeriesActivity

/**
 * listenerType 0 closes the activity. Any other value retries by assigning currentPage to the view
 * model's page LiveData again, which notifies its observers even if the value is unchanged.
 */
class SeriesClickListener(private val activity: UserSpecificSeriesActivity, private val listenerType: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when (listenerType) {
            0 -> {
                // Action for listenerType 0 // back
                activity.finish() // Close the current activity

            }
            else -> {
                // Action for other listener types / retry
                activity.userSpecificSeriesViewModel.page.value = activity.currentPage
            }
        }
    }
}
