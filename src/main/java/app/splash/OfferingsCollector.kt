/*
 * Acts as a callback that appends to a shared list. Kind 1 appends a string. Any other kind turns
 * the packages of the current RevenueCat offering into PremiumPlan entries and then publishes a
 * copy of the list to PackageStore. The list is never cleared here, so repeated calls keep adding
 * entries.
 */
package app.splash

import app.premium.PremiumPlan
import store.PackageStore
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package

class OfferingsCollector(
    val kind: Int,
    val products: ArrayList<Any>
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (kind) {
            1 -> {
                // simple add with String element
                val p0 = o as String
                products.add(p0)
                return Unit
            }
            else -> {
                // rc offerings fetch
                val offerings = o as Offerings
                val current = offerings.current
                if (current != null) {
                    val packages = current.availablePackages
                    if (packages.isNotEmpty()) {
                        for (i in packages) {
                            // When the product has an intro offer, price holds the intro price and
                            // planPrice holds the regular price. For example, intro 0.99 and
                            // regular 4.99 give price 0.99 and planPrice 4.99. Without an intro
                            // offer, price is the regular price and planPrice is empty.
                            val realPrice = i.product.subscriptionOptions?.defaultOffer?.introPhase?.price?.formatted
                            val planName = i.product.id
                            val price = if (realPrice == null) i.product.price.formatted else realPrice
                            val time = i.product.title
                            val p = Package(i.identifier, i.packageType, i.product, i.offering)
                            val planPrice = if (realPrice != null) i.product.price.formatted else ""
                            products.add(PremiumPlan(planName, price, time, planPrice, p))
                        }
                    }
                }
                try {
                    // This runs even when there is no current offering, so whatever the list
                    // already holds is republished.
                    PackageStore.packages = products.toList()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return Unit
            }
        }
    }
}
