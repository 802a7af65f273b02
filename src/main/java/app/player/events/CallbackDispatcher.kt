package app.player.events

import androidx.core.widget.NestedScrollView

/**
 * A scroll listener that kind tells apart (20: the news tab's page). It is given no screen to act
 * on, so scrolling changes nothing.
 */
class CallbackDispatcher(val kind: Int) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    }
}
