/*
 * Draws the price chart of CryptoCoinDetailsActivity from a coin-details response. Only the second
 * card is read: its first item's timestamps and prices become the chart's series, and mode is
 * passed on to drawChart. CryptoTabListener sets that mode to the tab position.
 */
package app.newsfeed.callbacks

import com.calvetec.newsfeedsdk.activity.CryptoCoinDetailsActivity
import com.calvetec.newsfeedsdk.apicalls.CryptoCardsListener
import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import com.calvetec.newsfeedsdk.model.feeds.Card

import java.util.ArrayList

class CryptoChartCallback(private val activity: CryptoCoinDetailsActivity, private val mode: Int) : CryptoCardsListener {
    override fun onSuccess(
        cryptoResponse: CryptoApi.CardsResponse,
        url: String,
        requestTime: Long
    ) {
        try {
             // A response with one card or none leaves the chart as it was; a failed cast or an
             // empty item list is caught below with the same result.
             if (cryptoResponse.cards.size > 1) {
                activity.drawChart(
                    activity.pageBinding!!.nativeChart,
                    (cryptoResponse.cards.get(1) as Card).items.get(0).timestamps as ArrayList<String>,
                    (cryptoResponse.cards.get(1) as Card).items.get(0).prices as ArrayList<Double>,
                    mode
                )
             }
        }catch (e:Exception){
        }
    }
}
