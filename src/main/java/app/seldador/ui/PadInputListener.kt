/*
 * Each number pad value is shown as the target price, with an above or below icon chosen by
 * comparing it with currentPrice. On success, the back stack is cleared and a fresh alert list is
 * added.
 */
package app.seldador.ui

import androidx.fragment.app.FragmentManager
import app.seldador.callbacks.NumPadListener
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.ApiSuccessCallback

class PadInputListener(private val detailFragment: CoinAlertFragment) : ApiSuccessCallback,
    NumPadListener {
    override fun onValueChanged(value: String) {
        try {
            detailFragment.binding.targetPriceText.text = value
            // The comparison is strictly greater, so a target of 100 against a price of 100 shows
            // the below icon. Text that does not parse as a number leaves the icon unchanged.
            if (value.toDouble() > detailFragment.currentPrice!!) {
                detailFragment.binding.trendImage.setImageResource(R.drawable.bg_alert_crypto_above)
            } else {
                detailFragment.binding.trendImage.setImageResource(R.drawable.bg_alert_below)
            }
        } catch (e: Exception) {

        }
    }

    override fun onSuccess() {
        val manager = detailFragment.parentFragmentManager
        // A null name with INCLUSIVE pops every back stack entry before the list is added.
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val transaction = manager.beginTransaction()
        transaction.add(R.id.fl_coin_details, AlertListFragment().apply {
            useDelayedLoad = false
        }, null)
        transaction.disallowAddToBackStack()
        transaction.commitAllowingStateLoss()
    }
}
