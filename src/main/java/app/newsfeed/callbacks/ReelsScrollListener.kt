/*
 * On every scroll it compares the first fully visible position with the activity's
 * currentPosition. When they differ, it deactivates the old video before activating the new one.
 */
package app.newsfeed.callbacks

import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.activity.ReelsActivity

/**
 * Scroll listener for ReelsActivity.
 * Activates the video of the first completely visible item.
 */
class ReelsScrollListener(
    val activity: ReelsActivity,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = activity.layoutManager!!
        // This is -1 when no item is fully visible, such as midway between two reels, and that
        // case is ignored.
        val itemCount = layoutManager.findFirstCompletelyVisibleItemPosition()

        if (itemCount > -1 && itemCount != activity.currentPosition) {
            activity.setVideoActive(activity.currentPosition, isActive = false)
            activity.setVideoActive(itemCount, isActive = true)
        }
    }
}
