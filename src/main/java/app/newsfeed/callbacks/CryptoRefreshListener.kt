/*
 * Implements AlertRefreshable by clearing the refreshing flag on the activity's
 * SwipeRefreshLayout, which hides its spinner. The activity binding must be set.
 */
package app.newsfeed.callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.AlertRefreshable
import com.calvetec.newsfeedsdk.activity.CryptoListActivity

/**
 * Stops the pull-to-refresh indicator in CryptoListActivity.
 */
class CryptoRefreshListener(
    val activity: CryptoListActivity,
) : AlertRefreshable {
    override fun stopRefreshing() {
        (activity.binding!!.swipeRefresh as SwipeRefreshLayout).isRefreshing = false
    }
}
