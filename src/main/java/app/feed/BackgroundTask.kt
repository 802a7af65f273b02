/*
 * Passes Play services task results and an app action into one object, with kind choosing which
 * branch runs and target holding the object that branch casts and uses. onSuccess forwards a
 * result to a handler or consumer. onReady runs home-screen startup: intent handling, share text,
 * last location and impression scheduling. onComplete handles a location-settings check. Each
 * branch casts target to the type it expects, so the kind and target passed together must match.
 */
package app.feed

import actions.AppAction
import android.app.Activity
import android.content.IntentSender
import android.os.Handler
import android.os.Looper
import app.podcast.ImpressionScheduler
import java.util.concurrent.TimeUnit
import com.calvetec.newsfeedsdk.utils.LocationUtils
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.ui.HomeActivity
import app.feed.SuccessHandler
import app.feed.SuccessConsumer
import app.feed.callbacks.AppState

// One class serving many callbacks; [kind] selects the behaviour each method runs.
class BackgroundTask(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : OnSuccessListener<Any?>, AppAction, OnCompleteListener<Any?> {

    override fun onSuccess(result: Any?) {
        // Kinds 1, 9 and 10 cast target to SuccessConsumer; kind 0 and every other kind cast it to
        // SuccessHandler, so a target of the other type throws ClassCastException.
        when (this.kind) {
            0 -> (this.target as SuccessHandler).invoke(result)
            1 -> (this.target as SuccessConsumer).invoke(result)
            9 -> (this.target as SuccessConsumer).invoke(result)
            10 -> (this.target as SuccessConsumer).invoke(result)
            else -> (this.target as SuccessHandler).invoke(result)
        }
    }

    override fun onReady() {
        // onReady ignores kind and always treats target as a HomeActivity; this cast sits outside
        // the try, so a wrong target throws to the caller.
        val context = this.target as HomeActivity
        try {
            val setup = AppState()
            val intent = context.intent
            // The launch intent is processed before the share strings, location request and
            // impression scheduling run.
            setup.processIntent(context, intent, null, false)
            AppState()
            val string = context.getString(R.string.share_earn_money)
            AppState.shareTitle = string
            AppState()
            // The share message ends with a store link built from the app's package name, placed
            // after id= in the URL.
            AppState.setShareMessage(context.getString(R.string.share_message) + "\nhttps://play.google.com/store/apps/details?id=" + context.applicationContext.packageName)
            LocationUtils.requestLastLocation(context)
            // The impression upload starts with the SDK: a loop while the app runs and the
            // periodic ImpressionWorker.
            ImpressionScheduler().apply {
                // The scheduler gets the application context and a main-looper handler, so its
                // posted work runs on the UI thread; it is rescheduled with 15 minutes, 900000 ms.
                this.context = context.applicationContext
                handler = Handler(Looper.getMainLooper())
            }.rescheduleImpressions(TimeUnit.MINUTES.toMillis(15))
        } catch (e: Exception) {
            // Any exception from the startup steps is printed and swallowed, and the steps after
            // the failing one do not run.
            try {
                e.printStackTrace()
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Only kind 20 is handled; for any other kind onComplete does nothing.
        when (this.kind) {
            20 -> {
                val activity = this.target as Activity
                try {
                    // getResult rethrows a failed settings check as ApiException, which the catch
                    // below inspects.
                    val result = task.getResult(ApiException::class.java) as LocationSettingsResponse
                } catch (e: ApiException) {
                    if (e.statusCode == 6) {
                        // For status 6 the resolution is started with request code 100, which
                        // reaches the activity's result callback. Location updates are registered
                        // right after the dialog starts, not after the user answers. A failed send
                        // or cast is ignored.
                        try {
                            (e as ResolvableApiException).status.startResolutionForResult(activity, 100)
                            LocationUtils.registerLocationUpdates(activity)
                        } catch (e2: IntentSender.SendIntentException) {
                        } catch (e3: ClassCastException) {
                        }
                    }
                }
            }
        }
    }
}
