/*
 * Runnable that acts on the page activity when run: mode 0 hides the action bar, and any other
 * mode shows a short error toast.
 */
package app.newsfeed.callbacks

import android.view.View
import android.widget.Toast
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity

class DelayedActivityTask(
    private val activity: NewsFeedPageActivity,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            // Any exception, including one from a null binding, is caught and dropped, so a late
            // run does nothing.
            0 -> try {
                activity.binding!!.actionBar.visibility = View.GONE
            } catch (e: Exception) {
            }
            else -> try {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.error_occurred_message),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } catch (e: Exception) {
            }
        }
    }
}
