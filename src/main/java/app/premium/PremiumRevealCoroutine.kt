/*
 * Waits two seconds, then enables the purchase button and hides the progress bar. The view calls
 * need the main thread, which LaunchRevealCoroutine provides.
 */
package app.premium

import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import com.pellenex.freelivetv.movies.billing.PremiumActivity
import kotlinx.coroutines.delay
import app.utils.ImageViewUtils2

suspend fun PremiumRevealCoroutine(activity: PremiumActivity) {
    delay(2000L)
    (activity.activityPremiumBinding.purchaseButton as AppCompatButton).isEnabled = true
    ImageViewUtils2.hide(activity.activityPremiumBinding.progressBar as ProgressBar)
}
