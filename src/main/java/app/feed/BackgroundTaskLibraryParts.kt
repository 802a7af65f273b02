package app.feed

import actions.AppAction
import analytics.AnalyticsCallback
import analytics.PlaybackEventTime
import analytics.PlaybackMetricsListener
import android.app.Activity
import android.content.IntentSender
import android.util.Log
import android.view.Display
import cct.CctBackend
import cct.CctRequest
import cct.CctResponse
import com.calvetec.newsfeedsdk.utils.a_2
import com.calvetec.pushsdk.TestNotificationsActivity
import com.google.android.exoplayer2.z0_2
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.s_2
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.ui.HomeActivity
import consumers.ValueConsumer
import crashlog.CrashLogger
import crashreport.ReportSender
import crashguard.CrashGuard
import decoder.DecoderStats
import download.FileCallback
import download.FileDownloader
import encoders.EncodingFailure
import eventstore.EventStore
import handlers.RuleFileHandler
import encoding.JsonEncoder
import jsonencoding.JsonEncodingContext
import listeners.ResultListener
import logging.TransportLog
import mediasource.LoadData
import mediasource.LoadInfo
import metrics.ClientMetrics
import metrics.DropReason
import ml.ModelFiles
import ml.ModelTask
import ml.RuleModel
import ml.Tensor
import org.json.JSONObject
import playerutil.ListenerEvent
import playerutil.PlayerLog
import readers.DroppedEventsReader
import reports.ReportCallable
import reports.ReportResult
import scheduling.PendingWorkRestorer
import scheduling.UploadScheduler
import setup.SdkSetup
import sync.GuardedWork
import app.transport.DeliveryContext
import transportmodel.LogResponse
import video.FrameReleaseHelper
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * R8 merge: the library roles BackgroundTask had beside the SDK callbacks it keeps (the ML rule
 * files of the app-events SDK, the CCT transport request, the display refresh rate, the guarded
 * upload work, the playback metrics events and the crash-report task continuations). No app code
 * constructs BackgroundTask for them; moved here verbatim and left out of the build (README).
 */
class BackgroundTaskLibraryParts(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Continuation<Any?, Any?>, GuardedWork<Any?>, ListenerEvent<Any?>, FileCallback {

    /**
     * The eventTime argument is ignored; only target and kind are kept.
     */
    constructor(eventTime: PlaybackEventTime, target: Any?, kind: Int) : this(target, kind)

    /**
     * Only loadData is kept, as target, and kind is fixed at 24 so invoke() copies its data type.
     * The other arguments are dropped.
     */
    constructor(eventTime: PlaybackEventTime, loadInfo: LoadInfo, loadData: LoadData, error: IOException, wasCanceled: Boolean) : this(loadData, 24)

    override fun parseFile(file: File) {
        // For this callback, target must be the list of model tasks whose rules share this
        // downloaded file.
        val tasks = this.target as ArrayList<ModelTask>
        val map = readRules(file)
        val map1 = buildRuleMap(map)
        // Any failure while reading, renaming or building the model leaves it null, and then no
        // task is processed.
        val model = if (map1 != null) {
            try {
                RuleModel(map1)
            } catch (e1: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            for (task in tasks) {
                // Each task's rule file is named from its use case and version, for example
                // "fraud_3_rule" in the ML directory.
                val s = "${task.useCase}_${task.versionId}_rule"
                val handler = RuleFileHandler(11, task, model)
                val file1 = File(ModelFiles.getMlDirectory(), s)
                val ruleUri = task.ruleUri
                // The file is downloaded only when a URI is given and no local copy exists.
                // Otherwise the existing file is parsed right away.
                if (ruleUri != null && !file1.exists()) {
                    FileDownloader(ruleUri, file1, handler).execute()
                } else {
                    handler.parseFile(file1)
                }
            }
        }
    }

    // Layout: 4-byte little-endian header length, a JSON header mapping names to
    // tensor shapes, then the little-endian float data of each tensor in name order.
    private fun readRules(file: File): HashMap<String, Tensor>? {
        if (CrashGuard.isObjectCrashing(ModelFiles::class.java)) {
            return null
        }
        try {
            val inputStream = FileInputStream(file)
            // available() is taken as the whole file size, so the buffer and every bounds check
            // below depend on it.
            val available = inputStream.available()
            val dataInputStream = DataInputStream(inputStream)
            val byteArray = ByteArray(available)
            dataInputStream.readFully(byteArray)
            dataInputStream.close()
            if (available < 4) {
                return null
            }
            val wrap = ByteBuffer.wrap(byteArray, 0, 4)
            wrap.order(ByteOrder.LITTLE_ENDIAN)
            val i = wrap.int
            // i2 is the read offset. Float data starts right after the header, so a 20-byte header
            // puts it at 24.
            var i2 = i + 4
            if (available < i2) {
                return null
            }
            // The header must hold a JSON object whose names map to int arrays of tensor
            // dimensions.
            val string = String(byteArray, 4, i, Charsets.UTF_8)
            val jSONObject = JSONObject(string)
            val jSONArray = jSONObject.names()
            val length = jSONArray.length()
            val strArr = arrayOfNulls<String>(length)
            var i3 = 0
            while (i3 < length) {
                strArr[i3] = jSONArray.getString(i3)
                i3++
            }
            // Data is laid out in sorted-name order, so names must be sorted before any offset is
            // computed.
            if (length > 1) {
                Arrays.sort(strArr)
            }
            val hashMap = HashMap<String, Tensor>()
            var i4 = 0
            while (i4 < length) {
                val s = strArr[i4]
                i4++
                if (s == null) {
                    continue
                }
                val jSONArray2 = jSONObject.getJSONArray(s)
                val length2 = jSONArray2.length()
                val iArr = IntArray(length2)
                var i5 = 1
                var i6 = 0
                while (i6 < length2) {
                    iArr[i6] = jSONArray2.getInt(i6)
                    // i5 is the element count, the product of the dimensions. Shape [2,3] gives 6
                    // floats, which is 24 bytes.
                    i5 *= iArr[i6]
                    i6++
                }
                val i7 = i5 * 4
                val i8 = i2 + i7
                // A tensor that would run past the end of the file rejects the whole file rather
                // than giving a partial map.
                if (i8 > available) {
                    return null
                }
                val wrap2 = ByteBuffer.wrap(byteArray, i2, i7)
                wrap2.order(ByteOrder.LITTLE_ENDIAN)
                val tensor = Tensor(iArr)
                val tensorData = tensor.data
                wrap2.asFloatBuffer().get(tensorData, 0, i5)
                hashMap[s] = tensor
                // Advance to the next tensor's data. With a 20-byte header and shape [2,3], data
                // spans 24 to 48 and the next tensor starts at 48.
                i2 = i8
            }
            return hashMap
        } catch (e1: Exception) {
            return null
        } catch (e1: Throwable) {
            // Non-Exception throwables are reported to CrashGuard so that ModelFiles can be marked
            // as crashing, and later calls return null early.
            CrashGuard.handleThrowable(ModelFiles::class.java, e1)
            return null
        }
    }

    private fun buildRuleMap(map: HashMap<String, Tensor>?): HashMap<String, Tensor>? {
        if (map == null) {
            return null
        }
        val hashMap = HashMap<String, Tensor>()
        val map2 = if (!CrashGuard.isObjectCrashing(RuleModel::class.java)) {
            try {
                RuleModel.mapping
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(RuleModel::class.java, th)
                null
            }
        } else {
            null
        }
        // Names present in the mapping are renamed and the rest keep their name. A name that maps
        // to null discards the whole result.
        if (map2 == null) {
            return null
        }
        for ((key, value) in map) {
            var key = key
            if (map2.containsKey(key)) {
                key = map2[key] ?: return null
            }
            hashMap[key] = value
        }
        return hashMap
    }

    @Throws(IOException::class)
    fun sendRequest(obj: Any?): CctResponse {
        val httpURLConnection: HttpURLConnection
        val request = obj as CctRequest
        val backend = this.target as CctBackend
        val url = request.url
        val tag = TransportLog.getTag("CctTransportBackend")
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        // The response codes below are built from this connection, so a failure after the body is
        // written propagates as IOException.
        httpURLConnection = request.url.openConnection() as HttpURLConnection
        httpURLConnection.connectTimeout = 30000
        httpURLConnection.readTimeout = backend.readTimeout
        httpURLConnection.doOutput = true
        // Redirects are not followed here. A 301, 302 or 307 is returned with its Location so the
        // caller can retry elsewhere.
        httpURLConnection.instanceFollowRedirects = false
        httpURLConnection.requestMethod = "POST"
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // The body is always gzip-compressed JSON, matching the GZIPOutputStream below.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            httpURLConnection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { dataOutputStream ->
                    val encoder = backend.dataEncoder
                    val body = request.body
                    val bufferedWriter = BufferedWriter(OutputStreamWriter(dataOutputStream))
                    val jsonEncoder = encoder.impl as JsonEncoder
                    val encodingContext = JsonEncodingContext(bufferedWriter, jsonEncoder.objectEncoders, jsonEncoder.valueEncoders, jsonEncoder.fallbackEncoder, jsonEncoder.ignoreNullValues)
                    encodingContext.add(body)
                    encodingContext.finish()
                    encodingContext.jsonWriter.flush()
                }
            }
        } catch (e3: ConnectException) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e3)
            return CctResponse(500, null, 0L)
        } catch (e4: UnknownHostException) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e4)
            return CctResponse(500, null, 0L)
        } catch (e5: EncodingFailure) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e5)
            return CctResponse(400, null, 0L)
        } catch (e6: IOException) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e6)
            return CctResponse(400, null, 0L)
        }
        val responseCode = httpURLConnection.responseCode
        val statusTag = TransportLog.getTag("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        TransportLog.debug(httpURLConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        TransportLog.debug(httpURLConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val headerField = httpURLConnection.getHeaderField("Location")
            return CctResponse(responseCode, URL(headerField), 0L)
        }
        // Any other non-200 status carries no wait time, so nextRequestMillis is 0.
        if (responseCode != 200) {
            return CctResponse(responseCode, null, 0L)
        }
        return httpURLConnection.inputStream.use { inputStream ->
            val headerField2 = httpURLConnection.getHeaderField("Content-Encoding")
            // The response is only decompressed when the server says it is gzip.
            val inputStream2 = if ("gzip" == headerField2) GZIPInputStream(inputStream) else inputStream
            inputStream2.use {
                val nextRequestMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(inputStream2))).nextRequestWaitMillis
                CctResponse(responseCode, null, nextRequestMillis)
            }
        }
    }

    fun updateRefreshRate(display: Display?) {
        val helper = this.target as FrameReleaseHelper
        if (display != null) {
            // At 60 Hz this gives 16,666,666 ns per frame.
            helper.vsyncDurationNs = (1.0E9 / display.refreshRate).toLong()
            // The offset is 80% of a frame, so 60 Hz gives 13,333,332 ns.
            helper.vsyncOffsetNs = (helper.vsyncDurationNs * 80) / 100
        } else {
            PlayerLog.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Without a display, both fields get the same fixed sentinel rather than a measured
            // value.
            helper.vsyncDurationNs = -9223372036854775807L
            helper.vsyncOffsetNs = -9223372036854775807L
        }
    }

    override fun execute(): Any? {
        val subject = this.target
        when (this.kind) {
            13 -> {
                val eventStore = subject as EventStore
                val builder = s_2(3, false)
                builder.d = null
                builder.f = ArrayList<Any>()
                builder.g = null
                builder.c = ""
                val hashMap = HashMap<Any, Any>()
                val database = eventStore.getDb()
                // The dropped-event counts are read in one transaction so they form a consistent
                // snapshot.
                database.beginTransaction()
                try {
                    val metrics = EventStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", emptyArray<String>()), DroppedEventsReader(eventStore, hashMap, builder, 7)) as ClientMetrics
                    database.setTransactionSuccessful()
                    return metrics
                } finally {
                    database.endTransaction()
                }
            }
            14 -> {
                val eventStore = subject as EventStore
                // Events stamped before now minus cleanUpAgeMillis count as too old.
                val l = eventStore.clock.getTime() - eventStore.config.cleanUpAgeMillis
                val database = eventStore.getDb()
                database.beginTransaction()
                return try {
                    val ss = arrayOf(l.toString())
                    val rawQuery = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", ss)
                    try {
                        // Drops are recorded per transport before the delete, in the same
                        // transaction, so the recorded counts match the rows removed.
                        while (rawQuery.moveToNext()) {
                            val i = rawQuery.getInt(0)
                            val string = rawQuery.getString(1)
                            eventStore.recordLogEventDropped(i, DropReason.MESSAGE_TOO_OLD, string)
                        }
                    } finally {
                        rawQuery.close()
                    }
                    val delete = database.delete("events", "timestamp_ms < ?", ss)
                    database.setTransactionSuccessful()
                    // Returns the number of deleted events.
                    Integer.valueOf(delete)
                } finally {
                    database.endTransaction()
                }
            }
            15 -> {
                val eventStore = (subject as UploadScheduler).metricsStore as EventStore
                val database = eventStore.getDb()
                database.beginTransaction()
                try {
                    // Clearing the counts and stamping the upload time commit together, so a
                    // metrics upload is never counted twice.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute()
                    database.setTransactionSuccessful()
                    return null
                } finally {
                    database.endTransaction()
                }
            }
            else -> {
                val restorer = subject as PendingWorkRestorer
                val database = (restorer.eventStore as EventStore).getDb()
                database.beginTransaction()
                val contexts = try {
                    // Only contexts that still have stored events are returned, with duplicates
                    // removed by distinct.
                    val result = EventStore.tryWithCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", emptyArray<String>()), CursorMapper(10)) as List<*>
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                val iterator = contexts.iterator()
                while (iterator.hasNext()) {
                    val deliveryContext = iterator.next() as DeliveryContext
                    // Each context is scheduled with attempt number 1, after the transaction has
                    // ended.
                    restorer.workScheduler.schedule(deliveryContext, 1, false)
                }
                return null
            }
        }
    }

    override fun invoke(listener: Any?) {
        val callback = listener as AnalyticsCallback
        when (this.kind) {
            24 -> {
                val metricsListener = callback as PlaybackMetricsListener
                metricsListener.loadDataType = (this.target as LoadData).dataType
            }
            25 -> {
                val metricsListener = callback as PlaybackMetricsListener
                metricsListener.pendingPlayerError = this.target as z0_2
            }
            else -> {
                val metricsListener = callback as PlaybackMetricsListener
                val stats = this.target as DecoderStats
                // Counts accumulate across decoder reports instead of being replaced.
                metricsListener.droppedFrames = metricsListener.droppedFrames + stats.droppedBufferCount
                metricsListener.playedFrames = metricsListener.playedFrames + stats.renderedOutputBufferCount
            }
        }
    }


    override fun then(task: Task<Any?>): Any? {
        when (this.kind) {
            4 -> {
                this.target as ReportSender
                var z = false
                // Returns true only when the report was enqueued. The local file is then deleted,
                // and a failed delete is only logged.
                if (task.isSuccessful) {
                    val reportResult = task.result as ReportResult
                    val str = "Crashlytics report successfully enqueued to DataTransport: " + reportResult.sessionId
                    val logger = CrashLogger.instance
                    logger.debug(str)
                    val file = reportResult.reportFile
                    if (file.delete()) {
                        logger.debug("Deleted report file: " + file.path)
                    } else {
                        logger.warn("Crashlytics could not delete report file: " + file.path, null)
                    }
                    z = true
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
                }
                return z
            }
            5 -> {
                (this.target as CountDownLatch).countDown()
                return null
            }
            7 -> {
                // Chains the next report task after this one completes.
                return (this.target as ReportCallable).call() as Task<*>
            }
            else -> {
                (this.target as Runnable).run()
                // Runs the runnable and continues with an already-completed task holding null.
                return Tasks.forResult(null)
            }
        }
    }
}
