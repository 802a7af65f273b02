/*
 * Handles three button roles on the crypto coin details screen, picked by mode: 0 closes the
 * screen, 1 enables the orientation listener and then requests landscape, and any other value
 * resets the charts.
 */
package app.newsfeed.callbacks

import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import android.view.View
import com.calvetec.newsfeedsdk.activity.CryptoCoinDetailsActivity

class CryptoDetailClickListener(private val activity: CryptoCoinDetailsActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> activity.finish()
            1 -> {
                OrientationChangeListener(activity).enable()
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            else -> {
                // The icon is disabled before the refresh, and the pager data is set 500 ms later
                // on the main thread, after tab 0 is selected.
                activity.pageBinding!!.icon.isEnabled = false
                activity.refreshCharts()
                activity.tabsState?.selectTab(0)
                Handler(Looper.getMainLooper()).postDelayed({ activity.setViewPagerData() }, 500)
            }
        }
    }
}
