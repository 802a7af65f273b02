/*
 * Chooses what the coin details screen shows after a crypto search result arrives: either the line
 * chart alone, or the web view together with the action button. The choice rests on the activity's
 * showChart flag, which this callback can only clear and never set.
 */
package app.newsfeed.callbacks

import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import com.calvetec.newsfeedsdk.activity.CryptoCoinDetailsActivity
import com.calvetec.newsfeedsdk.apicalls.CryptoSearchListener
import com.github.mikephil.charting.charts.LineChart
import convertor.ConvertorResponseList

class CryptoDetailsCallback(private val activity: CryptoCoinDetailsActivity) :
    CryptoSearchListener {
    override fun onSuccess(cryptoResponse: ConvertorResponseList) {
        // Any entry whose symbol matches the activity's symbol, ignoring case, clears showChart,
        // so "btc" matches "BTC". If the list is empty or nothing matches, the flag keeps the
        // value the activity already had.
        for (i in cryptoResponse){
               if(i.symbol.equals(activity.symbol, ignoreCase = true)) {
                   activity.showChart = false
               }
        }
        if(activity.showChart){
            (activity.binding!!.chart as LineChart).visibility = View.VISIBLE
            (activity.binding!!.webView as WebView).visibility = View.GONE
            (activity.binding!!.actionButton as AppCompatImageView).visibility = View.GONE
        }else{
            (activity.binding!!.chart as LineChart).visibility = View.GONE
            (activity.binding!!.webView as WebView).visibility = View.VISIBLE
            (activity.binding!!.actionButton as AppCompatImageView).visibility = View.VISIBLE
        }
    }
}
