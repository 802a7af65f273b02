package app.seldador.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.AlertAdapter
import com.calvetec.newsfeedsdk.apicalls.AlertsListener
import com.calvetec.newsfeedsdk.apicalls.CryptoApi

/**
 * The user's price alerts came for the alerts list: they are listed, or the empty layout shows
 * when there are none.
 */
open class AlertViewCallback(@JvmField val fragment: AlertListFragment) : AlertsListener {

    override fun onSuccess(alertsResponse: CryptoApi.AlertsResponse) {
        if (!fragment.isAdded) return
        val alerts = alertsResponse.cards?.items ?: ArrayList()
        val binding = fragment.binding
        binding.progressBar.visibility = View.GONE
        if (alerts.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
            return
        }
        binding.emptyLayout.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
        binding.recyclerView.adapter = AlertAdapter(alerts, false, "crypto_alerts", false, "")
        binding.recyclerView.visibility = View.VISIBLE
    }
}

/** The alerts list's refresh (after an alert was added or removed): listed the same way. */
class AlertsRefreshCallback(fragment: AlertListFragment) : AlertViewCallback(fragment) {

    override fun onSuccess(alertsResponse: CryptoApi.AlertsResponse) {
        super.onSuccess(alertsResponse)
        fragment.stopRefreshing()
    }
}

/**
 * The alerts list's two cards: 0 (the header card) and 1 (the empty list's card) both start a new
 * alert, on the coin search.
 */
class AlertCardClickListener(private val fragment: AlertListFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val manager = fragment.parentFragmentManager
        manager.beginTransaction()
            .replace(com.calvetec.newsfeedsdk.R.id.fl_coin_details, CryptoDetailFragment(), null)
            .addToBackStack(null)
            .commit()
    }
}
