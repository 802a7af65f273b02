package app.newsfeed.callbacks

import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.activity.PWACricketTabsActivity

/**
 * Scrolls the cricket screen's tab strip so that the tab at position shows with a neighbour:
 * mode 0 the next tab, 1 the tab itself (the last one), 2 the previous tab, 3 the first tab.
 */
class PwaTabRunnable(
    private val activity: PWACricketTabsActivity,
    private val position: Int,
    private val mode: Int,
) : Runnable {
    override fun run() {
        val target = when (mode) {
            0 -> position + 1
            1 -> position
            2 -> position - 1
            else -> 0
        }
        (activity.binding.tabsList as RecyclerView).smoothScrollToPosition(target)
    }
}
