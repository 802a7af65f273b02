/*
 * Asks the shared Purchases instance for offerings, passing the success result to an
 * OfferingsCollector with a fresh empty list.
 */
package app.premium

import app.splash.OfferingsCollector
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith

class FetchOfferingsCoroutine {

    suspend fun fetchOfferings() {
        val offeringsList = arrayListOf<Any>()

        Purchases.sharedInstance.getOfferingsWith(onSuccess = OfferingsCollector(2, offeringsList))
    }
}
