/*
 * A single Runnable carries an integer task type plus an untyped target and payload, and run()
 * picks one branch by that type and casts both objects to the types the branch expects. The caller
 * must pair each type with matching objects, or a cast throws ClassCastException. Branches persist
 * crash-report events, finish a scheduled job, trigger an upload, re-queue buffered events, drive
 * screen indexing, forward player format, size and surface changes, release audio tracks and
 * acquire DRM sessions. Many branches sit behind CrashShield, which skips a class already marked
 * as crashing and records any throwable instead of letting it propagate.
 */
package app.task2

import android.app.Dialog
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.AudioTrack
import android.os.Bundle
import android.util.Log
import android.view.Surface
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.auth.AccessTokenStore
import app.batch.EventBatchProcessor
import app.callbacks.BatchCallback
import app.codeless.ButtonEventLogger
import app.codeless.IndexRequestFactory
import app.codeless.ScreenIndexer
import app.crashreport.SessionReporter
import app.crashstore.ReportPersistence
import app.crashupload.ReportQueue
import app.eventutil.AppEventConverter
import app.model.InterestResponseModel
import app.model.FeedUserDetails
import app.ondevice.DeviceServiceBridge
import app.ondevice.OnDeviceEventSender
import app.ondevice.ServiceEventType
import app.player.analytics.AnalyticsEventInvoker
import app.player.analytics.AnalyticsRelay
import app.player.events.VideoSizeDispatcher
import app.player.audio.AudioOutput
import app.player.drm.SessionReservation
import app.player.drmevents.DrmEventDispatcher
import app.player.events.EventInvoker
import app.player.relay.AudioEventRelay
import app.player.surface.SurfaceTextureHolder
import app.player.upstream.StateListener
import app.player.util.ReleaseSignal
import app.player.util.StateSource
import app.player.video.VideoDimensions
import app.player.videorelay.VideoEventRelay
import app.predict.ButtonPrediction
import crashshield.CrashShield
import app.section.PendingEventBuffer
import app.service.ServiceAction
import app.suggested.TextInputObserver
import app.timer.IndexingTimerTask
import app.transport.DeliveryContext
import app.transport.DeliveryRuntime
import app.transportapi.DeliveryPriority
import com.calvetec.newsfeedsdk.customview.NewsFeedList
import com.calvetec.newsfeedsdk.service.NotificationCricketService
import com.calvetec.pushsdk.TestNotificationsActivity
import com.facebook.internal.S_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.A7_2
import com.inmobi.media.E0
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

/** Runs one of several posted tasks, selected by [taskType]. */
class TaskRunnable(
    val taskType: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    /**
     * Keeps no state between runs. Each call reads taskType once and runs exactly one branch on
     * the current thread.
     */
    override fun run() {
        when (taskType) {
            // The payload string may be null and is passed on as given, with the second argument
            // fixed at false.
            0 -> { (target as CrashReportController).openSession(payload as String?, false) }
            1 -> {
                // Type 1 writes the payload exception as a non-fatal event for the current
                // session.
                val controller = (target as CrashReportCore).controller
                val thread = Thread.currentThread()
                val millis = System.currentTimeMillis()
                val uncaughtHandler = controller.uncaughtHandler
                // The event is written only when there is no uncaught handler or the existing one
                // is not handling right now. Otherwise the payload is dropped without any log.
                if (uncaughtHandler == null || !uncaughtHandler.isHandling.get()) {
                    // Integer division truncates to whole seconds, for example 12345678 ms becomes
                    // 12345 s.
                    val seconds = millis / 1000L
                    val sessionId = controller.currentSessionId()
                    // With no open session the exception is not kept; only a warning is logged.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
                    } else {
                        val sessionReporter = controller.sessionReporter
                        val message = "Persisting non-fatal event for session " + sessionId
                        // Level 2 is Log.VERBOSE, so this message appears only when verbose
                        // logging is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        // The payload must be an Exception; "error", the seconds value and false
                        // are passed through unchanged.
                        sessionReporter.persistEvent(payload as Exception, thread, sessionId, "error", seconds, false)
                    }
                }
            }
            5 -> {
                // Type 5 stores the payload list under the reporter's own session id, which must
                // be a non-null String.
                val sessionReporter = target as SessionReporter
                (sessionReporter.persistence as ReportPersistence).persistEntries(
                    sessionReporter.sessionId as String,
                    payload as List<Nothing>
                )
            }
            // The false argument to jobFinished tells the job scheduler not to reschedule this
            // job.
            6 -> { (target as JobInfoSchedulerService).jobFinished(payload as JobParameters, false) }
            7 -> {
                // Type 7 requests an upload at the highest delivery priority, then releases the
                // waiting latch.
                val reportQueue = target as ReportQueue
                try {
                    val transport = reportQueue.transport
                    val context = (transport.context as DeliveryContext).withPriority(DeliveryPriority.HIGHEST)
                    // Any exception while building the context or scheduling the upload ends up in
                    // the empty catch, so the countDown below still runs and the waiter is never
                    // left blocked.
                    DeliveryRuntime.getInstance().uploader.scheduleUpload(context, 1)
                } catch (e2: Exception) {
                    // Upload failures are ignored; the latch is released either way.
                }
                (payload as CountDownLatch).countDown()
            }
            8 -> {
                // Only EditText views get the observer; any other View passes through without
                // effect.
                if (!CrashShield.isCrashing(TextInputObserver::class.java)) {
                    try {
                        val view = target as View
                        val observer = payload as TextInputObserver
                        if (view is EditText) {
                            observer.observeEditText(view)
                        }
                    } catch (th: Throwable) {
                        CrashShield.recordCrash(TextInputObserver::class.java, th)
                    }
                }
            }
            // The JSON payload is handed straight to onSuccess of a callback built from the target
            // context and the value 3.
            9 -> datatransport.ScheduleCallback(target as Context, 3).onSuccess(payload as JSONObject)
            10 -> {
                // Type 10 puts a batch of items back into the shared pending buffer for the key in
                // target. A key in blockedKeys is ignored even if it is also in allowedKeys.
                val items = payload as List<Nothing>
                val key = target as Int?
                if (!PendingEventBuffer.blockedKeys.contains(key) && PendingEventBuffer.allowedKeys.contains(key)) {
                    // After five re-queues the pending items are dropped instead of re-added.
                    if (PendingEventBuffer.flushAttempts >= 5) {
                        // The clear empties the whole pending list, not only this batch. Resetting
                        // the counter lets the next five calls re-queue again.
                        PendingEventBuffer.pendingEvents().clear()
                        PendingEventBuffer.flushAttempts = 0
                    } else {
                        // Inserting at index 0 keeps the returned items ahead of anything queued
                        // since. With flushAttempts at 4 this add runs and the counter becomes 5,
                        // so the next call clears.
                        PendingEventBuffer.pendingEvents().addAll(0, items)
                        PendingEventBuffer.flushAttempts++
                    }
                }
            }
            // Types 11 and 12 hand all three values unchanged to TestPushTask and run it on the
            // same thread.
            11, 12 -> com.calvetec.pushsdk.TestPushTask(taskType, target, payload).run()
            13 -> {
                // Type 13 passes the bundle and string to d on an object built from the context
                // returned by com.facebook.w.a(), under ButtonEventLogger's guard.
                val str2 = payload as String?
                val bundle2 = target as Bundle?
                if (!CrashShield.isCrashing(ButtonEventLogger::class.java)) {
                    try {
                        val context = com.facebook.w.a()
                        com.facebook.appevents.l_2(context, null).d(bundle2, str2)
                    } catch (th: Throwable) {
                        CrashShield.recordCrash(ButtonEventLogger::class.java, th)
                    }
                }
            }
            14 -> {
                // Type 14 restarts the periodic indexing timer on the target ScreenIndexer.
                if (!CrashShield.isCrashing(ScreenIndexer::class.java)) {
                    try {
                        val screenIndexer = target as ScreenIndexer
                        val indexingTask = payload as IndexingTimerTask
                        try {
                            // Cancelling any earlier timer first leaves at most one timer stored
                            // on this indexer. Clearing previousDigest makes the next type 15
                            // request go out whatever its text.
                            screenIndexer.indexingTimer?.cancel()
                            screenIndexer.previousDigest = null
                            val timer = Timer()
                            // The task runs at once and then every 1000 ms. A TimerTask cannot be
                            // scheduled twice, so a reused task makes Timer throw
                            // IllegalStateException, which the catch below logs.
                            timer.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                            screenIndexer.indexingTimer = timer
                        } catch (e7: Exception) {
                            Log.e(ScreenIndexer.TAG, "Error scheduling indexing job", e7)
                        }
                    } catch (th: Throwable) {
                        CrashShield.recordCrash(ScreenIndexer::class.java, th)
                    }
                }
            }
            15 -> {
                if (!CrashShield.isCrashing(ScreenIndexer::class.java)) {
                    try {
                        // Type 15 sends an index request for the payload text unless it matches
                        // the last digest.
                        val str3 = payload as String
                        val screenIndexer = target as ScreenIndexer
                        val bytes = str3.toByteArray(Charsets.UTF_8)
                        // The digest is computed by S_2.v over the UTF-8 bytes of the text, under
                        // the name "MD5".
                        val digest = S_2.v("MD5", bytes)
                        val accessToken = AccessTokenStore.currentToken()
                        // A request is skipped only when a non-null digest equals previousDigest.
                        // After type 14 sets previousDigest to null, the first text is always
                        // sent.
                        if (digest == null || digest != screenIndexer.previousDigest) {
                            screenIndexer.sendIndexRequest(
                                IndexRequestFactory.buildRequest(str3, accessToken, com.facebook.w.b()),
                                digest
                            )
                        }
                    } catch (th2: Throwable) {
                        CrashShield.recordCrash(ScreenIndexer::class.java, th2)
                    }
                }
            }
            16 -> {
                // The state is read and delivered in the same step, so the listener gets the value
                // current when this task runs.
                val state = (target as StateSource).currentState()
                (payload as StateListener).onStateChanged(state)
            }
            17 -> {
                val audioEventRelay = target as AudioEventRelay
                // Type 17 stores the audio format in the player's R field before reporting event
                // 1009. The analytics relay therefore sees the updated field.
                val listener = audioEventRelay.listener as com.google.android.exoplayer2.E_2
                val format = payload as com.google.android.exoplayer2.S_2
                val player = listener.b
                player.R = format
                val analytics = player.q as AnalyticsRelay
                analytics.sendEvent(analytics.currentEventTime(), 1009, EventInvoker(22))
            }
            18 -> {
                // Type 18 flushes and releases the track. The finally block signals completion and
                // updates the counter even when release throws.
                val audioTrack = target as AudioTrack
                val releaseSignal = payload as ReleaseSignal
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    releaseSignal.signal()
                    // The shared release executor is shut down once no release is pending.
                    synchronized(AudioOutput.releaseLock) {
                        // The decrement runs under the shared lock. With two pending releases, the
                        // first leaves 1 and the executor running, and the second reaches 0, shuts
                        // it down and clears it. The executor must be non-null at that point, or
                        // the !! throws.
                        if (--AudioOutput.pendingReleaseCount == 0) {
                            AudioOutput.releaseExecutor!!.shutdown()
                            AudioOutput.releaseExecutor = null
                        }
                    }
                }
            }
            19 -> {
                // Type 19 records the new video size on the player, then passes it to k.f with 25.
                val videoEventRelay = target as VideoEventRelay
                val player = (videoEventRelay.listener as com.google.android.exoplayer2.E_2).b
                val videoSize = payload as VideoDimensions
                player.p0 = videoSize
                val event = VideoSizeDispatcher(videoSize)
                player.k.f(25, event)
            }
            20 -> {
                // Type 20 mirrors type 17 for video: the format goes into Q before analytics event
                // 1017 is sent.
                val videoEventRelay = target as VideoEventRelay
                val listener = videoEventRelay.listener as com.google.android.exoplayer2.E_2
                val format = payload as com.google.android.exoplayer2.S_2
                val player = listener.b
                player.Q = format
                val analytics = player.q as AnalyticsRelay
                analytics.sendEvent(analytics.currentEventTime(), 1017, AnalyticsEventInvoker(5))
            }
            21 -> {
                // Type 21 replaces the holder's texture and surface with a new Surface wrapping
                // the payload texture.
                val surfaceTextureHolder = target as SurfaceTextureHolder
                val oldSurfaceTexture = surfaceTextureHolder.surfaceTexture
                val oldSurface = surfaceTextureHolder.surface
                val surfaceTexture = payload as SurfaceTexture
                val surface = Surface(surfaceTexture)
                surfaceTextureHolder.surfaceTexture = surfaceTexture
                surfaceTextureHolder.surface = surface
                // Listeners get the new surface before the old texture and surface are released.
                // The CopyOnWriteArrayList loop walks a snapshot, so changes to the list during
                // the loop do not affect this pass.
                for (listener in surfaceTextureHolder.listeners as CopyOnWriteArrayList<com.google.android.exoplayer2.E_2>) {
                    listener.b.v(surface)
                }
                // Both old values are null on the first swap, and the safe calls skip release
                // then.
                oldSurfaceTexture?.release()
                oldSurface?.release()
            }
            22 -> {
                if (!CrashShield.isCrashing(EventBatchProcessor::class.java)) {
                    try {
                        val eventBatchProcessor = target as EventBatchProcessor
                        val callback = payload as BatchCallback
                        // A copy of pendingItems is handed to process, so later changes to the
                        // live collection do not alter this batch.
                        eventBatchProcessor.process(ArrayList(eventBatchProcessor.pendingItems), callback)
                    } catch (th: Throwable) {
                        CrashShield.recordCrash(EventBatchProcessor::class.java, th)
                    }
                }
            }
            23 -> {
                val sessionReservation = target as SessionReservation
                val manager = sessionReservation.manager
                // A session is acquired only while the manager is prepared (prepareCount not 0)
                // and this reservation has not been released. Otherwise the task does nothing.
                if (manager.prepareCount != 0 && !sessionReservation.isReleased) {
                    // A prepared manager must already have a playback looper, or the !! throws.
                    val looper = manager.playbackLooper!!
                    val format = payload as com.google.android.exoplayer2.S_2
                    sessionReservation.session =
                        manager.acquireSession(looper, sessionReservation.eventDispatcher, format, false)
                    // The reservation joins the manager's list only after its session field is
                    // set.
                    manager.reservations.add(sessionReservation)
                }
            }
            24 -> {
                // Type 24 uses nested guards. A failure while sending is recorded against
                // DeviceServiceBridge, and a cast or conversion failure is recorded against
                // OnDeviceEventSender.
                if (!CrashShield.isCrashing(OnDeviceEventSender::class.java)) {
                    try {
                        val applicationId = payload as String
                        val event = target as com.facebook.appevents.e
                        val events = AppEventConverter.toEventList(event)
                        if (!CrashShield.isCrashing(DeviceServiceBridge::class.java)) {
                            try {
                                DeviceServiceBridge.instance.sendEvents(
                                    ServiceEventType.CUSTOM_APP_EVENTS,
                                    applicationId,
                                    events
                                )
                            } catch (th4: Throwable) {
                                CrashShield.recordCrash(DeviceServiceBridge::class.java, th4)
                            }
                        }
                    } catch (th4: Throwable) {
                        CrashShield.recordCrash(OnDeviceEventSender::class.java, th4)
                    }
                }
            }
            25 -> {
                val label = payload as String?
                val buttonText = target as String
                // The label may be null, while buttonText must be non-null, and an empty float
                // array is passed.
                ButtonPrediction.processButtonText(label, buttonText, FloatArray(0))
            }
            26 -> {
                // Types 26 to 28 each hand their pair to a static a method after casting.
                InMobiBanner.a(target as InMobiBanner, payload as Function0<Unit>)
            }
            27 -> {
                A7_2.a(target, payload as A7_2)
            }
            28 -> {
                E0.a(target as Context, payload as E0)
            }
            else -> {
                // Any type not listed above, including 2, 3, 4, negatives and values over 28,
                // reaches this branch and must carry an E0 target and a JSONObject payload.
                E0.a(target as E0, payload as JSONObject)
            }
        }
    }

    /**
     * Reorders its arguments into the primary constructor. The DrmEventDispatcher argument is
     * accepted but not stored.
     */
    constructor(
        target: Any?,
        payload: com.google.android.exoplayer2.S_2?,
        unused: DrmEventDispatcher?,
        taskType: Int
    ) : this(taskType, target, payload)

    /**
     * Convenience form for tasks whose payload is a nullable String.
     */
    constructor(target: Any?, payload: String?, taskType: Int) : this(taskType, target, payload)
}
