package app.premium

import com.revenuecat.purchases.Package

data class PremiumPlan(
    val sku: String,
    val price: String,
    val title: String,
    var isSelected: Boolean = false,
    val description: String = "Link up to 1 device",
    var bestBuy: Boolean = false,
    val originalPrice: String,
    val premiumPackage: Package
)
{
    // The form the offerings collector builds a plan in
    constructor(sku: String, price: String, title: String, originalPrice: String, premiumPackage: Package) :
        this(sku, price, title, false, originalPrice = originalPrice, premiumPackage = premiumPackage)

    // Its JVM setter would be setBestBuy, bestBuy's own
    @set:JvmName("setIsBestBuy")
    var isBestBuy: Boolean
        get() = bestBuy
        set(value) {
            bestBuy = value
        }
}
