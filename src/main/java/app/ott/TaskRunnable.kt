package app.ott

import android.content.SharedPreferences
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.facebook.appevents.o_2
import com.facebook.internal.r_2
import com.facebook.internal.x_2
import com.facebook.internal.y_2
import com.google.firebase.messaging.D_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.pellenex.freelivetv.movies.ui.postdetails.PostDetailsActivity
import com.revenuecat.purchases.amazon.AmazonBilling
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import java.util.ArrayDeque

/**
 * Runs one of several deferred tasks on [target], selected by [type].
 */
class TaskRunnable(val target: Any, val type: Int) : Runnable {
    /**
     * Each branch casts target to the type it expects. A type paired with the wrong target throws
     * ClassCastException when run.
     */
    override fun run() {
        // Types 0 to 28 are listed. Every other value, negative ones included, reaches the final
        // branch and needs a PostDetailsActivity target.
        when (type) {
            0 -> {
                (target as app.ott.OttHomeFragment).maybeLoadAds()
            }

            1 -> {
                val processOwner = target as ProcessLifecycleOwner
                val registry = processOwner.h
                // Pause is dispatched first. The stop check also needs d, so stop runs in the same
                // pass only if pause just ran or d was already set.
                if (processOwner.c == 0) {
                    processOwner.d = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (processOwner.b == 0 && processOwner.d) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    processOwner.f = true
                }
            }
            2 -> {
                InMobiUnifiedIdService.a(target as InMobiUserDataModel)
            }
            3 -> {
                InMobiUnifiedIdService.b(target as InMobiUnifiedIdInterface)
            }
            4 -> {
                AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
            }
            5 -> {
                com.applovin.exoplayer2.ui.b_2.b(target as com.applovin.exoplayer2.ui.b_2)
            }
            6 -> {
                MessagingServiceImpl.c(target as AppLovinCommunicatorMessage)
            }
            7 -> {
                com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
            }
            8 -> {
                com.applovin.impl.sdk.f.a(target as com.applovin.impl.sdk.f)
            }
            9 -> {
                com.applovin.impl.sdk.k_2.b(target as com.applovin.impl.sdk.k_2)
            }
            10 -> {
                MaxNativeAdView.c(target as MaxNativeAdView)
            }
            11 -> {
                MaxAdPlacer.c(target as MaxAdPlacer)
            }
            12 -> {
                com.calvetec.newsfeedsdk.model.feeds.h_2.a_2.b(target as AppCompatTextView)
            }
            13 -> {
                (target as com.facebook.g_2).a()
            }
            14 -> {
                val reason = target as o_2
                // The call is skipped when c1.a_2.b returns true. Any Throwable from it goes to
                // c1.a_2.a instead of escaping run.
                if (!c1.a_2.b(com.facebook.appevents.g_2::class.java)) {
                    try {
                        com.facebook.appevents.g_2.d(reason)
                    } catch (e: Throwable) {
                        c1.a_2.a(com.facebook.appevents.g_2::class.java, e)
                    }
                }
            }
            15 -> {
                r_2.g(target as r_2)
            }
            16 -> {
                val task = target as x_2
                val result = y_2.b(task.b)
                task.a.b(result)
            }
            17 -> {
                (target as com.facebook.login.i_2).w0()
            }
            18 -> {
                (target as com.google.android.material.timepicker.e).h()
            }
            19 -> {
                val queue = target as C1.w
                // The join runs under the deque's lock, so code that also locks it cannot change
                // it mid-write.
                synchronized(queue.g as ArrayDeque<*>) {
                    val editor = (queue.c as SharedPreferences).edit()
                    val key = queue.d as String
                    val builder = StringBuilder()
                    // Every item, the last included, is followed by the separator. For example,
                    // "a" and "b" with "," are stored as "a,b,".
                    for (item in queue.g as ArrayDeque<String>) {
                        builder.append(item)
                        builder.append(queue.f as String)
                    }
                    // commit() writes synchronously on this thread, and its success result is
                    // ignored.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            20 -> {
                val pending = target as D_2
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + pending.a.action + " finishing."
                )
                // trySetResult does nothing if the task is already complete, so this fallback
                // cannot replace a result that was already set.
                pending.b.trySetResult(null)
            }
            21 -> {
                AmazonBilling.b(target as q9.k_2)
            }
            22 -> {
                AmazonBilling.a(target as AmazonBilling)
            }
            23 -> {
                UnityAdsImplementation.a(target as IUnityAdsTokenListener)
            }
            24 -> {
                BiddingBaseManager.c(target as BiddingBaseManager)
            }
            25 -> {
                ShowOperationState.a(target as ShowOperationState)
            }
            26 -> {
                BannerView.a(target as BannerView)
            }
            27 -> {
                ScarBannerContainer.a(target as ScarBannerContainer)
            }
            28 -> {
                (target as IUnityAdsInitializationListener).onInitializationComplete()
            }
            else -> {
                (target as PostDetailsActivity).openInCustomTab()
            }
        }
    }
}
