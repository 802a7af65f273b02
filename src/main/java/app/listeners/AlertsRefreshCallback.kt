package app.listeners

import android.view.View

/** Told which tab of a tab strip (CricketTabsState) was tapped. */
interface AlertsRefreshCallback {
    fun onTabClicked(v: View, position: Int)
}
