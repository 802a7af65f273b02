package app.news

import com.tapadoo.alerter.OnHideAlertListener
import com.tapadoo.alerter.OnShowAlertListener
import com.pellenex.freelivetv.movies.ui.news.NewsFragment

// Keeps the fragment's alert flag in sync with the alert's visibility.
class AlertVisibilityListener(private val fragment: NewsFragment) : OnShowAlertListener,
    OnHideAlertListener {
    /**
     * Clears the flag, allowing a new network alert.
     */
    override fun onHide() {
        fragment.pendingFlag = false
    }

    override fun onShow() {
        fragment.pendingFlag = true
    }
}
