/*
 * One click handler for DbLiveChannelActivity whose type picks the action: 0 toggles the
 * description text, 1 finishes the activity, and any other value hides the loading layout and
 * shows the player view.
 */
package listeners

import android.text.TextUtils
import android.view.View
import com.pellenex.freelivetv.movies.ui.dblivechannnel.DbLiveChannelActivity

class ActivityClickListener(
    val activity: DbLiveChannelActivity,
    val type: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // This reads the current line limit of the description, so each click flips
                // between the expanded and the clipped layout.
                if (activity.binding.descriptionText.maxLines != Int.MAX_VALUE) {
                    activity.binding.descriptionText.maxLines = Int.MAX_VALUE
                    activity.binding.descriptionText.ellipsize = null
                } else {
                    activity.binding.descriptionText.maxLines = 3
                    activity.binding.descriptionText.ellipsize = TextUtils.TruncateAt.END
                }
            }

            1 -> {
                activity.finish()
            }

            else -> {
                // Any type other than 0 or 1 lands here, so an unexpected value switches to the
                // player view instead of being ignored.
                activity.binding.loadingLayout.visibility = View.GONE
                activity.binding.playerView.visibility = View.VISIBLE
            }
        }
    }
}
