/*
 * Handles clicks by index: 0 finishes the activity, and any other index, such as the retry alert's
 * 1, writes the activity's pageSize into the view model's page LiveData.
 */
package app.userspecific

import android.view.View
import com.pellenex.freelivetv.movies.ui.userspecific.UserSpecificPlatformActivity

class UserSpecificPlatformClickListener(
    private val activity: UserSpecificPlatformActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                activity.finish()
            }

            else -> {
                activity.userSpecificPlatformViewModel.page.value = activity.pageSize
            }
        }
    }
}
