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
