/*
 * Reacts to tab clicks on the crypto coin details screen. In mode 0 a tab only pages the view
 * pager. In any other mode it selects the tab and reloads the chart for that tab's period. With
 * the encrypted API the period becomes a start and end time in seconds, and CryptoChartCallback
 * draws the result with the tab position as its mode; otherwise a period code goes to
 * loadChartPeriod.
 */
package app.newsfeed.callbacks

import android.view.View
import com.calvetec.newsfeedsdk.activity.CryptoCoinDetailsActivity
import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import app.listeners.AlertsRefreshCallback

class CryptoTabListener(private val activity: CryptoCoinDetailsActivity, private val mode: Int) : AlertsRefreshCallback {
    override fun onTabClicked(view: View, position: Int) {
        when (mode) {
            0 -> {
                activity.pageBinding?.pager?.currentItem = position
            }
            else -> {
                activity.tabsState?.selectTab(position)
                // Any exception from the request or the load is caught, which leaves the tab
                // selected and the chart unchanged.
                try {
                    if (activity.useEncryptedApi) {
                        val nowSeconds = java.util.Calendar.getInstance().timeInMillis / 1000
                        val dayInSeconds = 24L * 60L * 60L
                        val weekInSeconds = 7L * dayInSeconds
                        val monthInSeconds = 30L * dayInSeconds
                        val yearInSeconds = 365L * dayInSeconds
                        // fixed start time used for the full-history tab
                        val maxRange = 1329004800L
                        // Start times count back from nowSeconds, so position 2 gives nowSeconds -
                        // 604800, a seven-day window ending now; positions 6 and up use maxRange.
                        val range = when (position) {
                            0 -> nowSeconds - (60L * 60L)
                            1 -> nowSeconds - dayInSeconds
                            2 -> nowSeconds - weekInSeconds
                            3 -> nowSeconds - monthInSeconds
                            4 -> nowSeconds - (90L * dayInSeconds)
                            5 -> nowSeconds - yearInSeconds
                            else -> maxRange
                        }
                        CryptoApi().getCryptoCoinDetailsEncrypted(
                            "/api/v4/get-coin-details",
                            activity.coinId,
                            null,
                            range,
                            nowSeconds,
                            activity.currency,
                            CryptoChartCallback(activity, position)
                        )
                    } else {
                        // Positions 5 and above all map to "3" here, while the encrypted path
                        // gives position 5 a one-year window.
                        val time = when (position) {
                            0 -> "60"
                            1 -> "D"
                            2 -> "W"
                            3 -> "M"
                            4 -> "90D"
                            else -> "3"
                        }
                        activity.loadChartPeriod(time)
                    }
                } catch (e:Exception){}
            }
        }
    }
}
