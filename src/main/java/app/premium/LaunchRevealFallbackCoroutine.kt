package app.premium

import com.pellenex.freelivetv.movies.billing.PremiumActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LaunchRevealFallbackCoroutine(
    activity: PremiumActivity,
) {
    withContext(Dispatchers.Main)  { PremiumRevealFallbackCoroutine(activity = activity)
    }
}
