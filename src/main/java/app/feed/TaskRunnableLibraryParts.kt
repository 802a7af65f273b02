package app.feed

import analytics.AnalyticsEvent
import analytics.PlaybackAnalytics
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import callbacks.EventsResponseCallback
import capi.CapiMappings
import capi.CapiRequests
import app.section.CustomEventField
import capi.CustomEventKey
import capi.CustomEventMapping
import capi.DataParameter
import capi.EventConstant
import capi.EventType
import capi.PassThroughKey
import app.section.Section
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import com.facebook.F_2
import com.facebook.LoggingBehavior
import com.facebook.internal.Logger as FacebookLogger
import com.facebook.internal.S_2
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.pellenex.freelivetv.movies.ui.OttMovieDetailsActivity
import com.pellenex.freelivetv.movies.ui.OttSeriesDetailsActivity
import com.pellenex.freelivetv.movies.ui.PlayEpisodeActivity
import com.pellenex.freelivetv.movies.ui.dbmovies.DbMovieActivity
import com.pellenex.freelivetv.movies.ui.dbpost.DbPostActivity
import com.pellenex.freelivetv.movies.ui.gameStream.TwitchGameActivity
import com.pellenex.freelivetv.movies.ui.gameStream.YtGameActivity2
import com.pellenex.freelivetv.movies.ui.livechannel.LiveChannelActivity
import com.safedk.android.utils.Logger
import crashguard.CrashGuard
import app.podcast.OnFirstDrawListener
import eventqueue.EventFlusher
import events.PendingEvent
import executors.SerialExecutor
import exitdialog.ExitAdListener
import app.exitdialog.ExitDialogFragment
import app.games.GamesFragment
import im.delight.android.webview.AdvancedWebView
import app.lifestyle.LifestyleFragment
import flow.EmissionGuard
import metadata.KeyCollection
import metadata.KeyValueWriter
import app.newsfeed.callbacks.PostDetailCallback2
import app.feed2.PlaybackController
import app.seldador.ui.CricketPWAFragment
import podcast.CryptoAlertFragment
import podcast.CryptoAlertViewCallback
import requests.PendingRequest
import requests.ResultCallback
import scheduling.WorkScheduler
import sheet.BottomSheetHider
import crypto.SessionStore
import util.Throwables
import video.VideoSurfaceHolder
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * R8 merge: the library tasks TaskRunnable ran beside the app's own (the Facebook conversions-API
 * upload, the Crashlytics key writer, WorkManager and event-queue tasks, ExoPlayer's time bar,
 * analytics and surface release, a pending request's cancel and the side sheet's settling). No
 * app code posts TaskRunnable with these types; moved here verbatim and left out of the build
 * (README).
 */
class TaskRunnableLibraryParts(target: Any, type: Int) : Runnable {
    val data: Any
    val type: Int

    init {
        this.data = target
        this.type = type
    }

    private fun sendCapiEvents(capiEvent: F_2) {
        val accessKeyComponents = capiEvent.b?.split("/")
        // The value in b must split on "/" into exactly two parts. Anything else is logged and the
        // event is dropped before any other work.
        if (accessKeyComponents == null || accessKeyComponents.size != 2) {
            FacebookLogger.log(
                LoggingBehavior.DEVELOPER_ERRORS,
                "CAPITransformerWebRequests",
                "\n GraphPathComponents Error when logging: \n%s",
                capiEvent
            )
            return
        }

        // Construct URL from the stored credentials.
        val endpointUrl: String
        // Reading credentials throws UninitializedPropertyAccessException until they are set.
        // Events that arrive before then are logged and dropped, not queued.
        try {
            val credentials = CapiRequests.credentials
            endpointUrl = credentials.baseUrl + "/capi/" + credentials.endpointId + "/events"
        } catch (e: UninitializedPropertyAccessException) {
            FacebookLogger.log(
                LoggingBehavior.DEVELOPER_ERRORS,
                "CAPITransformerWebRequests",
                "\n Credentials not initialized Error when logging: \n%s",
                e
            )
            return
        }

        // Get data in dictionary
        val graphObject = capiEvent.c ?: return
        val capiEventRequestData = S_2.h(graphObject).toMutableMap()
        capiEventRequestData["custom_events"] = capiEvent.e_2 as Any

        val stringBuilder3 = java.lang.StringBuilder()
        for (str in capiEventRequestData.keys) {
            stringBuilder3.append(str)
            stringBuilder3.append(" : ")
            stringBuilder3.append(capiEventRequestData[str])
            stringBuilder3.append(System.getProperty("line.separator"))
        }

        FacebookLogger.log(
            LoggingBehavior.APP_EVENTS,
            "CAPITransformerWebRequests",
            "\nGraph Request data: \n\n%s \n\n",
            stringBuilder3
        )

        val transformedUserData = mutableMapOf<String, Any>()
        val transformedAppData = mutableMapOf<String, Any>()
        val transformedCustomData = mutableListOf<Map<String, Any>>()
        val unchangedData = mutableMapOf<String, Any>()

        val serverEventType: EventType
        // The event field must be present and a String, or this cast throws.
        val eventName = capiEventRequestData[EventConstant.EVENT.rawValue] as String

        // Only install events and custom app events go on; any other name returns here, before
        // anything is queued or sent.
        serverEventType = when (eventName) {
            "MOBILE_APP_INSTALL" -> EventType.MOBILE_APP_INSTALL
            "CUSTOM_APP_EVENTS" -> EventType.CUSTOM
            else -> EventType.OTHER
        }

        if (serverEventType == EventType.OTHER) {
            return
        }

        for (entry in capiEventRequestData) {
            val key = entry.key
            val value = entry.value
            // Keys that match a DataParameter are mapped into the app or user section. All other
            // keys are checked as custom events or pass-through keys.
            val applicableKey = DataParameter.values().firstOrNull { item -> item.rawValue == key }

            if (applicableKey != null) {
                // A parameter with no mapping entry is skipped.
                val eventDataKey = CapiMappings.dataParameterMapping[applicableKey] ?: continue

                when (eventDataKey.section) {
                    Section.APP_DATA -> {
                        val transformedKey = eventDataKey.field ?: continue
                        transformedAppData[transformedKey.rawValue] = value
                    }
                    Section.USER_DATA -> {
                        when (applicableKey) {
                            // The USER_DATA value is a JSON object string whose entries are merged
                            // into user data. If it does not parse, the error is logged and none
                            // of its entries are merged.
                            DataParameter.USER_DATA -> {
                                try {
                                    transformedUserData.putAll(
                                        S_2.h(JSONObject(value as String))
                                    )
                                } catch (e: JSONException) {
                                    FacebookLogger.log(
                                        LoggingBehavior.APP_EVENTS,
                                        "AppEventsConversionsAPITransformer",
                                        "\n transformEvents JSONException: \n%s\n%s",
                                        value,
                                        e
                                    )
                                }
                            }
                            else -> {
                                val transformedKey = eventDataKey.field ?: continue
                                transformedUserData[transformedKey.rawValue] = value
                            }
                        }
                    }
                    else -> {}
                }
            } else {
                val isRequired = (key == Section.CUSTOM_EVENTS.rawValue)
                val isStringValue = (value is String)

                // The custom events list is read only for custom app events and only when it is a
                // String. Otherwise the key is treated as a possible pass-through key.
                if (serverEventType == EventType.CUSTOM && isRequired && isStringValue) {
                    val appEvents = value as String
                    val eventsArray = mutableListOf<Map<String, Any>>()
                    var parsed = true
                    try {
                        // Each array element must be a JSON object string.
                        for (tEvent in S_2.g(JSONArray(appEvents))) {
                            eventsArray.add(S_2.h(JSONObject(tEvent as String)))
                        }
                    } catch (e: JSONException) {
                        FacebookLogger.log(
                            LoggingBehavior.APP_EVENTS,
                            "AppEventsConversionsAPITransformer",
                            "\n transformEvents JSONException: \n%s\n%s",
                            appEvents,
                            e
                        )
                        // One bad element discards the whole array, including elements that parsed
                        // before it.
                        parsed = false
                    }
                    // Custom events are only used when the whole array parsed and is not empty.
                    if (parsed && eventsArray.isNotEmpty()) {
                        val transformedEvents = ArrayList<Map<String, Any>>()
                        for (event in eventsArray) {
                            val processedCustomData = mutableMapOf<String, Any>()
                            val processedUnchangedData = mutableMapOf<String, Any>()

                            for (eventKey in event.keys) {
                                val applicableEventKeys =
                                    CustomEventKey.values().firstOrNull { it.rawValue == eventKey }
                                val applicableEventKey =
                                    (CapiMappings.customEventMapping as Map<*, *>)[applicableEventKeys] as CustomEventMapping?

                                if (applicableEventKeys == null || applicableEventKey == null) {
                                    continue
                                }
                                val transformedEventKey = applicableEventKey.field
                                val matchedKey = applicableEventKey.section

                                // Keys mapped to a section are kept only when that section is
                                // CUSTOM_DATA, nested under it. Keys with no section are kept only
                                // for EVENT_NAME and EVENT_TIME, at the top level of the event.
                                if (matchedKey != null) {
                                    if (matchedKey == Section.CUSTOM_DATA) {
                                        val fieldName = transformedEventKey.rawValue
                                        val verifiedData =
                                            CapiMappings.normalizeValue(event[eventKey] as Any, eventKey) as Any
                                        processedCustomData[fieldName] = verifiedData
                                    }
                                } else {
                                    try {
                                        val fieldName = transformedEventKey.rawValue
                                        if (applicableEventKeys == CustomEventKey.EVENT_NAME &&
                                            event[eventKey] as String? != null
                                        ) {
                                            var verifiedData = event[eventKey] as String
                                            // A standard event name is replaced by its mapped
                                            // value. A missing mapped value gives an empty name.
                                            if (CapiMappings.standardEventNames.containsKey(verifiedData)) {
                                                verifiedData =
                                                    CapiMappings.standardEventNames[verifiedData]?.rawValue ?: ""
                                            }
                                            processedUnchangedData[fieldName] = verifiedData
                                        } else if (applicableEventKeys == CustomEventKey.EVENT_TIME &&
                                            event[eventKey] as Int? != null
                                        ) {
                                            val verifiedData =
                                                CapiMappings.normalizeValue(event[eventKey] as Any, eventKey) as Any
                                            processedUnchangedData[fieldName] = verifiedData
                                        }
                                    } catch (e: ClassCastException) {
                                        FacebookLogger.log(
                                            LoggingBehavior.APP_EVENTS,
                                            "AppEventsConversionsAPITransformer",
                                            "\n transformEvents ClassCastException: \n %s ",
                                            Throwables.describe(e)
                                        )
                                    }
                                }
                            }

                            // custom_data is added only when non-empty. The event itself is still
                            // added even if it ended up with no fields.
                            if (processedCustomData.isNotEmpty()) {
                                processedUnchangedData[Section.CUSTOM_DATA.rawValue] =
                                    processedCustomData
                            }

                            transformedEvents.add(processedUnchangedData)
                        }
                        transformedCustomData.addAll(transformedEvents)
                    }
                } else {
                    val nonStandardKey =
                        PassThroughKey.values().firstOrNull { it.rawValue == key }
                    if (nonStandardKey != null) {
                        unchangedData[key] = value
                    }
                }
            }
        }

        // An install event is only built when the install time is present; without it nothing is
        // queued.
        val installationTimestamp =
            capiEventRequestData[EventConstant.INSTALL_EVENT_TIME.rawValue]
        val baseEvent = mutableMapOf<String, Any>()
        baseEvent[EventConstant.ACTION_SOURCE.rawValue] = EventConstant.APP.rawValue
        baseEvent[Section.USER_DATA.rawValue] = transformedUserData
        baseEvent[Section.APP_DATA.rawValue] = transformedAppData
        // Pass-through keys go in last, so one sharing a name with the fields above would replace
        // it.
        baseEvent.putAll(unchangedData)

        val allMutableEvents = when (serverEventType) {
            EventType.MOBILE_APP_INSTALL -> {
                if (installationTimestamp == null) {
                    null
                } else {
                    val installEvent = mutableMapOf<String, Any>()
                    installEvent.putAll(baseEvent)
                    installEvent[CustomEventField.EVENT_NAME.rawValue] =
                        EventConstant.MOBILE_APP_INSTALL.rawValue
                    installEvent[CustomEventField.EVENT_TIME.rawValue] =
                        installationTimestamp
                    listOf(installEvent)
                }
            }

            EventType.CUSTOM -> {
                if (transformedCustomData.isEmpty()) {
                    null
                } else {
                    val mutableCustomEvents = ArrayList<Map<String, Any>>()
                    for (transformedEvent in transformedCustomData) {
                        val customEvent = mutableMapOf<String, Any>()
                        customEvent.putAll(baseEvent)
                        // Per-event fields are copied after the base fields, so they win on
                        // duplicate keys.
                        customEvent.putAll(transformedEvent)
                        mutableCustomEvents.add(customEvent)
                    }
                    mutableCustomEvents
                }
            }
            else -> null
        } ?: return

        // Each call queues its own events, then sends one batch from the front of the shared
        // queue. That batch may hold events queued by earlier calls.
        CapiRequests.transformedEvents.addAll(allMutableEvents)

        // Keep at most 1000 queued events and send them in batches of 10.
        val surplus = Math.max(0, CapiRequests.transformedEvents.size - 1000)
        if (surplus > 0) {
            CapiRequests.transformedEvents =
                CapiRequests.transformedEvents.drop(surplus) as MutableList<Map<String, Any>>
        }

        // With 23 queued, the first 10 are sent and 13 stay queued for later calls.
        val eventCount = Math.min(CapiRequests.transformedEvents.size, 10)

        // slice copies the batch before the sublist is cleared. Reversing these two lines would
        // send an empty batch. Sent events have left the queue before the request is made.
        val eventsToSend = CapiRequests.transformedEvents.slice(0 until eventCount)
        CapiRequests.transformedEvents.subList(0, eventCount).clear()
        val eventsArray = JSONArray(eventsToSend)

        val postParameters = LinkedHashMap<String, Any?>()
        postParameters["data"] = eventsArray
        postParameters["accessKey"] = CapiRequests.credentials.accessKey

        val payload = JSONObject(postParameters as Map<*, *>)

        // The access key is left out of the logged copy of the payload.
        val jsonBodyStr = JSONObject((postParameters - "accessKey") as Map<*, *>).toString(2)
        FacebookLogger.log(
            LoggingBehavior.APP_EVENTS,
            "CAPITransformerWebRequests",
            "\nTransformed_CAPI_JSON:\nURL: %s\nFROM=========\n%s\n>>>>>>TO>>>>>>\n%s\n=============\n",
            endpointUrl,
            capiEvent,
            jsonBodyStr
        )

        val jsonString = payload.toString()

        val headers = mapOf("Content-Type" to "application/json")

        // The callback gets the sent batch and a status. It runs on any received response and on
        // unknown-host failures, but not on other IOExceptions.
        val successCompletion = EventsResponseCallback(eventsToSend, 1)

        try {
            val httpURLConnection =
                FirebasePerfUrlConnection.instrument(URL(endpointUrl).openConnection()) as HttpURLConnection
            httpURLConnection.requestMethod = "POST"

            for (key in headers.keys) {
                httpURLConnection.setRequestProperty(key, headers[key])
            }

            // doOutput must be true before outputStream is read, or HttpURLConnection throws
            // ProtocolException. Here it is always true because the method is POST.
            httpURLConnection.doOutput =
                httpURLConnection.requestMethod == "POST" || httpURLConnection.requestMethod == "PUT"

            // 60 seconds to connect; no read timeout is set, so the default applies.
            httpURLConnection.connectTimeout = 60000

            val dataOutputStream: OutputStream = BufferedOutputStream(httpURLConnection.outputStream)
            val dataOutputStreamWriter = BufferedWriter(OutputStreamWriter(dataOutputStream, "UTF-8"))
            dataOutputStreamWriter.write(jsonString)
            dataOutputStreamWriter.flush()
            dataOutputStreamWriter.close()
            dataOutputStream.close()

            val dataStringBuilder = StringBuilder()

            // The body is read only for accepted codes. For any other code the callback gets an
            // empty string with that code.
            if (CapiRequests.acceptedResponseCodes.contains(httpURLConnection.responseCode)) {
                BufferedReader(InputStreamReader(httpURLConnection.inputStream, "UTF-8")).use { streamReader ->
                    while (true) {
                        val responseLine = streamReader.readLine() ?: break
                        dataStringBuilder.append(responseLine)
                    }
                }
            }

            val response = dataStringBuilder.toString()
            FacebookLogger.log(
                LoggingBehavior.APP_EVENTS,
                "CAPITransformerWebRequests",
                "\nResponse Received: \n%s\n%s",
                response,
                httpURLConnection.responseCode
            )
            successCompletion.invoke(response, httpURLConnection.responseCode)
        } catch (e: UnknownHostException) {
            FacebookLogger.log(
                LoggingBehavior.APP_EVENTS,
                "CAPITransformerWebRequests",
                "Connection failed, retrying: \n%s",
                e.toString()
            )
            // A failed host lookup is reported as 503 with no body.
            successCompletion.invoke(null, 503)
        } catch (e: IOException) {
            FacebookLogger.log(
                LoggingBehavior.DEVELOPER_ERRORS,
                "CAPITransformerWebRequests",
                "Send to server failed: \n%s",
                e.toString()
            )
        }
    }
    /**
     * The finished flag makes this run at most once per request. The listener is told with the
     * payload before the request leaves its owner's pending list.
     */
    private fun cancel() {
        val request = this.data as PendingRequest
        if (!request.finished) {
            val listener = request.listener
            if (listener != null) {
                listener.onFinished(request.payload)
            }
            request.owner.pendingRequests.remove(request)
            request.finished = true
        }
    }

    override fun run() {
        when (this.type) {
            5 -> {
                // Drops the queued write, then persists the keys if they changed since the last write.
                val guard = this.data as EmissionGuard
                (guard.queuedTask as AtomicReference<Any?>).set(null)
                // The snapshot is taken and the mark cleared in one block under the guard's lock,
                // so no other thread that takes this lock can run between them. The write itself
                // runs outside the lock. If no change is marked, nothing is written.
                val keys = synchronized(guard) {
                    val markedKeys = guard.markedKeys as AtomicMarkableReference<KeyCollection>
                    if (markedKeys.isMarked) {
                        val snapshot = markedKeys.reference.snapshot()
                        markedKeys.set(markedKeys.reference, false)
                        snapshot
                    } else {
                        null
                    }
                }
                // A null result means nothing was marked since the last write.
                if (keys != null) {
                    val store = guard.keyStore as SessionStore
                    (store.writer as KeyValueWriter).writeKeys(store.sessionId as String, keys, guard.isInternal)
                }
            }
            11 -> {
                val scheduler = this.data as WorkScheduler
                val task = DeferredTask(scheduler, 16)
                (scheduler.executor as SerialExecutor).execute(task)
            }
            12 -> {
                val event = this.data as PendingEvent
                val listener = event.listener
                if (listener != null) {
                    listener.onEvent(event.source, event.payload, true)
                }
            }
            14 -> {
                val timeBar = this.data as DefaultTimeBar
                timeBar.d(false)
            }
            15 -> (this.data as PlaybackController).update()
            18 -> sendCapiEvents(this.data as F_2)
            22 -> {
                val flusher = this.data as EventFlusher
                // A blocked flusher is skipped. Any throwable from a flush is reported to
                // CrashGuard instead of escaping run.
                if (!CrashGuard.isBlocked(EventFlusher::class.java)) {
                    try {
                        flusher.flush()
                    } catch (th: Throwable) {
                        CrashGuard.report(EventFlusher::class.java, th)
                    }
                }
            }
            23 -> {
                val analytics = this.data as PlaybackAnalytics
                analytics.sendEvent(analytics.createEventTime(), 1028, AnalyticsEvent(3))
                // The event is sent before the listeners are released.
                analytics.listeners.release()
            }
            24 -> {
                val holder = this.data as VideoSurfaceHolder
                val surface = holder.surface
                if (surface != null) {
                    // Listeners are called only when a surface exists, and before it is released.
                    for (listener in holder.listeners) {
                        listener.b.v(null)
                    }
                }
                val surfaceTexture = holder.surfaceTexture
                if (surfaceTexture != null) {
                    surfaceTexture.release()
                }
                if (surface != null) {
                    surface.release()
                }
                // Both fields are cleared so a later run does not release the same objects twice.
                holder.surfaceTexture = null
                holder.surface = null
            }
            27 -> cancel()
            28 -> (this.data as ResultCallback).onResult(null)
            else -> {
                val hider = this.data as BottomSheetHider
                // posted is reset first, so the hider can be posted again even if neither branch
                // below runs.
                hider.posted = false
                val behavior = hider.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.k
                // If the drag helper reports true, settling goes through the hider. Otherwise the
                // state is set directly only when j is 2; in every other case nothing changes.
                if (dragHelper != null && dragHelper.h()) {
                    hider.settleTo(hider.targetState)
                } else if (behavior.j == 2) {
                    behavior.x(hider.targetState)
                }
            }
        }
    }
}
