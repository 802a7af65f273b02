/*
 * Runs one deferred job per instance: run() switches on the integer selector and casts the two
 * untyped arguments to the types that branch expects. The constructor caller must pair the
 * selector with matching argument types, or a ClassCastException surfaces when the job runs. Most
 * branches forward straight to a static helper. A few hold inline logic: rebuilding a stored
 * access token from fetched results, queueing app events and scheduling a flush, recording which
 * classes are on the classpath, completing task sources, and applying counted playback updates to
 * a player. The instance itself keeps no mutable state; shared state lives in the singletons and
 * objects passed in.
 */
package androidx.room

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Pair
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.ImageView

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.nativeAd.b_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.facebook.A_2
import com.facebook.H_2
import com.facebook.I_2
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.facebook.appevents.o_2
import com.facebook.appevents.u_2
import com.facebook.d_2
import com.facebook.g_2
import com.google.android.exoplayer2.G_2
import com.google.android.exoplayer2.I0_2
import com.google.android.exoplayer2.K0_2
import com.google.android.exoplayer2.L_2
import com.google.android.exoplayer2.W0_2
import com.google.android.exoplayer2.n_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.j_2
import com.google.firebase.perf.metrics.AppStartTrace
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.common.Dispatcher
import com.revenuecat.purchases.google.BillingWrapper
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store

import perfconfig.PerfPrefs

import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.concurrent.TimeUnit

import perfmetrics.PlaybackController
import com.google.firebase.perf.v1.ApplicationProcessState

import diagnostics.PlayerDiagnostics
import crashshield.CrashShield
import eventflush.FlushBehaviorProvider
import billing.ErrorInfo
import callbacks.ActionCallback

/**
 * Runs one of several deferred tasks, chosen by [b], with [c] and [d] as its arguments.
 */
class a_2(
    val b: Int,
    val c: Any?,
    val d: Any?
) : Runnable {

    override fun run() {
        when (b) {
            0 -> {
                val client = c as MultiInstanceInvalidationClient
                val tables = d as Array<String>
                // Spreads a copy of the table-name array into the vararg call, so observers
                // receive a fresh array rather than the caller's own.
                client.invalidationTracker.notifyObserversByTableNames(*Arrays.copyOf(tables, tables.size))
            }

            1 -> {
                val command = c as Runnable
                val executor = d as TransactionExecutor
                // The finally runs executor.b() even when the command throws, so the executor's
                // follow-up step is never skipped by an exception.
                try {
                    command.run()
                } finally {
                    executor.b()
                }
            }

            27 -> Store.a(c as Int?, d as String?)
            // Delegates to the private helper, which reads its message from d and ignores c.
            16 -> a()
            28 -> {
                // The preferences file is opened lazily: nothing changes when prefs are already
                // set or no context is supplied, and a null perfPrefs throws at the !! check.
                val perfPrefs = c as PerfPrefs?
                val context = d as Context?
                if (perfPrefs!!.sharedPreferences == null && context != null) {
                    // Mode 0 is Context.MODE_PRIVATE.
                    perfPrefs.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }

            // Works in two passes: first each (first, second) pair is delivered by calling
            // first.a(second), then each pending request listed in requests.f is applied to the
            // current token.
            10 -> {
                val pairs = c as ArrayList<Pair<*, *>>
                val requests = d as H_2
                for (_pair in pairs) {
                    (_pair.first as A_2).a(_pair.second as I_2)
                }
                for (_pair in requests.f as ArrayList<d_2>) {
                    // Unpacks one request: b is the token captured when the request started, a
                    // holds the fetched values, and c is an atomic flag read below.
                    val _accessId = _pair.b
                    val _pendingResult = _pair.a
                    val _permissionsNeeded = _pair.c
                    val _declinedPermissions = _pair.d
                    val _expiredPermissions = _pair.e
                    val _deniedPermissions = _pair.f
                    val _tokenManager = _pair.g
                    val _permissions = _pendingResult.a
                    val _errorCode = _pendingResult.c
                    val _executionTime = _pendingResult.e as Long?
                    val _errorDescription = _pendingResult.b
                    try {
                        val currentAccessToken = g_2.f.getInstance().c
                        // The result is applied only when the current token's k equals (==) the
                        // requesting token's k. Otherwise it is dropped.
                        if (currentAccessToken != null && g_2.f.getInstance().c?.k == _accessId.k) {
                            // A new token is built only if the c flag is set, a permission set
                            // came back, or the fetched c value is non-zero; otherwise the current
                            // token is left as it is.
                            if (_permissionsNeeded.get() || _permissions != null || _errorCode != 0) {
                                // Expiry precedence is: an absolute epoch-seconds value in c, else
                                // d as seconds from now, else the old token's b. For example, c =
                                // 0 and d = 3600 gives now plus 3 600 000 ms.
                                var expirationTime = _accessId.b
                                if (_pendingResult.c != 0) {
                                    expirationTime = Date(_pendingResult.c * 1000L)
                                } else if (_pendingResult.d != 0) {
                                    val expirationBase = Date().time
                                    expirationTime = Date(expirationBase + _pendingResult.d * 1000L)
                                }
                                // If no permission set was fetched, the old token's set is kept.
                                val newPermissions = _permissions ?: _accessId.g
                                // The declined, expired and denied lists are replaced only when
                                // the flag is set. Otherwise the old token's lists carry over
                                // unchanged.
                                val newDeclinedPermissions = if (_permissionsNeeded.get()) _declinedPermissions else _accessId.c
                                val newExpiredPermissions = if (_permissionsNeeded.get()) _expiredPermissions else _accessId.d
                                val newDeniedPermissions = if (_permissionsNeeded.get()) _deniedPermissions else _accessId.f
                                val newSource = _accessId.h
                                val newLastRefreshDate = Date()
                                // The value in e is also epoch seconds, so 1 700 000 000 becomes
                                // Date(1 700 000 000 000); when e is null the old token's l is
                                // reused.
                                val newExpirationDate = if (_executionTime != null) Date(_executionTime * 1000L) else _accessId.l
                                val graphDomain = _errorDescription ?: _accessId.m
                                val newAccessToken =
                                    com.facebook.b_2(
                                        newPermissions,
                                        _accessId.j,
                                        _accessId.k,
                                        newDeclinedPermissions,
                                        newExpiredPermissions,
                                        newDeniedPermissions,
                                        newSource,
                                        expirationTime,
                                        newLastRefreshDate,
                                        newExpirationDate,
                                        graphDomain
                                    )
                                // Replaces the shared current token with the rebuilt one. This is
                                // reached only after the k check above, so a token that changed
                                // mid-request is not overwritten.
                                g_2.f.getInstance().c(newAccessToken, true)
                            }
                        }
                    } finally {
                        // Placed in finally so the flag is reset to false whether the token was
                        // rebuilt, skipped, or an exception escaped.
                        _tokenManager.d.set(false)
                    }
                }
            }

            7 -> b_2.e(c as b_2?, d as AppLovinNativeAdImpl?)
            8 -> ImageViewUtils.b(c as ImageView?, d as Bitmap?)
            14 -> {
                // If the class is already marked as crashing, the heartbeat is skipped. Any
                // throwable, including one from a null logger or bundle at the !! checks, goes to
                // handleThrowable instead of propagating.
                val loginLogger = c as com.facebook.login.u_2?
                val bundle = d as Bundle?
                if (!CrashShield.isObjectCrashing(com.facebook.login.u_2::class.java)) {
                    try {
                        loginLogger!!.b.a(bundle!!, "fb_mobile_login_heartbeat")
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(com.facebook.login.u_2::class.java, th)
                    }
                }
            }

            11 -> {
                val accessTokenAppId = c as com.facebook.appevents.b_2?
                val event = d as com.facebook.appevents.e?
                if (!CrashShield.isObjectCrashing(com.facebook.appevents.g_2::class.java)) {
                    try {
                        val singleton = com.facebook.appevents.g_2.a
                        synchronized(singleton) {
                            // Looking up the per-app state and adding the event happen under the
                            // singleton's lock, so concurrent producers cannot interleave between
                            // the two steps.
                            val sessionEventsState = singleton.getEventsState(accessTokenAppId!!)
                            sessionEventsState?.a(event)
                        }
                        // Unless flushing is EXPLICIT_ONLY, a count above 100 after this add
                        // flushes at once with EVENT_THRESHOLD; for example, the 101st queued
                        // event triggers it. Otherwise a single 15-second delayed flush is
                        // scheduled.
                        if (FlushBehaviorProvider.getFlushBehavior() != com.facebook.appevents.k_2.EXPLICIT_ONLY &&
                            com.facebook.appevents.g_2.a.getEventCount() > 100
                        ) {
                            com.facebook.appevents.g_2.d(o_2.EVENT_THRESHOLD)
                        } else if (com.facebook.appevents.g_2.c == null) {
                            // Keeping the scheduled future in c stops later events from scheduling
                            // another flush while one is pending.
                            com.facebook.appevents.g_2.c = com.facebook.appevents.g_2.b.schedule(
                                com.facebook.appevents.g_2.d,
                                15L,
                                TimeUnit.SECONDS
                            )
                        }
                    } catch (th2: Throwable) {
                        CrashShield.handleThrowable(com.facebook.appevents.g_2::class.java, th2)
                    }
                }
            }

            12 -> {
                val accessTokenAppId = c as com.facebook.appevents.b_2?
                val sessionEventsState = d as u_2?
                if (!CrashShield.isObjectCrashing(com.facebook.appevents.g_2::class.java)) {
                    try {
                        // Uses the same crash guard as above and hands the app id and its state to
                        // i_2.n.
                        i_2.n(accessTokenAppId, sessionEventsState)
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(com.facebook.appevents.g_2::class.java, th)
                    }
                }
            }

            13 -> {
                val context = c as Context
                val logger = d as l_2?
                val params = Bundle()
                // classNames and keys are parallel arrays: entry i in one must match entry i in
                // the other, and the loop below assumes 11 entries in each.
                val classNames = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val keys = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )
                // Bit i of bitmask is set when classNames[i] loads. For example, if only entries 0
                // and 2 load, bitmask = 1 | 4 = 5.
                var bitmask = 0
                var counter = 0
                while (true) {
                    val next = counter + 1
                    try {
                        Class.forName(classNames[counter])
                        params.putInt(keys[counter], 1)
                        bitmask = bitmask or (1 shl counter)
                    } catch (e2: ClassNotFoundException) {
                        // the kit is not part of the app
                    }
                    // The loop covers counter 0 through 10: after entry 10 is probed, next is 11
                    // and the loop exits.
                    if (next > 10) {
                        break
                    }
                    counter = next
                }
                val sharedPreferences =
                    context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // The event is logged only when the mask differs from the stored value, which
                // defaults to 0. So an unchanged set logs nothing on later runs, and a mask of 0
                // on a first run also logs nothing.
                if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                    // The new mask is saved with apply() before logging, so a repeat run with the
                    // same mask finds it equal.
                    sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply()
                    logger!!.f(params, "fb_sdk_initialize")
                }
            }

            18 -> {
                val source = d as TaskCompletionSource<Any?>
                val messaging = c as FirebaseMessaging
                // Turns a blocking call into task completion: the returned value becomes the
                // result, and any Exception completes the source exceptionally instead of
                // propagating.
                try {
                    source.setResult(messaging.a())
                } catch (e3: Exception) {
                    source.setException(e3)
                }
            }

            19 -> {
                val source = d as TaskCompletionSource<Any?>
                val target = c as com.google.firebase.messaging.o_2
                // Same pattern as the branch above, using the other target's a().
                try {
                    source.setResult(target.a())
                } catch (e3: Exception) {
                    source.setException(e3)
                }
            }

            2 -> InMobiSdk.c(c as SdkInitializationListener?, d as String?)
            17 -> (c as j_2).a(d as Intent?)
            3 -> AppLovinFullscreenActivity.b(c as AppLovinFullscreenActivity?, d as Long?)
            5 -> com.applovin.impl.adview.a_2.a(c as com.applovin.impl.adview.a_2?, d as MotionEvent?)
            6 -> com.applovin.impl.adview.a_2.t(c as com.applovin.impl.adview.a_2?, d as WebView?)
            4 -> com.applovin.impl.adview.a_2.o(
                c as com.applovin.impl.adview.a_2?,
                d as AppLovinAd?
            )

            9 -> AppLovinAdapterAdViewListener.a(
                c as AppLovinAdapterAdViewListener?,
                d as AppLovinAd?
            )

            20 -> Dispatcher.b(c as Runnable, d as Dispatcher)
            21 -> BillingWrapper.c(c as ErrorInfo, d as BillingWrapper?)
            22 -> BillingWrapper.f(c as ActionCallback?, d as PurchasesError?)
            23 -> BiddingBaseManager.a(c as BiddingBaseManager?, d as BiddingSignals?)
            24 -> BiddingBaseManager.b(c as BiddingBaseManager?, d as String?)
            25 -> ShowOperationState.b(c as ShowOperationState?, d as String?)
            26 -> ShowOperationState.d(c as ShowOperationState?, d as UnityAds.UnityAdsShowCompletionState?)
            15 -> {
                val player = c as com.google.android.exoplayer2.H_2
                val update = d as L_2
                // player.F is reduced by update.c, and the publishing block below runs only when
                // the remainder reaches 0.
                player.F -= update.c
                val remaining = player.F
                // Values flagged by d and f are latched onto the player. H stays set across
                // updates until the count drains, so an earlier discontinuity is not lost when a
                // later update has none.
                if (update.d) {
                    player.G = update.e
                    player.H = true
                }
                if (update.f) {
                    player.I = update.g
                }
                if (remaining == 0) {
                    val timeline = update.b.a
                    // When the timeline changes from non-empty to empty, s0 and t0 are reset to -1
                    // and 0.
                    if (!player.r0.a.p() && timeline.p()) {
                        player.s0 = -1
                        player.t0 = 0L
                    }
                    // Copies each entry of the new timeline into the matching element of player.n;
                    // checkState requires the two lists to be the same size.
                    if (!timeline.p()) {
                        val timelines = Arrays.asList(*(timeline as K0_2).j)
                        PlayerDiagnostics.checkState(timelines.size == player.n.size)
                        for (index in timelines.indices) {
                            (player.n[index] as G_2).b = timelines[index] as W0_2
                        }
                    }
                    // This is the default start position. It is kept unless a discontinuity below
                    // computes a new one.
                    var startPositionUs = -9223372036854775807L
                    var positionDiscontinuity: Boolean
                    if (player.H) {
                        // A discontinuity exists when either the update's b or d differs from the
                        // player's current r0.b or r0.r.
                        positionDiscontinuity = update.b.b != player.r0.b || update.b.d != player.r0.r
                        if (positionDiscontinuity) {
                            // For an empty timeline, or when b.a() is true, d is used as it is.
                            // Otherwise timeline.g fills player.m for that period and d is offset
                            // by m.g: for example, m.g = 5 000 000 and d = 2 000 000 give 7 000
                            // 000.
                            if (timeline.p() || update.b.b.a()) {
                                startPositionUs = update.b.d
                            } else {
                                val playbackInfo = update.b
                                val mediaPeriodId = playbackInfo.b
                                val mediaPeriodPositionUs = playbackInfo.d
                                timeline.g(mediaPeriodId.a, player.m)
                                startPositionUs = player.m.g + mediaPeriodPositionUs
                            }
                        }
                    } else {
                        positionDiscontinuity = false
                    }
                    // H is cleared before z is called, so the next batch starts with no pending
                    // discontinuity.
                    player.H = false
                    player.z(update.b, 1, player.I, positionDiscontinuity, player.G, startPositionUs, -1, false)
                }
            }
            else -> {
                // Any selector not listed above lands here and casts c and d to these types.
                val trace = c as AppStartTrace
                val metric = (d as PlaybackController).build()
                val state = ApplicationProcessState.FOREGROUND_BACKGROUND
                trace.c.c(metric, state)
            }
        }
    }

    /**
     * Delivers one message by calling a.b with its d and e values, then calls message.b(true). An
     * n_2 from either step is logged and rethrown wrapped in RuntimeException.
     */
    private fun a() {
        val message = d as I0_2
        try {
            synchronized(message) {}
            try {
                message.a.b(message.d, message.e)
            } finally {
                // Placed in finally so the completion call runs even when delivery throws.
                message.b(true)
            }
        } catch (error: n_2) {
            PlayerDiagnostics.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error)
            throw RuntimeException(error)
        }
    }
}
