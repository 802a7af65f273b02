package app.splash

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import kotlinx.coroutines.CoroutineScope

// Fetches the current offerings and collects them into a new list of plans.
suspend fun CoroutineScope.fetchOfferings() {
    // A fresh list on every call, so plans from earlier fetches never accumulate; kind 0 selects
    // the offerings branch.
    val products = ArrayList<Any>()
    Purchases.sharedInstance.getOfferingsWith(onSuccess = OfferingsCollector(0, products))
}
