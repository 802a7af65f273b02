package app.callbacks4

import adstore.NativeAdStore

import ads.AdEventListener
import ads.AdHolder

import analytics.AnalyticsEventListener
import analytics.AnalyticsEventSink

import auth.AuthStateHolder

import breadcrumbs.BreadcrumbProvider

import builders.HeaderListBuilder

import collections.ElementSource
import collections.EntryChecks
import collections.ImmutableSequence
import collections.LinkedEntryMap

import components.TransportSourceImpl

import app.podcast.AppConfig

import connector.AnalyticsBridgeImpl

import crashreport.BreadcrumbReceiver
import crashreport.LogWriteTask

import extractor.ExtractorSink
import extractor.SeekInfo
import extractor.TrackSink

import flags.FeatureFlagHolder

import inject.DependencyProvider

import listeners.InterestsResponseListener

import loader.LoadCallback
import loader.LoadErrorAction
import loader.LoadTask
import loader.LoaderActions

import media.SourceInfoListener

import pager.TabClickListener

import playback.PlaybackFailure

import recaptcha.RecaptchaTokenCall

import rtsp.PeriodTask
import rtsp.RtpLoadable
import rtsp.RtpStreamSource
import rtsp.RtspHeaderSet
import rtsp.RtspPeriod
import rtsp.TrackLoaderWrapper
import rtsp.UdpUnsupportedException

import sessions.SessionEvent

import sheet.SheetEventListener

import sheetdialog.InsetAwareSheetDialog
import sheetdialog.InsetsSheetCallback

import sheets.LanguageBottomSheet

import shared.ScheduleCallback

import tasks.DelayedActivityTask

import transformers.EventTransformer

import transport.EncodingFormat
import transport.EventPriority
import transport.TransportEvent
import transport.TransportSource

import util.StringUtils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.calvetec.newsfeedsdk.activity.FeedInterestsActivity
import com.calvetec.newsfeedsdk.activity.FeedLanguageActivity
import com.calvetec.newsfeedsdk.activity.FeedsActivity
import com.calvetec.newsfeedsdk.activity.PWACricketTabsActivity
import com.calvetec.newsfeedsdk.activity.PodcastsCategoryActivity
import com.calvetec.newsfeedsdk.activity.PublisherBlockActivity
import com.calvetec.newsfeedsdk.apicalls.ApiResultListener
import com.calvetec.newsfeedsdk.apicalls.FeedCardsResponse
import com.calvetec.newsfeedsdk.apicalls.FeedsResponseListener
import com.calvetec.newsfeedsdk.apicalls.ImpressionsApiCall
import com.calvetec.newsfeedsdk.apicalls.InterestsApiCall
import com.calvetec.newsfeedsdk.apicalls.PodcastResponseListener
import com.calvetec.newsfeedsdk.apicalls.UserApiCall
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.GetFeedsResponse
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.logging.Logger
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.FirebaseNetworkException

import java.io.IOException
import java.net.BindException
import java.util.concurrent.CountDownLatch

import org.json.JSONException
import org.json.JSONObject

class CallbackHandler : OnFailureListener, Continuation<Any, Any>, OnApplyWindowInsetsListener,
    OnSuccessListener<Any>, OnCanceledListener, TabClickListener, ExtractorSink, LoadCallback,
    SourceInfoListener, SheetEventListener, FeedsResponseListener, PodcastResponseListener,
    AdEventListener, ApiResultListener, AnalyticsEventListener, BreadcrumbProvider, AnalyticsEventSink {

    @JvmField
    var kind = 0

    @JvmField
    var target: Any? = null

    constructor(kind:Int,boolean: Boolean){
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(source: ElementSource) {
        kind = 11
        target = ImmutableSequence.copyOf(source)
    }

    constructor(userAgent: String, sessionId: String?, cSeq: Int) : this(7) {
        addHeader("User-Agent", userAgent)
        addHeader("CSeq", cSeq.toString())
        if (sessionId != null) {
            addHeader("Session", sessionId)
        }
    }

    constructor(appConfig: AppConfig, activity: Activity) {
        kind = 15
        target = activity
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                // YouTube player parameters
                val playerVars = JSONObject()
                target = playerVars
                putJsonInt(0, "autoplay") /* 1= autoplay video */
                putJsonInt(0, "controls")
                putJsonInt(1, "enablejsapi")
                putJsonInt(0, "fs") /* 0= disable full screen */
                try {
                    playerVars.put("origin", "https://www.youtube.com")
                } catch (e: JSONException) {
                    throw RuntimeException("Illegal JSON value origin: " + "https://www.youtube.com")
                }
                putJsonInt(0, "rel")
                putJsonInt(0, "showinfo")
                putJsonInt(3, "iv_load_policy") /* 3= Video annotations are never shown*/
                putJsonInt(1, "modestbranding")
                putJsonInt(0, "cc_load_policy") /*0= Captions are hidden by default when the video plays */
            }
            7 -> {
                target = HeaderListBuilder(22)
            }
            else -> {
                target = CountDownLatch(1)
            }
        }
    }

    fun putJsonInt(value: Int, name: String) {
        try {
            (target as JSONObject).put(name, value)
        } catch (exception: JSONException) {
            throw RuntimeException("Illegal JSON value $name: $value")
        }
    }

    fun addHeader(name: String, value: String) {
        val headerName = RtspHeaderSet.toStandardHeaderName(name.trim({ it <= ' ' }))
        val headerValue = value.trim({ it <= ' ' })
        val builder = target as HeaderListBuilder
        EntryChecks.checkEntryNotNull(headerName, headerValue)
        val entries = builder.entries as LinkedEntryMap
        var values = entries.get(headerName) as MutableCollection<String>?
        if (values == null) {
            values = ArrayList()
            entries.put(headerName, values)
        }
        values.add(headerValue)
    }

    fun newFactory(): RtspHeaderSet {
        return RtspHeaderSet(this)
    }

    fun parseHeaders(list: List<String>) {
        for (i in 0 until list.size) {
            val line = list[i]
            val apiLevel = StringUtils.apiLevel
            val strings = line.split(":\\s?".toRegex(), limit = 2)
            if (strings.size == 2) {
                addHeader(strings[0], strings[1])
            }
        }
    }

    fun sendSessionEvent(event: SessionEvent) {
        val transportSource = (target as DependencyProvider).get() as TransportSource
        val encoding = EncodingFormat("json")
        val transformer = EventTransformer(this, 26)
        (transportSource as TransportSourceImpl).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .schedule(TransportEvent(event, EventPriority.DEFAULT, null), ScheduleCallback(2))
    }

    override fun onSourceInfoRefreshed() {
        val period = target as RtspPeriod
        period.handler.post(PeriodTask(period, 1))
    }

    override fun schedulePlayback() {
        val period = target as RtspPeriod
        period.handler.post(PeriodTask(period, 0))
    }

    override fun onSeekMap(seekInfo: SeekInfo) {}

    override fun onLoadCompleted(
        loadTask: LoadTask,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long
    ) {
        when (kind) {
            8 -> {
                val loadable = loadTask as RtpLoadable
                val playerImpl = target as RtspPeriod
                if (playerImpl.bufferedPositionUs() != 0L) {
                    for (i in playerImpl.loadInfos.indices) {
                        val loadInfo = playerImpl.loadInfos[i] as TrackLoaderWrapper
                        if (loadInfo.loadInfo.loadable === loadable) {
                            loadInfo.cancelLoad()
                            break
                        }
                    }
                    playerImpl.client.state = 1
                    return
                }
                if (!playerImpl.usingTcp) {
                    RtspPeriod.retryWithTcp(playerImpl)
                }
            }

            else -> {}
        }
    }

    override fun onLoadCanceled(
        loadTask: LoadTask,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        released: Boolean
    ) {
        // Nothing to do when a load is canceled.
    }

    override fun onLoadError(
        loadTask: LoadTask,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        iOException: IOException,
        errorCount: Int
    ): LoadErrorAction {
        when (kind) {
            8 -> {
                val loadable = loadTask as RtpLoadable
                val period = target as RtspPeriod
                if (!period.prepared) {
                    period.preparationError = iOException
                } else if (iOException.cause is BindException) {
                    if (period.portBindingRetryCount++ < 3) {
                        // Pending retry.
                        return LoaderActions.RETRY
                    }
                } else {
                    period.playbackException = PlaybackFailure(loadable.track.uri.toString(), iOException)
                }
                // stop loading if error encountered
                return LoaderActions.DONT_RETRY
            }

            else -> {
                if (!(target as RtpStreamSource).ended) {
                    val format = (target as RtpStreamSource).format
                }
                // stop loading if error encountered
                return LoaderActions.DONT_RETRY
            }
        }
    }

    fun onPlaybackError(error: PlaybackFailure) {
        val udpUnsupported = error is UdpUnsupportedException
        val period = target as RtspPeriod
        if (udpUnsupported && !period.usingTcp) {
            RtspPeriod.retryWithTcp(period)
        } else {
            period.playbackException = error
        }
    }

    fun onTimelineRequestFailed(message: String, cause: IOException?) {
        val error = if (cause == null) IOException(message) else IOException(message, cause)
        (target as RtspPeriod).preparationError = error
    }

    override fun createTrackOutput(id: Int, type: Int): TrackSink {
        val loaderWrapper = (target as RtspPeriod).loadInfos[id] as TrackLoaderWrapper
        return loaderWrapper.sampleQueue
    }

    override fun registerEventReceiver(receiver: BreadcrumbReceiver) {
        target = receiver
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun recordAnalyticsBreadcrumb(bundle: Bundle, name: String) {
        val receiver = target as BreadcrumbReceiver?
        if (receiver != null) {
            try {
                val message = "\$A\$:" + Companion.bundleToJson(bundle, name)
                val core = receiver.core
                val timestamp = System.currentTimeMillis() - core.startTimeMillis
                core.workers.common.submit(LogWriteTask(core, timestamp, message, 0))
            } catch (ex: JSONException) {

                Log.w(
                    "FirebaseCrashlytics",
                    "Unable to serialize Firebase Analytics event to breadcrumb.",  /* tr= */
                    null
                )
            }
        }
    }

    override fun logAnalyticsEvent(bundle: Bundle) {
        (target as AnalyticsBridgeImpl).logEvent("clx", "_ae", bundle)
    }

    fun onTokenReceived(token: String) {
        UserApiCall().createOrUpdateUserEncrypted(
            "/api/v4/update-user",
            AppConfig.userId,
            AppConfig.appId,
            AppConfig.token
        )
        InterestsApiCall().getInterestsEncrypted(
            "/api/v4/get-interests",
            InterestsResponseListener()
        )
        val context = AppConfig.mContext
        if (context != null) {
            ImpressionsApiCall().addPostImpressionsEncrypted(
                "/api/v4/post-impressions",
                context
            )
        }
        val baseContext = (target as Activity).baseContext
        ImpressionsApiCall().clearImpressions(baseContext)
    }

    override fun onFailure() {
        when (kind) {
            15 -> {
                InterestsApiCall().getInterestsEncrypted(
                    "/api/v4/get-interests",
                    InterestsResponseListener()
                )
                AppConfig.mContext?.let {
                    ImpressionsApiCall().addPostImpressionsEncrypted(
                        "/api/v4/post-impressions",
                        it
                    )
                }

                val baseContext = (target as Activity).baseContext
                ImpressionsApiCall().clearImpressions(baseContext)
            }
            else->{}
        }
    }

    override fun onSuccess() {
        when(kind){
            //Interests success
            17->{
                for (entry in NativeAdStore.adHolders.entries) {
                    (entry.value as AdHolder).clear()
                }
                val activity = target as FeedInterestsActivity
                var categories =  ""
                for (interest in AppConfig.selectedCategories) {
                    categories += "${interest.keyId},"
                }
                if (categories.endsWith(",")) {
                    categories = categories.substring(0, categories.lastIndex)
                }

                var languages = ""
                for (language in AppConfig.selectedLanguages) {
                    languages += "${language.language},"
                }
                if (languages.endsWith(",")) {
                    languages = languages.substring(0, languages.lastIndex)
                }
                if (AppConfig.selectedLanguages.isEmpty()) {
                    startActivityWithLog(activity, Intent(activity, FeedLanguageActivity::class.java))
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }else{
                    Handler(Looper.getMainLooper()).postDelayed(
                        DelayedActivityTask(activity, 15),
                        1000
                    )
                }
            }

            //Languages success
            else->{
                for (entry in NativeAdStore.adHolders.entries) {
                    (entry.value as AdHolder).clear()
                }
                val activity = target as FeedLanguageActivity
                var categories =  ""
                for (interest in AppConfig.selectedCategories) {
                    categories += "${interest.keyId},"
                }
                if (categories.endsWith(",")) {
                    categories = categories.substring(0, categories.lastIndex)
                }

                var languages = ""
                for (language in AppConfig.selectedLanguages) {
                    languages += "${language.language},"
                }
                if (languages.endsWith(",")) {
                    languages = languages.substring(0, languages.lastIndex)
                }
                if (AppConfig.selectedCategories.isEmpty()) {
                    try {
                        val bottomSheet = LanguageBottomSheet()
                        val supportFragmentManager: FragmentManager =
                            (AppConfig.mContext as FragmentActivity).supportFragmentManager
                        bottomSheet.show(supportFragmentManager, "BottomSheet")
                        activity.finish()
                    }catch (e:Exception){
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                } else {
                    Handler(Looper.getMainLooper()).postDelayed(
                        DelayedActivityTask(activity, 16),
                        1000
                    )
                }
            }
        }
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onTabClicked(v: View, position: Int) {
        ((target as PWACricketTabsActivity).getBinding().viewPager as ViewPager2)
            .setCurrentItem(position, false)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val dialog = target as InsetAwareSheetDialog
        val previousCallback = dialog.edgeToEdgeCallback
        if (previousCallback != null) {
            dialog.behavior.callbacks.remove(previousCallback)
        }
        dialog.edgeToEdgeCallback = InsetsSheetCallback(dialog.bottomSheet, insets)
        dialog.edgeToEdgeCallback.setWindow(dialog.window)
        val behavior: BottomSheetBehavior<*> = dialog.behavior
        val callback = dialog.edgeToEdgeCallback
        val callbacks = behavior.callbacks
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
        return insets
    }

    fun showEmptyState() {
        val activity = target as PublisherBlockActivity
        if (activity.blockedPublishers.isEmpty()) {
            (activity.binding!!.emptyText as AppCompatTextView).visibility = View.VISIBLE
            (activity.binding!!.recyclerView as RecyclerView).visibility = View.GONE
            (activity.binding!!.titleText as AppCompatTextView).visibility = View.GONE
            (activity.binding!!.searchInput as AppCompatEditText).visibility = View.GONE
            (activity.binding!!.emptyLayout as LinearLayout).visibility = View.VISIBLE
            (activity.binding!!.searchIcon as AppCompatImageView).visibility = View.GONE
            (activity.binding!!.actionButton as AppCompatButton).visibility = View.GONE
        }
    }

    override fun then(task: Task<Any>): Any {
        when (kind) {
            1 -> {
                val successful = task.isSuccessful
                val tokenCall = target as RecaptchaTokenCall
                val result: Task<*>
                if (!successful) {
                    val exception: Throwable? = task.exception
                    Preconditions.checkNotNull(exception)
                    Log.e(
                        "RecaptchaCallWrapper",
                        "Failed to get Recaptcha token, error - " + exception!!.message
                                + "\n\n Failing open with a fake token."
                    )
                    result = tokenCall.proceedWithToken("NO_RECAPTCHA")
                } else {
                    result = tokenCall.proceedWithToken(task.result as String?)
                }
                return result
            }

            else -> {
                val result: Task<*>
                if (task.isSuccessful) {
                    result = (task.result as RecaptchaTasksClient).executeTask(target as RecaptchaAction)
                } else {
                    val exception = task.exception
                    Preconditions.checkNotNull(exception)
                    if (exception is RecaptchaConfigException) {
                        if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
                            Log.i(
                                "RecaptchaHandler",
                                "Ignoring error related to fetching recaptcha config - " + exception.message
                            )
                        }
                        result = Tasks.forResult("")
                    } else {
                        result = Tasks.forException<Any>(exception!!)
                    }
                }
                return result
            }
        }
    }

    override fun onFailure(exception: Exception) {
        when (kind) {
            0 -> {
                if (exception is FirebaseNetworkException) {
                    val logger: Logger = TokenRefresher.logger
                    logger.e("Failure to refresh token; scheduling refresh after failure")
                    val refresher = (target as AuthStateHolder).tokenRefresher as TokenRefresher
                    val interval = refresher.refreshIntervalSeconds.toInt()
                    // Double the interval up to 960 seconds, otherwise restart at 30 seconds.
                    refresher.refreshIntervalSeconds =
                        if (interval != 30 && interval != 60 && interval != 120 && interval != 240 && interval != 480) {
                            if (interval != 960) 30L else 960L
                        } else {
                            2L * refresher.refreshIntervalSeconds
                        }
                    val currentTimeMillis = DefaultClock.getInstance().currentTimeMillis()
                    refresher.nextRefreshTimeMillis = refresher.refreshIntervalSeconds * 1000L + currentTimeMillis
                    logger.e("Scheduling refresh for " + refresher.nextRefreshTimeMillis)
                    refresher.handler.postDelayed(refresher.refreshRunnable, refresher.refreshIntervalSeconds * 1000L)
                }
            }

            else -> {
                (target as CountDownLatch).countDown()
            }
        }
    }

    override fun onSuccess(
        getFeedsResponse: GetFeedsResponse,
        url: String, offset: Long
    ) {
        (target as FeedsActivity).hideLoader()
        (target as FeedsActivity).offset = offset
        (target as FeedsActivity).lastUrl = url;
        (target as FeedsActivity).pageNumber += 1
        val cards: ArrayList<Card> = ArrayList()
        cards.addAll(getFeedsResponse.getCards() as ArrayList<Card>)
        (target as FeedsActivity).feedAdapter?.addCards(
            (target as FeedsActivity).pageNumber - 1,
            (target as FeedsActivity).feedType, cards
        )

    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            4 -> {
                (target as CountDownLatch).countDown()
            }

            else -> {
                val enabled = result as Boolean?
                (target as FeatureFlagHolder).enabled = enabled
            }
        }
    }

    override fun onSuccess(podcastResponse: FeedCardsResponse, url: String, offset: Long) {
        (target as PodcastsCategoryActivity).hideLoader()
        (target as PodcastsCategoryActivity).lastUrl = url
        (target as PodcastsCategoryActivity).offset = offset

        val cards = podcastResponse.getCards() as ArrayList<Card>
        (target as PodcastsCategoryActivity).adapter?.addCards(
            (target as PodcastsCategoryActivity).pageNumber,
            (target as PodcastsCategoryActivity).category, cards
        )
        (target as PodcastsCategoryActivity).pageNumber+=1
    }


    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun bundleToJson(bundle: Bundle, name: String): String {
            val obj_str = JSONObject()
            val parameters = JSONObject()
            for (key in bundle.keySet()) {
                parameters.put(key, bundle[key])
            }
            obj_str.put("name", name)
            obj_str.put("parameters", parameters)
            return obj_str.toString()
        }

        @JvmStatic
        fun startActivityWithLog(context: Context, intent: Intent?) {
            com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

}
