/*
 * Reloads the coin details through the activity once the list stops scrolling. While scrolling is
 * under way, it makes sure the header's CoordinatorLayout params carry an AppBarLayout.Behavior
 * and then gives that behavior a new AppBarBehaviorCallback as its drag callback.
 */
package app.newsfeed.callbacks

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.activity.CryptoCoinDetailsActivity
import com.google.android.material.appbar.AppBarLayout

/**
 * Scroll listener for CryptoCoinDetailsActivity. Reloads the data when scrolling stops,
 * otherwise sets a callback on the app bar's behavior.
 */
class CryptoCoinScrollListener(
    val activity: CryptoCoinDetailsActivity,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.loadData()
        } else {
            // The activity binding must already be set, and its header must be an AppBarLayout
            // placed inside a CoordinatorLayout, or these casts throw.
            val binding = activity.binding!!
            val layoutParams = (binding.header as AppBarLayout).layoutParams
            val layoutParams2 = layoutParams as CoordinatorLayout.LayoutParams
            // The behavior can be null until the first non-idle scroll. Creating one here keeps
            // the non-null cast below from throwing.
            if (layoutParams2.behavior == null) {
                layoutParams2.behavior = AppBarLayout.Behavior()
            }
            val behavior = layoutParams2.behavior as AppBarLayout.Behavior
            behavior.setDragCallback(AppBarBehaviorCallback())
        }
    }
}
