/*
 * Stores current_price from the first item of the first card as the fragment's currentPrice, then
 * shows it with the currency symbol, rounded half-even to two decimals. If there is no card or no
 * item, the price text stays unchanged.
 */
package app.seldador.ui

import app.feed.callbacks.FeedCache
import com.calvetec.newsfeedsdk.apicalls.CryptoCardsListener
import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import java.math.BigDecimal
import java.math.RoundingMode

class CoinPriceCallback(private val detailFragment: CoinAlertFragment) : CryptoCardsListener {
    override fun onSuccess(
        cryptoResponse: CryptoApi.CardsResponse, url: String, timeStamp: Long
    ) {
        try {
            detailFragment.currentPrice = cryptoResponse.cards[0].items[0].current_price
            detailFragment.binding.priceText.text =
                "${FeedCache.getCurrencySymbol()}${BigDecimal(detailFragment.currentPrice!!).setScale(2, RoundingMode.HALF_EVEN)}"
        } catch (e: Exception) {

        }
    }
}
