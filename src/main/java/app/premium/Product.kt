package app.premium

/** A plan the user can buy: the paywall's [PremiumPlan]. */
typealias Product = PremiumPlan
