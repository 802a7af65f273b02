package store

import app.premium.PremiumPlan

/**
 * The subscription state the paywall shows: the plans of the current offering (filled by the splash
 * and the paywall from the billing service), whether premium is active, and its expiry date.
 */
object PackageStore {
    /** The plans, as the offerings collector stores them. */
    @JvmStatic
    var packages: List<Any>? = null

    @Suppress("UNCHECKED_CAST")
    val offerings: List<PremiumPlan>?
        get() = packages as List<PremiumPlan>?

    val offeringList: List<PremiumPlan>?
        get() = offerings

    @JvmField
    var isPremium = false

    @JvmStatic
    var subscribed = false

    @JvmStatic
    var expiryDate: String? = null

    @JvmStatic
    var promotionalExpiration: String? = null
}
