/*
 * Adapts one object to many listener interfaces by keeping a single untyped target and casting it,
 * inside each callback, to the type that callback expects. The constructor fixes type and target.
 * The instance is then handed to one source: a web view, a loader, a socket, a Tasks chain, a feed
 * request or a player. So only the callbacks that match the target's real class may be invoked;
 * any other throws ClassCastException. Where one interface method serves several uses, type picks
 * the branch. The companion's activityRef is shared state, and the alert colour and UI-thread
 * helpers do nothing until it holds a live activity.
 */
package app.dispatch2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.media.AudioAttributes
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import app.callbacks3.AlertView

import auth.TokenListener

import app.podcast.ResultCallback

import com.calvetec.newsfeedsdk.apicalls.AdsHelper
import com.calvetec.newsfeedsdk.apicalls.ApiCallback
import com.calvetec.newsfeedsdk.apicalls.FeedCardsResponse
import com.calvetec.newsfeedsdk.apicalls.FeedsResponseListener
import com.calvetec.newsfeedsdk.apicalls.PodcastResponseListener
import com.calvetec.newsfeedsdk.encryption.AuthSocket
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.GetFeedsResponse
import com.calvetec.newsfeedsdk.service.NotificationCricketService
import com.calvetec.newsfeedsdk.utils.PreferenceUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.navigation.NavigationView
import com.google.common.reflect.A_2
import com.google.firebase.messaging.s_2
import com.pellenex.freelivetv.movies.ui.WebViewActivity
import com.safedk.android.utils.Logger

import common.DisplayListener
import common.PlayerScreen
import common.StreamScreen

import config.InstanceConfig
import config.logDebug
import config.logError

import app.core.AppContext
import core.FeedState

import coroutine.TaskContinuation

import crash.CrashController
import crash.CrashTask
import crash.TaskUtils

import crypto.CryptoUtils
import crypto.SessionStore

import dash.TimeOffsetCallback

import display.DefaultDisplaySource

import engine.AudioAttributesSpec
import engine.AudioEventRunnable
import engine.AudioRenderer
import engine.Api29Helper
import engine.Api32Helper
import engine.EngineError

import fallback.FallbackTransform

import app.seldador.ui.FeedFragment
import app.seldador.ui.PodcastFragment

import loader.LoadCallback
import loader.LoadErrorAction
import loader.Loadable
import loader.Loader

import logging.ConsoleLogger

import app.prefs.DeviceInfo
import media.MediaCommon

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

import provider.SettingsProvider

import com.clevertap.android.sdk.pushnotification.PushConstants
import push.PushManager
import com.clevertap.android.sdk.pushnotification.PushConstants.PushType

import requests.ResponseRunnable

import runner.DispatchRunnable

import services.ServiceUtils

import settings.Settings
import settings.SettingsTransform

import socket.SocketManager

import startup.StartupTask

import support.PlaybackResultListener
import support.Ref
import support.ValueListener

import timing.TimeProvider
import timing.VersionedTransform

import util.Helpers

import web.WebPageListener

import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.Locale
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeoutException

/**
 * Several callbacks branch on type: 12 in onComplete, 4 in then, and 1 in onSuccess and onFailure.
 * Every other value falls to the else branch, so a type unknown to a method is treated as that
 * method's default case.
 */
class MultiCallback(
    @JvmField val type: Int,
    @JvmField var target: Any?
) : PlaybackResultListener, SuccessContinuation<Any?, Any?>, WebPageListener, DefaultDisplaySource,
    OnCompleteListener<Any?>, FeedsResponseListener, PodcastResponseListener, OnApplyWindowInsetsListener, ValueListener,
    LoadCallback, ResultCallback {

    /**
     * The extra argument is accepted and dropped; the result equals the two-argument form.
     */
    constructor(type: Int, target: Any?, extra: Any?) : this(type, target)

    /**
     * Same as the primary constructor with the arguments swapped, letting callers pass target
     * first.
     */
    constructor(target: Any?, type: Int) : this(type, target)

    /**
     * Picks a default target from type: 21 gives a CopyOnWriteArrayList and 22 gives null. Any
     * other value, for example MultiCallback(5), gets an empty HashSet, which is the shape
     * snapshotSet needs.
     */
    constructor(type: Int) : this(type, when (type) {
        21 -> CopyOnWriteArrayList<Any?>()
        22 -> null
        else -> HashSet<Any?>()
    })

    /**
     * Uses type 24 and stores framework AudioAttributes built from the spec, rather than the spec
     * itself, as target.
     */
    constructor(attributes: AudioAttributesSpec) : this(24, audioAttributes(attributes))

    /**
     * Receives a failed call and its IOException and does nothing with either.
     */
    private fun ignoreFailure(call: Call, e: IOException) {
    }

    /**
     * Unregistering needs no cleanup here, so the body is empty.
     */
    override fun unregister() {
    }

    /**
     * The url is ignored; only the progress bar of the WebViewActivity target changes. It is
     * removed from layout with GONE.
     */
    override fun hideProgress(url: String) {
        (target as WebViewActivity).binding.progressBar.visibility = View.GONE
    }

    /**
     * Download requests are accepted and ignored, so nothing is fetched from the web view.
     */
    override fun onDownloadRequested(
        url: String,
        fileName: String,
        mimeType: String,
        contentLength: String,
        userAgent: String
    ) {
    }

    /**
     * Reads the shared NTP flag and chooses one of two paths. If NTP is not yet initialized, it
     * logs a time-offset failure and makes the DASH source process its manifest with true.
     * Otherwise it tells the TimeOffsetCallback target that it is initialized.
     */
    override fun onLoadCompleted(
        loadEventInfo: Loadable,
        elapsedMs: Long,
        durationMs: Long
    ) {
        val callback = target as TimeOffsetCallback
        // The flag is read under MediaCommon.ntpLock, so a value written by another thread under
        // the same lock is seen.
        val initialized = synchronized(MediaCommon.ntpLock) { MediaCommon.ntpInitialized }
        if (!initialized) {
            // The logged IOException wraps a new ConcurrentModificationException only to carry a
            // cause; nothing here was modified concurrently.
            val error = IOException(ConcurrentModificationException())
            val source = callback.source
            MediaCommon.logError("DashMediaSource", "Failed to resolve time offset.", error)
            source.processManifest(true)
        } else {
            callback.onInitialized()
        }
    }

    /**
     * Network URLs, meaning http or https, end the method after logging, leaving the error to the
     * web view. Any other scheme, for example "mailto:a@b", is handed to whichever activity can
     * view it.
     */
    override fun onPageError(description: String, failingUrl: String) {
        val activity = target as WebViewActivity
        Log.e(activity.tag, "onPageError: $description")
        if (URLUtil.isNetworkUrl(failingUrl)) {
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(failingUrl)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Component and selector are cleared explicitly, so the system resolves the intent
            // only from its action, category and data.
            intent.component = null
            intent.selector = null
            safedkStartActivity(activity, intent)
        } catch (e: ActivityNotFoundException) {
            // With no activity to handle the scheme, the error is logged and swallowed, so the web
            // view keeps running.
            Log.e("AndroiRide", e.toString())
        }
    }

    /**
     * Cancelled loads need no handling, so the parameters are ignored.
     */
    override fun onLoadCanceled(
        loadEventInfo: Loadable,
        elapsedMs: Long,
        durationMs: Long,
        released: Boolean
    ) {
    }

    /**
     * The target must be a WindowManager; its current default display goes straight to the
     * listener.
     */
    override fun applyDefaultDisplay(impl: DisplayListener) {
        impl.onDefaultDisplayChanged((target as WindowManager).defaultDisplay)
    }

    /**
     * Shows a live cricket score through the NotificationCricketService target. Nothing happens if
     * the user set "dismissCricket" or the JSON lacks "data". A missing "Status" ends the method
     * silently. Errors while showing the score are logged, not thrown.
     */
    @Throws(JSONException::class)
    override fun getLiveScore(jsonObject: JSONObject) {
        val preferences = PreferenceUtils.getInstance()!!
        if (!preferences.getBoolean("dismissCricket", false) && jsonObject.has("data")) {
            val data = jsonObject.getJSONObject("data")
            val matchEnded: Boolean
            try {
                // The status is lowercased with the default locale, so "Match Ended" and "MATCH
                // ENDED" both count as ended.
                matchEnded = data.getString("Status").lowercase(Locale.getDefault()) == "match ended"
            } catch (e: Exception) {
                return
            }
            val service = target as NotificationCricketService
            try {
                if (matchEnded) {
                    // An ended match only broadcasts the dismiss and returns while the service is
                    // running. If it is not running, execution falls through and the final score
                    // is shown.
                    if (ServiceUtils.isServiceRunning(AppContext.context!!, NotificationCricketService::class.java)) {
                        service.sendBroadcast(Intent("dismissCricket"))
                        return
                    }
                }
                if (!service.notificationIds.containsKey(data.getString("filename"))) {
                    // Each filename gets a notification id once, on first sight. nextInt(101)
                    // yields 0 to 100, so ids range from 1 to 101. Later updates for the same file
                    // reuse the stored id and replace the same notification.
                    val value = Random().nextInt(101) + 1
                    service.notificationIds[data.getString("filename")] = value
                }
                service.showScore(data)
            } catch (e: Exception) {
                Log.e("NotificationCricket", "Failed to show live score", e)
            }
        }
    }

    /**
     * Mirror of hideProgress: the url is ignored and the bar becomes VISIBLE.
     */
    override fun showProgress(url: String) {
        (target as WebViewActivity).binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Any error resolving the time offset is logged, and the source falls back to processing its
     * manifest. DONT_RETRY tells the Loader to give up instead of retrying this load.
     */
    override fun onLoadError(
        loadEventInfo: Loadable,
        elapsedMs: Long,
        durationMs: Long,
        iOException: IOException,
        errorCount: Int
    ): LoadErrorAction {
        val source = (target as TimeOffsetCallback).source
        MediaCommon.logError("DashMediaSource", "Failed to resolve time offset.", iOException)
        source.processManifest(true)
        return Loader.DONT_RETRY
    }

    /**
     * The target is a DispatchRunnable whose holder is a Ref wrapping the SocketManager. A
     * non-null error means the attempt failed: the flag is cleared, another attempt starts, and
     * "reconnect_error" is emitted. A null error means success: the attempt count resets and
     * "reconnect" is emitted.
     */
    fun onReconnect(throwable: EngineError?) {
        val runnable = target as DispatchRunnable
        if (throwable != null) {
            SocketManager.logger.fine("reconnect attempt error")
            val manager = (runnable.holder as Ref).value as SocketManager
            // The flag is cleared before reconnect() is called, so the retry starts with
            // reconnecting false.
            manager.reconnecting = false
            manager.reconnect()
            ((runnable.holder as Ref).value as SocketManager).emit("reconnect_error", throwable)
        } else {
            SocketManager.logger.fine("reconnect success")
            val manager = (runnable.holder as Ref).value as SocketManager
            val backoff = manager.backoff
            // The count is read before it is reset. After three tries, "reconnect" is emitted with
            // 3 and the backoff restarts from 0.
            val attempts = backoff.attempts
            manager.reconnecting = false
            backoff.attempts = 0
            manager.emit("reconnect", attempts)
        }
    }

    /**
     * Requires a HashSet target, as the one-argument constructor gives for most types. Writers
     * must lock the same set object, or the copy could be taken during a change.
     */
    @Suppress("UNCHECKED_CAST")
    fun snapshotSet(): Set<Any?> {
        val set = target as HashSet<Any?>
        // unmodifiableSet wraps a copy of target taken under the lock, so later changes to
        // target do not show through it.
        synchronized(set) {
            return Collections.unmodifiableSet(HashSet(set))
        }
    }

    /**
     * Only the exact string "show" makes the layout visible; any other value, including "Show",
     * hides it with GONE. A null target is skipped.
     */
    fun setLayoutVisibility(view: String) {
        if (view == "show") {
            (target as LinearLayout?)?.visibility = LinearLayout.VISIBLE
        } else {
            (target as LinearLayout?)?.visibility = LinearLayout.GONE
        }
    }

    /**
     * External page requests are ignored, so such links are not opened from this callback.
     */
    override fun onExternalPageRequest(url: String) {
    }

    /**
     * The sink error is always logged. It reaches listeners only when the renderer's dispatcher
     * has a handler. The event is posted to that handler's thread, not run on the calling thread.
     */
    fun onAudioSinkError(audioSinkError: Exception) {
        MediaCommon.logError(
            "MediaCodecAudioRenderer",
            "Audio sink error",
            audioSinkError
        )
        val dispatcher = (target as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        handler?.post(AudioEventRunnable(dispatcher, audioSinkError, 4))
    }

    /**
     * One Tasks listener used two ways. Type 12 delivers an FCM token to the push manager. Every
     * other type resumes a waiting coroutine continuation with the task's outcome.
     */
    override fun onComplete(t: Task<Any?>) {
        when (type) {
            12 -> {
                val delegate = target as A_2
                // A failed token fetch still calls onNewToken, with null, so the push manager
                // always hears back.
                if (!t.isSuccessful) {
                    (delegate.d as InstanceConfig).logError(
                        PushConstants.LOG_TAG + "FCM token using googleservices.json failed",
                        t.exception
                    )
                    (delegate.f as PushManager).onNewToken(null, PushType.FCM)
                } else {
                    // A successful task with a null result passes a null token instead of failing
                    // the cast.
                    var token: String? = null
                    if (t.result != null) {
                        token = t.result as String
                    }
                    (delegate.d as InstanceConfig).logDebug(
                        "PushProvider",
                        PushConstants.LOG_TAG + "FCM token using googleservices.json - " + token
                    )
                    (delegate.f as PushManager).onNewToken(token, PushType.FCM)
                }
            }
            else -> {
                // The exception is checked first. Cancellation is tested only when there is no
                // exception, and it cancels the continuation rather than resuming it.
                val exception = t.exception
                val continuation = target as TaskContinuation
                if (exception == null) {
                    if (t.isCanceled) {
                        continuation.cancel(null)
                    } else {
                        continuation.resumeWith(Result.success(t.result))
                    }
                } else {
                    continuation.resumeWith(Result.failure(exception))
                }
            }
        }
    }

    /**
     * Appends a podcast page and may insert up to two ad cards, placed by fragment.pos and offset
     * by position * 10. If the fragment is detached, the response is dropped. Example: position 1,
     * pos 10 and adPlacement[0] 3 with 30 cards gives pos 13, made even to 14, and an ad at cards
     * index 4. Then 14 + 3 - 10 is odd, so pos becomes 15, then 19, and a second ad goes at index
     * 9.
     */
    override fun onSuccess(podcastResponse: FeedCardsResponse, urlToCall: String, timeStamp: Long) {
        (target as PodcastFragment).let { fragment ->
            if (!fragment.isAdded) return
            fragment.hideLoading()
            fragment.newsRelatedVideoRequest = urlToCall
            fragment.newsRelatedVideoTimestamp = timeStamp
            // Only the first adPlacement entry is used; an empty array throws here, before any
            // card is added.
            fragment.pos = fragment.pos + podcastResponse.adPlacement[0]

            // The cast requires an ArrayList, and the ads are inserted into the response's own
            // list. fragment.data has already taken the cards, so it holds no ad cards.
            val cards = podcastResponse.cards as ArrayList<Card>
            fragment.data.addAll(cards)
            if (AdsHelper().checkShowAds(fragment.requireContext())) {
                val card = Card()
                card.cardType = "ad"
                try {
                    // Any exception in placing ads, such as an index beyond cards, is swallowed.
                    // Cards then goes on with whatever inserts already succeeded.
                    if ((fragment.pos - fragment.position * 10) % 2 != 0)      //To set the position for an ad card at alternate positions (even)
                        fragment.pos += 1
                    var adPos = podcastResponse.adPlacement[0]
                    if (fragment.data.size > fragment.pos) {              //To ensure that if reaches the end, ad is not added
                        cards.add(fragment.pos - fragment.position * 10, card)
                        adPos += 1
                        (fragment.pos - fragment.position * 10).toString()
                    }

                    //To set the position for an ad card at alternate positions (odd)
                    if ((fragment.pos + podcastResponse.adPlacement[0] - fragment.position * 10) % 2 != 0)
                        fragment.pos += 1
                    if ((fragment.pos + adPos < fragment.data.size)) {    //To ensure that if reaches the end, ad card is not added
                        fragment.pos += adPos
                        cards.add(fragment.pos - fragment.position * 10, card)
                        (fragment.pos - fragment.position * 10).toString()
                    }
                } catch (e: Exception) {

                }
            }
            // The listener gets the page number before it is incremented, so the first page
            // reports 0 if position starts at 0.
            fragment.listener?.onFeedsLoaded(fragment.position, "podcasts", cards)
            fragment.position++

        }

    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        (target as NavigationView).let { navigationView ->
            // The view lays the insets out itself: its scrim, the menu's padding and the header
            ViewCompat.onApplyWindowInsets(navigationView, insets)
            // Drawing is skipped while there are no system window insets, and a redraw is posted
            // for the next frame.
            navigationView.setWillNotDraw(!insets.hasSystemWindowInsets())
            navigationView.postInvalidateOnAnimation()
            // The returned copy has its system window insets consumed, so they are not reported
            // again as unhandled.
            return insets.consumeSystemWindowInsets()
        }
    }

    /**
     * Sends crash reports for an uncaught exception and blocks until that work ends. Locking the
     * CrashController target means crashes on several threads are handled one at a time. A timeout
     * or any other failure is logged, and the method returns normally.
     */
    fun onUncaughtException(
        settingsData: SettingsProvider,
        thread: Thread,
        ex: Throwable
    ) {
        val controller = target as CrashController
        synchronized(controller) {
            val s = "Handling uncaught exception \"$ex\" from thread ${thread.name}"
            // 3 is Log.DEBUG, so the debug line is written only when debug logging is enabled for
            // this tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", s, null)
            }
            val timestamp = System.currentTimeMillis()
            // The CrashTask runs on the controller's common worker, while this thread waits on it
            // through TaskUtils.awaitResult.
            val task = controller.workers.commonWorker.submit(
                CrashTask(controller, timestamp, ex, thread, settingsData)
            )
            try {
                TaskUtils.awaitResult(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * Chooses a settings transform by version. Version 3 uses VersionedTransform(4), and any other
     * version logs an error and uses FallbackTransform(3). A missing "settings_version" throws
     * JSONException. The target TimeProvider goes to the transform with the JSON.
     */
    @Throws(JSONException::class)
    fun parseSettingsJson(json: JSONObject): Settings {
        val version = json.getInt("settings_version")
        val transform: SettingsTransform
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.",
                null
            )
            transform = FallbackTransform(3)
        } else {
            transform = VersionedTransform(4)
        }
        return transform.buildFromJson(target as TimeProvider, json)
    }

    /**
     * Does nothing if activityRef was never set or its activity was collected. Otherwise it
     * resolves the colour resource against that activity.
     */
    fun setAlertColor() {
        activityRef?.let { activityRef ->
            activityRef.get()?.let { activity ->

                (target as AlertView?)?.setAlertBackgroundColor(ContextCompat.getColor(activity, 2131099786))
            }
        }
    }

    /**
     * A null target makes this a no-op, as in the other AlertView setters.
     */
    fun setAlertDuration(duration: Long) {
        (target as AlertView?)?.setDuration(duration)
    }

    /**
     * Continuation step after settings load. Null settings end the chain with a completed null
     * task. Type 4 runs at crash time and returns a task that finishes only when pending and new
     * reports have both been sent. Other types run at startup and return at once.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        return when (type) {
            4 -> {
                if ((result as Settings?) == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
                    Tasks.forResult(null)
                } else {
                    val crashTask = target as CrashTask
                    val pendingReports = CrashController.sendPendingReports(crashTask.controller)
                    val controller = crashTask.controller
                    Tasks.whenAll(
                        pendingReports,
                        controller.reportSender.sendReports(null, controller.workers.commonWorker)
                    ) as Task<Any?>
                }
            }
            else -> {
                if ((result as Settings?) == null) {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Received null app settings at app startup. Cannot send cached reports",
                        null
                    )
                    Tasks.forResult(null)
                } else {
                    val startupTask = target as StartupTask
                    CrashController.sendPendingReports(startupTask.controller as CrashController)
                    val controller = startupTask.controller as CrashController
                    controller.reportSender.sendReports(null, controller.workers.commonWorker)
                    // Startup only starts the two sends and marks reportsHandled right away.
                    // Waiters on it proceed without waiting for delivery.
                    controller.reportsHandled.trySetResult(null)
                    Tasks.forResult(null)
                }
            }
        }
    }

    /**
     * Sets a fixed English retry prompt; a null target is skipped.
     */
    fun setRetryText() {
        (target as AlertView?)?.setText("Click here to retry")
    }

    /**
     * Sets a fixed English title; a null target is skipped.
     */
    fun setErrorTitle() {
        (target as AlertView?)?.setTitle("Internet not available")
    }

    /**
     * Runs DispatchRunnable(this, 3) on the stored activity's UI thread, and does nothing when no
     * activity is held.
     */
    fun postToUi() {
        activityRef?.get()?.runOnUiThread(DispatchRunnable(this, 3))
    }

    /**
     * Pauses playback: type 1 targets the PlayerScreen player and every other type the
     * StreamScreen one. A screen whose view has no player is left alone.
     */
    override fun onFailure() {
        when (type) {
            1 -> (target as PlayerScreen).binding.playerView.player?.setPlayWhenReady(false)
            else -> (target as StreamScreen).binding.videoView.player?.setPlayWhenReady(false)
        }
    }

    /**
     * The result must be a non-null Boolean or the cast throws. Success logs the written config
     * map and failure logs only a failure line, both at verbose level. The getLogger() results are
     * discarded.
     */
    override fun onSuccess(result: Any?) {
        val success = result as Boolean
        val holder = target as s_2
        if (success) {
            (holder.d as InstanceConfig).getLogger()
            val tag = Helpers.logTag(holder.d as InstanceConfig)
            val message = "Product Config settings: writing Success " + (holder.g as Map<*, *>)
            ConsoleLogger.verbose(tag, message)
        } else {
            (holder.d as InstanceConfig).getLogger()
            val tag = Helpers.logTag(holder.d as InstanceConfig)
            ConsoleLogger.verbose(tag, "Product Config settings: writing Failed")
        }
    }

    /**
     * Appends a feed page, records the request on the fragment and in shared
     * FeedState.lastRequest, and may insert two ad cards into both cards and fragment.data.
     * Example: posi 0, pos2 0 and adPlacement[0] 4 with 10 cards gives pos2 4, with an ad at 4 in
     * both lists, so data has 11. Then 8 < 11, so pos2 becomes 8 and a second ad goes at 8.
     */
    override fun onSuccess(getFeedsResponse: GetFeedsResponse, urlToCall: String, timeStamp: Long) {
        (target as FeedFragment).let { fragment ->
            fragment.hideLoading()
            fragment.newsRelatedVideoTimestamp = timeStamp
            fragment.newsRelatedVideoRequest = urlToCall
            val lastRequest = FeedState.lastRequest
            lastRequest.api_uri = urlToCall
            lastRequest.timestamp = timeStamp
            fragment.pos2 = fragment.pos2 + getFeedsResponse.adPlacement[0]

            val cards = getFeedsResponse.cards as ArrayList<Card>

            // An empty page still runs the rest of the method; the toast only tells the user.
            if (cards.isEmpty())
                Toast.makeText(fragment.requireContext(), "No posts found!", Toast.LENGTH_SHORT).show()

            fragment.data.addAll(cards)

            try {
                if (AdsHelper().checkShowAds(fragment.requireContext())) {
                    val card = Card()
                    card.cardType = "ad"
                    if (fragment.data.size > fragment.pos2) {                    //To ensure that if reaches the end, ad is not added
                        cards.add(fragment.pos2 - fragment.posi * 10, card)
                        // Both inserts use the same Card instance, so one object appears at two
                        // places in each list.
                        fragment.data.add(fragment.pos2, card)
                        (fragment.pos2 - fragment.posi * 10).toString()
                    }
                    if (fragment.pos2 + getFeedsResponse.adPlacement[0] < fragment.data.size) {    //To ensure that if reaches the end, ad card is not added
                        fragment.pos2 += getFeedsResponse.adPlacement[0]
                        cards.add(fragment.pos2 - fragment.posi * 10, card)
                        fragment.data.add(fragment.pos2, card)
                        (fragment.pos2 - fragment.posi * 10).toString()
                    }
                }
            } catch (e: Exception) {

            }

            // The listener gets the page index before increment, and the page type comes from the
            // fragment.
            fragment.listener?.onFeedsLoaded(fragment.posi, fragment.type.toString(), cards)
            fragment.posi += 1
        }
    }

    /**
     * Resumes playback, choosing the player by the same type rule as onFailure.
     */
    override fun onSuccess() {
        when (type) {
            1 -> (target as PlayerScreen).binding.playerView.player?.setPlayWhenReady(true)
            else -> (target as StreamScreen).binding.videoView.player?.setPlayWhenReady(true)
        }
    }

    companion object {
        /**
         * Volatile makes a write to the shared instance visible to other threads without locking.
         */
        @Volatile
        @JvmField
        var instance: MultiCallback? = null

        /**
         * A weak reference lets the activity be collected; the helpers that read it treat a
         * cleared or null reference as a no-op.
         */
        @JvmField
        var activityRef: WeakReference<Activity>? = null

        /**
         * Builds framework AudioAttributes from the spec. Capture policy is set only from API 29
         * and spatialization only from API 32, the first levels whose builders have those setters.
         */
        private fun audioAttributes(attributes: AudioAttributesSpec) = AudioAttributes.Builder()
            .setContentType(attributes.contentType).setFlags(attributes.flags).setUsage(attributes.usage)
            .also {
                if (DeviceInfo.sdkInt >= 29) {
                    Api29Helper.setAllowedCapturePolicy(it, attributes.allowedCapturePolicy)
                }
            }
            .also {
                if (DeviceInfo.sdkInt >= 32) {
                    Api32Helper.setSpatializationBehavior(it, attributes.spatializationBehavior)
                }
            }
            .build()

        /**
         * A log line is written before the null check, so a null intent is logged and then ignored
         * rather than started.
         */
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent)

        }
    }
}
