package app.premium

import com.pellenex.freelivetv.movies.billing.PremiumActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Marks the user premium after a purchase: it turns off ads, sets the premium flag and records
 * expiry from the current time, then runs PaymentFinishCoroutine on the main thread.
 */
suspend fun PremiumPurchaseCoroutine(activity: PremiumActivity): Unit {
    // These preference writes run on the caller's dispatcher, before the switch to main.
    activity.sharedPrefUtil.putBoolean("SHOW_ADS", value = false)
    activity.sharedPrefUtil.putBoolean("IS_PREMIUM_ACTIVE", value = true)
    activity.setExpiryDate(millis = System.currentTimeMillis())
    // invokeSuspend is called directly, with a null completion.
    withContext(Dispatchers.Main) { PaymentFinishCoroutine(activity, null).invokeSuspend(Unit) }
}

/** The same work as a coroutine body, as SwitchLambda launches it. */
@Suppress("UNCHECKED_CAST")
fun PremiumPurchaseCoroutine(activity: PremiumActivity, completion: Continuation<Unit>?): Function2<CoroutineScope, Continuation<Unit>, Any?> {
    val body: suspend CoroutineScope.() -> Unit = { PremiumPurchaseCoroutine(activity) }
    return body as Function2<CoroutineScope, Continuation<Unit>, Any?>
}
