package app.seldador.ui

import android.view.View
import com.calvetec.newsfeedsdk.apicalls.SeldaDorApi

/**
 * The coin alert screen's "set alert" card: ActionClickListener's type 5 (standing in
 * app.home.ActionClickListenerFeedParts), copied here so the screen needs none of that class's
 * other screens. The price it reads is the typed target (targetPriceText), not the current price.
 */
class CoinAlertClickListener(private val key : Any,private val type : Int): View.OnClickListener {
    override fun onClick(v : View){
        when(type){
            5 ->{
                val data = key as CoinAlertFragment
                try {
                    // An empty price field does nothing. An exception from this check is ignored,
                    // and the steps below still run.
                    if (data.binding.targetPriceText.text.length == 0)
                        return
                } catch (e: java.lang.Exception) {
                }
                data.binding.alertCard.visibility = View.GONE
                data.binding.alertProgress.visibility = View.VISIBLE
                var min: Double? = null
                var max: Double? = null
                // A number that cannot be parsed, or a null currentPrice, puts the card back,
                // hides the progress and returns without sending a request.
                try {
                    // A target above currentPrice is sent as min, and any other value as max. With
                    // currentPrice 100, 120 gives min 120 and 80 gives max 80, and the other bound
                    // stays null.
                    if (java.lang.Double.parseDouble(data.binding.targetPriceText.text.toString()) > data.currentPrice!!)
                        min = java.lang.Double.parseDouble(data.binding.targetPriceText.text.toString()) else  max =
                        java.lang.Double.parseDouble(data.binding.targetPriceText.text.toString())
                } catch (e: java.lang.Exception) {
                    data.binding.alertCard.visibility = View.VISIBLE
                    data.binding.alertProgress.visibility = View.GONE
                    return
                }
                SeldaDorApi().addSeldaDorEncrypted(
                    "/api/v4/crypto-alert-add", data.coinId,
                    min,
                    max,
                    PadInputListener(data)
                )
            }
        }
    }
}
