/*
 * Runs one deferred job on objects packed into four untyped slots, with kind choosing both the job
 * and how each slot is cast. Two of the four constructors fix kind at 8 or 4 and place their
 * arguments in the slots those branches read. Kinds 0 to 3 carry their own logic: persisting user
 * metadata, keys and ids; turning an API reply into a callback; scheduling a transport event; and
 * running an app event prediction. Kinds 4 to 14 forward to static helpers, and any other kind
 * binds a podcast controller. A slot holding the wrong type fails at its cast in run.
 */
package dispatch

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import backendimpl.TransportBackendImpl
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.c5_2
import com.applovin.impl.fc
import com.applovin.impl.ka_2
import com.applovin.impl.la_2
import com.applovin.impl.sb
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.v_2
import com.applovin.sdk.AppLovinAd
import com.calvetec.newsfeedsdk.apicalls.ApiCallback
import com.facebook.internal.S_2
import com.facebook.w
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.C7
import com.inmobi.media.Mc
import com.inmobi.media.N4_2
import com.inmobi.media.Nc
import com.inmobi.media.f6_2
import com.inmobi.media.m6
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import crashlytics.RandomPostBinding
import crashshield.CrashShield
import eventstore.EventStoreGuard
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.Writer
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference
import okhttp3.Call
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import podcast.EmptySetHolder
import podcast.HomeAdapter
import podcast.ItemClickListener
import podcast.PodcastController
import scheduling.TaskContinuation
import suggestions.EventProcessor
import suggestions.FeatureExtractor
import suggestions.PredictionStore
import support.PredictionEngine
import support.PredictionType
import transport.TaskCompletion
import transportevents.EventPayload
import transportevents.TransportContext
import transportruntime.TransportRuntime
import util.CloseUtils

/**
 * Runnable that performs one of several deferred tasks, selected by [kind],
 * on the objects it was created with.
 */
class TaskRunner : Runnable {
    /**
     * Selects the branch of run. Values with no branch of their own, such as a negative number or
     * 15, fall through to the podcast binding.
     */
    @JvmField val kind: Int
    /**
     * The slots are untyped, and each branch of run decides what they hold, so the same slot means
     * different things for different kinds.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val name: Any?
    @JvmField val extra: Any?

    constructor(kind: Int, name: String?, first: Any?, second: Any?, extra: Any?) {
        // This constructor takes name before first, while the one taking kind last takes first
        // before name, so arguments must follow each constructor's own order.
        this.kind = kind
        this.first = first
        this.second = second
        this.name = name
        this.extra = extra
    }

    constructor(manager: c5_2?, adView: com.applovin.impl.adview.a_2?, activity: Activity?, uri: String?) {
        // Slots are filled to match branch 8, which passes first, second, extra and then name to
        // c5_2.b; so the activity goes in extra and the uri in name.
        kind = 8
        first = manager
        second = adView
        extra = activity
        name = uri
    }

    constructor(first: Any?, name: Any?, second: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.name = name
        this.second = second
        this.extra = extra
    }

    constructor(requestTimeStamp: String?, iResponse: C7?, json: JSONObject?, inmobiAccessToken: String?) {
        // Matches branch 4, which forwards name, first, second and extra in that order to C7.a.
        kind = 4
        name = requestTimeStamp
        first = iResponse
        second = json
        extra = inmobiAccessToken
    }

    override fun run() {
        when (kind) {
            0 -> {
                val bind = first as RandomPostBinding
                // The user id is unwrapped from the AtomicMarkableReference. Metadata is written
                // only when the id is non-null, while the custom keys and user ids below are
                // handled either way.
                val userIdValue = (bind.userId as AtomicMarkableReference<*>).reference as String?
                val bundleId = name as String?
                val ep = bind.repository as RemoteRepository
                if (userIdValue != null) {
                    val userId = (bind.userId as AtomicMarkableReference<*>).reference as String?
                    val file = ep.fileStore.sessionFile(bundleId, "user-data")
                    // Declared outside the try so the finally can close it; closeQuietly is
                    // reached even when the stream was never opened and the writer is still null.
                    var writer: Writer? = null
                    try {
                        // The file receives a single JSON object with one userId field, such as
                        // {"userId":"abc"}, written in RemoteRepository.CHARSET.
                        val json: JSONObject = UserDataJson()
                        json.put("userId", userId)
                        val text = json.toString()
                        writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file), RemoteRepository.CHARSET))
                        writer.write(text)
                        writer.flush()
                    } catch (e: Exception) {
                        // Any failure to build or write the metadata is only logged, so the key
                        // and id steps below still run.
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e)
                    } finally {
                        CloseUtils.closeQuietly(writer, "Failed to close user metadata file.")
                    }
                }
                // The map and the list are dereferenced with !!, so both slots must be non-null;
                // an empty map or list skips its call.
                val c = second as Map<String?, String?>?
                if (!c!!.isEmpty()) {
                    ep.setCustomKeys(bundleId, c, false)
                }
                val list = extra as List<String?>?
                if (!list!!.isEmpty()) {
                    ep.setUserIds(bundleId, list)
                }
            }

            1 -> {
                val jsonObject = first as JSONObject
                val cb1 = name as ApiCallback
                val call1 = second as Call?
                val response1 = extra as Response
                // Without data.response there is nothing to report, and the task returns without
                // invoking either callback.
                val response: String =
                    try { jsonObject.getJSONObject("data").getString("response") }
                    catch (e: JSONException) { return }
                try {
                    val jsonObject2 = JSONObject(response)
                    // A status_code above 300 is an error. For 404, onError gets an IOException
                    // whose message is the apiURL, a space and msg. A status of 300, or a reply
                    // with no status_code, goes to onSuccess.
                    if (jsonObject2.has("status_code") && jsonObject2.getInt("status_code") > 300) {
                        cb1.onError(call1, IOException(jsonObject.getString("apiURL") + " " + jsonObject2.getString("msg")))
                    } else {
                        cb1.onSuccess(jsonObject.getString("apiURL"), response, response1.sentRequestAtMillis())
                    }
                } catch (e: Exception) {
                    // If the response is not JSON, or reading status_code or msg fails, the raw
                    // response is still passed to onSuccess. If apiURL is also missing, no
                    // callback is made.
                    try {
                        cb1.onSuccess(jsonObject.getString("apiURL"), response, response1.sentRequestAtMillis())
                    } catch (ignored: JSONException) {}
                }
            }

            2 -> {
                val backend = name as TransportContext
                val backendName = backend.backendName
                val taskCompletion = second as TaskCompletion
                val payload = extra as EventPayload?
                val runtime = first as TransportRuntime
                val logger = TransportRuntime.logger
                try {
                    val default = runtime.backendRegistry.get(backendName)
                    // An unknown backend name is reported to the completion as an
                    // IllegalArgumentException rather than thrown.
                    if (default == null) {
                        val message = "Transport backend '" + backendName + "' is not registered"
                        logger.warning(message)
                        taskCompletion.onScheduled(IllegalArgumentException(message))
                    } else {
                        // The backend encodes the payload before scheduling, and the scheduling
                        // task runs inside the guard's critical section. onScheduled(null) follows
                        // only if neither step throws.
                        val encodedPayload = (default as TransportBackendImpl).prepare(payload)
                        val guard = runtime.guard
                        val task = TaskContinuation(runtime, backend, encodedPayload, 4)
                        (guard as EventStoreGuard).runCriticalSection(task)
                        taskCompletion.onScheduled(null)
                    }
                } catch (exception: Exception) {
                    // Any exception from lookup, encoding or the critical section is logged and
                    // passed to the completion, so the caller learns of the failure through
                    // onScheduled.
                    logger.warning("Error scheduling event " + exception.message)
                    taskCompletion.onScheduled(exception)
                }
            }

            3 -> {
                val jsonObject = first as JSONObject?
                val appName = name as String?
                val eventSet = second as EventProcessor?
                val customEvents = extra as String?
                if (!CrashShield.isCrashing(EventProcessor::class.java)) {
                    try {
                        try {
                            // language is the lowercased result of S_2.m(w.a()). A null result
                            // throws at !!, and the inner catch swallows it.
                            val language = S_2.m(w.a())!!.lowercase(Locale.getDefault())
                            val c = FeatureExtractor.denseFeatures(language, jsonObject)
                            val textFeature = FeatureExtractor.textFeature(appName, eventSet!!.viewHierarchy, language)
                            // Prediction runs only when dense features could be built from the
                            // language and the JSON; building the text feature also needs eventSet
                            // to be non-null.
                            if (c != null) {
                                val prediction = PredictionEngine.predict(
                                    PredictionType.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(c),
                                    arrayOf(textFeature)
                                )
                                if (prediction != null) {
                                    // The first predicted label is always stored against
                                    // customEvents, but only labels other than "other" are
                                    // processed further.
                                    val eventType = prediction[0]
                                    PredictionStore.addPrediction(customEvents, eventType)
                                    if (eventType != "other") {
                                        val b = EventProcessor.processedViews
                                        FeatureExtractor.processPrediction(eventType, appName, c)
                                    }
                                }
                            }
                        } catch (e: Exception) {}
                    } catch (t: Throwable) {
                        // The inner catch already swallows every Exception, so only other
                        // Throwables, such as Errors, reach CrashShield here.
                        CrashShield.handle(EventProcessor::class.java, t)
                    }
                }
            }

            4 -> {
                // Kinds 4 to 14 do no work of their own. Each passes its slots to a static helper
                // in the order that helper takes them, and that order differs per kind.
                C7.a(name as String?, first as C7?, second as JSONObject?, extra as String?)
            }

            5 -> {
                Mc.b(
                    first as com.inmobi.media.h_2?,
                    name as AdConfig?,
                    second as Nc?,
                    extra as N4_2?
                )
            }

            6 -> {
                m6.a(
                    first as m6?,
                    second as Context?,
                    name as String?,
                    extra as f6_2?
                )
            }

            7 -> {
                InMobiSdk.a(
                    first as Context?,
                    second as SdkInitializationListener?,
                    name as String?,
                    extra as JSONObject?
                )
            }

            8 -> {
                // The argument order mirrors the kind-8 constructor's mapping of manager, adView,
                // activity and uri.
                c5_2.b(
                    first as c5_2?,
                    second as com.applovin.impl.adview.a_2?,
                    extra as Activity?,
                    name as String?
                )
            }

            9 -> {
                fc.H(
                    first as AppLovinAdViewEventListener?,
                    name as AppLovinAd?,
                    second as AppLovinAdView?,
                    extra as AppLovinAdViewDisplayErrorCode?
                )
            }

            10 -> {
                // second is passed uncast, so any type is accepted for that argument here.
                la_2.b(
                    first as la_2?,
                    name as ka_2?,
                    second,
                    extra as List<*>?
                )
            }

            11 -> {
                sb.a(
                    first as sb?,
                    second as Context?,
                    extra as AppLovinFullscreenAdViewObserver?,
                    name as ViewGroup?
                )
            }

            12 -> {
                com.applovin.impl.sdk.c_2.b(
                    first as com.applovin.impl.sdk.c_2?,
                    name as File?,
                    second as com.applovin.impl.sdk.c_2.c_3?,
                    extra as com.applovin.impl.sdk.c_2.a_2?
                )
            }

            13 -> {
                ImageViewUtils.d(
                    first as com.applovin.impl.sdk.j_2?,
                    name as String?,
                    second as ImageView?,
                    extra as Uri?
                )
            }

            14 -> {
                v_2.a(
                    first as v_2?,
                    second as v_2.b_2?,
                    name as String?,
                    extra as String?
                )
            }

            else -> {
                // This branch expects a HomeAdapter in first and a PodcastController in name. It
                // binds the adapter's feedTitle with the listener from second and the holder from
                // extra.
                val feedTitle = (first as HomeAdapter).feedTitle
                val holder = extra as EmptySetHolder?
                (name as PodcastController).bind(
                    feedTitle,
                    second as ItemClickListener?,
                    holder
                )
            }
        }
    }
}
