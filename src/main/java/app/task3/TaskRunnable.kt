/*
 * Runs one of thirteen unrelated jobs from a single Runnable, chosen by the integer kind fixed at
 * construction; each branch casts target to the type it needs and acts on it. The secondary
 * constructors fix the kind, so a ServiceRunner gives kind 1 and a zznv gives kind 3. Kind 7 posts
 * a new QueuedTask built around this runnable to the host's event queue, and kind 9 chains Play
 * services Tasks on the fetcher's executor, so part of their work finishes later. The runnable
 * itself holds only target and kind.
 */
package app.task3

import android.database.sqlite.SQLiteDatabase
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.TextView

import androidx.customview.widget.ViewDragHelper

import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.measurement.internal.zzag
import com.google.android.gms.measurement.internal.zzbh
import com.google.android.gms.measurement.internal.zzfz
import com.google.android.gms.measurement.internal.zzgo
import com.google.android.gms.measurement.internal.zzhb
import com.google.android.gms.measurement.internal.zzhf
import com.google.android.gms.measurement.internal.zzhl
import com.google.android.gms.measurement.internal.zzhv
import com.google.android.gms.measurement.internal.zzhy
import com.google.android.gms.measurement.internal.zzjq
import com.google.android.gms.measurement.internal.zzmw
import com.google.android.gms.measurement.internal.zznq
import com.google.android.gms.measurement.internal.zznv
import com.google.android.gms.measurement.internal.zzok
import com.google.android.gms.measurement.internal.zzu
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.s_2
import com.google.firebase.perf.metrics.AppStartTrace

import java.util.Date
import java.util.concurrent.ScheduledExecutorService

import analytics.AppInstanceStore
import analytics.AppPreferences
import analytics.ServiceDatabase
import analytics.ServiceRunner
import analytics.UploadComponent

import billing.ClientResult
import billing.ClientResults
import billing.ConnectionAttempt
import billing.LogEvents

import callbacks.CompletionHandler
import continuations.FetchContinuation

import app.feed.databinding.VideoDetailBinding

import dispatch.EventQueues
import dispatch.PendingDispatch

import events.EventSource

import fetch.BackoffInfo
import fetch.ConfigFetcher

import hosting.EventHost

import inapp.InboxView
import inapp.LoadingHideTask
import inapp.MessageType
import inapp.MessageViewHolder
import inapp.MessageViewTask

import ads.adapters.ForegroundTracker

import app.podcast.PlayerController
import media.TimeFormatter

import sheets.StateSettlingTask

import sources.TaskSource

import tasks.QueuedTask

/**
 * Single Runnable whose behaviour is picked by kind. The target must be the type that kind casts
 * to, or run() throws ClassCastException. Any kind not listed does nothing; the news-feed video
 * page's progress updates are VideoProgressTask.
 */
class TaskRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    /**
     * Builds the kind 3 runnable, which runs the setup sequence below on the given service.
     */
    constructor(service: zznv, zzok: zzok?) : this(service, 3)

    /**
     * Builds the kind 1 runnable, which calls C() on the runner's service.
     */
    constructor(runner: ServiceRunner, flag: Boolean) : this(runner, 1)

    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 hands the dispatch's message to its receiver; both the receiver and
                // message casts must hold or run() throws.
                val dispatch = target as PendingDispatch
                (dispatch.receiver as MessageReceiver).receive(dispatch.message as s_2)
            }
            1 -> ((target as ServiceRunner).service as zznv).C()
            2 -> {
                val tracker: zzu = (target as zzjq).t
                val app: zzhy = tracker.a
                val worker: zzhv = app.l
                zzhy.d(worker)
                worker.v()
                // zzhy.d(worker) and worker.v() run in every case, but nothing else happens, and
                // referrerTime is not reset, unless tracker.b() is true.
                if (tracker.b()) {
                    val expired = tracker.c()
                    val events: zzjq = app.r
                    val prefs: AppPreferences = app.j
                    // When tracker.c() is true, the pending referrer is dropped and a _cmpx event
                    // is logged with placeholder source and medium and _cc fixed at 1.
                    if (expired) {
                        zzhy.b(prefs)
                        prefs.pendingReferrer.b(null)
                        val bundle = Bundle()
                        bundle.putString("source", "(not set)")
                        bundle.putString("medium", "(not set)")
                        bundle.putString("_cis", "intent")
                        bundle.putLong("_cc", 1L)
                        zzhy.c(events)
                        events.Z("auto", "_cmpx", bundle)
                    } else {
                        zzhy.b(prefs)
                        val referrer = prefs.pendingReferrer.a()
                        // An empty or null referrer only logs; no _cmp event is sent, but the
                        // pending referrer and referrerTime are still cleared below.
                        if (TextUtils.isEmpty(referrer)) {
                            val log: zzgo = app.k
                            zzhy.d(log)
                            log.j.c("Cache still valid but referrer not found")
                        } else {
                            zzhy.b(prefs)
                            // start of the hour before the stored referrer time
                            val timestamp = (prefs.referrerTime.a() / 3600000L - 1L) * 3600000L
                            val uri = Uri.parse(referrer)
                            val bundle = Bundle()
                            val path = uri.path
                            val pair = Pair<String?, Bundle>(path, bundle)
                            // Each query parameter becomes a string entry; for a name that appears
                            // twice, getQueryParameter returns only the first value.
                            for (name in uri.queryParameterNames) {
                                bundle.putString(name, uri.getQueryParameter(name))
                            }
                            // For example, a referrerTime of 7,250,000 ms gives 7,250,000 /
                            // 3,600,000 = 2, minus 1 is 1, so _cc is 3,600,000; a stored 0 gives
                            // -3,600,000.
                            pair.second.putLong("_cc", timestamp)
                            val first = pair.first
                            // The URI path is the event origin, falling back to app when the
                            // referrer has no path.
                            val origin = first ?: "app"
                            zzhy.c(events)
                            events.Z(origin, "_cmp", pair.second)
                        }
                        zzhy.b(prefs)
                        prefs.pendingReferrer.b(null)
                    }
                    // referrerTime is reset to 0 on both the expired and the non-expired path.
                    zzhy.b(prefs)
                    prefs.referrerTime.b(0L)
                }
            }
            3 -> {
                // Kind 3 builds service's components in order: each is constructed with service,
                // initialized with A(), then stored on it, before anything below reads them.
                val service = target as zznv
                service.zzl().v()
                service.m = zzhf(service)
                val database = ServiceDatabase(service)
                database.A()
                service.d = database
                val config: zzag = service.O()
                val listener: zzhl = service.b
                Preconditions.i(listener)
                config.g = listener
                val zzmw1 = zzmw(service)
                zzmw1.A()
                service.k = zzmw1
                val instanceStore = AppInstanceStore(service)
                instanceStore.A()
                service.h = instanceStore
                val uploadComponent = UploadComponent(service)
                uploadComponent.A()
                service.j = uploadComponent
                val zznq1 = zznq(service)
                zznq1.A()
                service.g = zznq1
                service.f = ServiceRunner(service)
                // When t and u differ, the mismatch is logged with both values and setup continues
                // anyway.
                if (service.t != service.u) {
                    val log: zzgo = service.zzj()
                    val started = service.t
                    val expected = service.u
                    log.i.a(started, "Not all upload components initialized", expected)
                }
                // Set only after every component above has been assigned.
                service.o = true
                service.zzl().v()
                val db: ServiceDatabase = service.d
                zznv.v(db)
                db.pruneStaleData()
                val store: ServiceDatabase = service.d
                zznv.v(store)
                store.v()
                store.z()
                // trigger_uris pruning runs only when store.isReady() is true.
                if (store.isReady()) {
                    val retention: zzfz<*> = zzbh.i0
                    // A retention of 0 skips pruning. Otherwise rows whose timestamp_millis lies
                    // more than retention ms from now, on either side, are deleted; for example,
                    // with now 10,000 and retention 5,000, a row at 3,000 (gap 7,000) is deleted
                    // and one at 6,000 (gap 4,000) is kept.
                    if ((retention.a(null) as Long) != 0L) {
                        val sqlite: SQLiteDatabase = store.openDatabase()
                        val deleted = sqlite.delete(
                            "trigger_uris",
                            "abs(timestamp_millis - ?) > cast(? as integer)",
                            arrayOf(System.currentTimeMillis().toString(), retention.a(null).toString())
                        )
                        if (deleted > 0) {
                            val log: zzgo = store.zzj()
                            log.q.d("Deleted stale trigger uris. rowsDeleted", deleted)
                        }
                    }
                }
                // The value at k.k is written only when it still reads 0, and then with the
                // current wall-clock time, so later runs leave it unchanged.
                if (service.k.k.a() == 0L) {
                    val firstOpen: zzhb = service.k.k
                    firstOpen.b(System.currentTimeMillis())
                }
                // C() runs last, after every component and database step above.
                service.C()
            }
            4 -> {
                val trace = target as AppStartTrace
                // Kind 4 sets t only while k is still null; otherwise the trace is left as it is.
                if (trace.k == null) {
                    trace.t = true
                }
            }
            5 -> {
                val tracker = target as ForegroundTracker
                // Kind 5 turns foreground to false only when foreground and paused are both true;
                // any other state just logs.
                if (tracker.foreground && tracker.paused) {
                    tracker.foreground = false
                    Log.i("q7.d", "went background")
                    for (listener in tracker.listeners) {
                        if (listener != null) {
                            throw ClassCastException()
                        }
                    }
                } else {
                    Log.i("q7.d", "still foreground")
                }
            }
            6 -> {
                val attempt = target as ConnectionAttempt
                // Kind 6 resets the client's state to 0 and drops its service, logs an event built
                // from 24, 6 and the timeout result, then reports that same result to the attempt.
                attempt.client.connectionState = 0
                attempt.client.service = null
                val result: ClientResult = ClientResults.connectionTimeout
                attempt.client.log(LogEvents.build(24, 6, result))
                attempt.onResult(result)
            }
            // Kind 7 does no work itself: it posts a QueuedTask built from this runnable and 10
            // under the name queueEventWithDelay.
            7 -> EventQueues.forHost((target as EventSource).owner.host as EventHost)
                .eventQueue()
                .post("queueEventWithDelay", QueuedTask(this, 10))
            8 -> {
                val settling = target as StateSettlingTask
                // pending is cleared before either branch below, even when neither branch acts.
                settling.pending = false
                val behavior = settling.behavior as BottomSheetBehavior<*>
                val helper: ViewDragHelper? = behavior.O
                // When the helper exists and h() returns true, settling continues toward
                // targetState; otherwise J(targetState) is called only if N equals 2, and nothing
                // else happens.
                if (helper != null && helper.h()) {
                    settling.continueSettling(settling.targetState)
                } else if (behavior.N == 2) {
                    behavior.J(settling.targetState)
                }
            }
            9 -> {
                val fetcher = target as ConfigFetcher
                // Kind 9 does nothing when canFetch() is false.
                if (fetcher.canFetch()) {
                    val backoff: BackoffInfo = fetcher.metadata.readBackoff()
                    val currentTimeMillis = System.currentTimeMillis()
                    // While now is still before retryUntil, the fetch is deferred with
                    // scheduleRetry() and no id or token request is made.
                    if (Date(currentTimeMillis).before(backoff.retryUntil)) {
                        fetcher.scheduleRetry()
                    } else {
                        val source = fetcher.source as TaskSource
                        val idTask: Task<*> = source.requestId()
                        val tokenTask: Task<*> = source.requestToken()
                        // whenAllComplete finishes once both tasks finish, whether they succeed or
                        // fail, so the continuation runs even if one request failed.
                        val bothTasks = Tasks.whenAllComplete(idTask, tokenTask)
                        val continuation = FetchContinuation(fetcher, idTask, tokenTask, 10)
                        val executor: ScheduledExecutorService = fetcher.executor
                        val fetchTask = bothTasks.continueWithTask(executor, continuation)
                        // CompletionHandler runs on the same executor after fetchTask finishes,
                        // again whatever its outcome.
                        Tasks.whenAllComplete(fetchTask)
                            .continueWith(executor, CompletionHandler(24, fetcher, fetchTask))
                    }
                }
            }
            10 -> {
                val hideTask = target as LoadingHideTask
                // The listener is told only if the progress view was still
                // showing. The view is then set to GONE in every case.
                if (hideTask.holder.progressView.visibility == View.VISIBLE) {
                    val listener: InboxView? = hideTask.listener
                    if (listener != null) {
                        listener.handleMessage(hideTask.payload)
                    }
                }
                hideTask.holder.progressView.visibility = View.GONE
            }
            11 -> {
                val viewTask = target as MessageViewTask
                val type = viewTask.message.type
                val carousel = MessageType.CarouselImageMessage
                val holder: MessageViewHolder = viewTask.holder
                if (type == carousel) {
                    val viewType = MessageViewHolder.viewType
                }
                // As in kind 10, the listener gets the payload only if loadingView was visible,
                // and the view is hidden afterwards in every case.
                if (holder.loadingView.visibility == View.VISIBLE) {
                    val listener: InboxView? = viewTask.listener
                    if (listener != null) {
                        listener.handleMessage(viewTask.payload)
                    }
                }
                holder.loadingView.visibility = View.GONE
            }
            // Kind 12 asks the inbox view's controller to refresh.
            12 -> (target as InboxView).controller.refresh()
        }
    }
}
