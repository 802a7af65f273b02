package state

import androidx.lifecycle.MutableLiveData

/** Publishes a premium status change (a purchase or a redeemed coupon) to whoever observes it. */
object PremiumState {
    @JvmField
    val premiumStatus = MutableLiveData<Boolean>()
}
