package app.premium

import com.pellenex.freelivetv.movies.billing.PremiumActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PremiumPurchaseCoroutine(activity: PremiumActivity): Unit {
    activity.sharedPrefUtil.putBoolean("SHOW_ADS", value = false)
    activity.sharedPrefUtil.putBoolean("IS_PREMIUM_ACTIVE", value = true)
    activity.setExpiryDate(millis = System.currentTimeMillis())
    withContext(Dispatchers.Main) { PaymentFinishCoroutine(activity = activity) }
}
