/*
 * Offers the fallback reveal in two forms: a suspend function that switches to the main dispatcher
 * to run PremiumRevealFallbackCoroutine, and an overload that wraps that call as a coroutine body
 * for SwitchLambda.
 */
package app.premium

import com.pellenex.freelivetv.movies.billing.PremiumActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LaunchRevealFallbackCoroutine(
    activity: PremiumActivity,
) {
    withContext(Dispatchers.Main)  { PremiumRevealFallbackCoroutine(activity = activity)
    }
}

/** The same work as a coroutine body, as SwitchLambda launches it. */
@Suppress("UNCHECKED_CAST")
fun LaunchRevealFallbackCoroutine(activity: PremiumActivity, completion: Continuation<Unit>?): Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // completion is not read; each call builds a fresh body that ignores its CoroutineScope
    // receiver.
    val body: suspend CoroutineScope.() -> Unit = { LaunchRevealFallbackCoroutine(activity) }
    return body as Function2<CoroutineScope, Continuation<Unit>, Any?>
}
