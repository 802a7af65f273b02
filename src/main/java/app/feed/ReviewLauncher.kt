/*
 * Receives the result of a ReviewManager request and, on success, launches the in-app review flow
 * on the context, which must be an Activity. The two public constructors differ only in parameter
 * order, and that order sets kind: (manager, context) gives 0 and (context, manager) gives 1. Kind
 * 0 falls back to opening the store listing when the request failed. Kind 1 logs the failure
 * instead and also guards against a null ReviewInfo. The launched flow's completion goes to
 * ActionDispatcher.
 */
package app.feed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.google.android.play.core.review.ReviewManager
import com.calvetec.pushsdk.PushNotificationService
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.safedk.android.utils.Logger
import com.google.android.play.core.review.ReviewInfo

class ReviewLauncher private constructor(val kind: Int, val context: Context, val manager: ReviewManager) : OnCompleteListener<Any?> {
    constructor(manager: ReviewManager, context: Context) : this(0, context, manager)

    constructor(context: Context, manager: ReviewManager) : this(1, context, manager)

    override fun onComplete(p0: Task<Any?>) {
        when (kind) {
            0 -> {
                // getResult is read only after isSuccessful, since reading the result of a failed
                // task throws.
                if (p0.isSuccessful()) {
                    val reviewFlow: Task<Void> =
                        manager.launchReviewFlow(context as Activity, p0.getResult() as ReviewInfo)
                    reviewFlow.addOnCompleteListener(ActionDispatcher(0))
                } else {
                    try {
                        // A market URI needs a store app to handle it. If none is installed,
                        // startActivity throws ActivityNotFoundException, which is caught below
                        // and only logged.
                        startActivityLogged(
                            context,
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("market://details?id=${context.getApplicationContext().getPackageName()}")
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        Log.d("SamplePushService", "inAppReview store listing unavailable: ${e.message}")
                    }
                }
                return;
            }

            else -> {
                val bitmap = PushNotificationService.bitmap
                if (p0.isSuccessful) {
                    // The nullable cast lets a missing ReviewInfo reach the else branch and be
                    // logged, rather than fail inside launchReviewFlow.
                    val reviewInfo = p0.result as ReviewInfo?
                    if (reviewInfo != null) {
                        val flow = manager.launchReviewFlow(context as Activity, reviewInfo)
                        flow.addOnCompleteListener(ActionDispatcher(17))
                    } else {
                        Log.d("SamplePushService", "inAppReview Failed: ReviewInfo is null")
                    }
                } else {
                    Log.d(
                        "SamplePushService",
                        "inAppReview Launch Failed: ${p0.exception?.message}"
                    )
                }
                return
            }
        }
    }
    companion object {
        fun startActivityLogged(
            context: Context,
            intent: Intent?
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            // A null intent is still logged but is never started.
            if (intent == null) return;
            context.startActivity(intent);
        }

    }
}
