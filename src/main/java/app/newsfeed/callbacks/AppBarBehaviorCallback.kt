package app.newsfeed.callbacks

import com.google.android.material.appbar.AppBarLayout

/**
 * Keeps the coin page's header from being dragged by its own touch while the pages scroll, so only
 * the pages' scrolling collapses it.
 */
class AppBarBehaviorCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
}
