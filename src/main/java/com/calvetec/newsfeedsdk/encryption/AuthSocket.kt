package com.calvetec.newsfeedsdk.encryption

import actions.AppAction
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.dispatch2.SocketResponseCallback
import app.feed.callbacks.AppState
import app.podcast.AppConfig
import auth.TokenListener
import com.applovin.impl.N0_2
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.ApiCallback
import crypto.CryptoUtils
import crypto.SessionStore
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The news-feed SDK's channel to its API. [init] introduces the install with the host's api key;
 * the answer (read by SocketResponseCallback type 9) carries the token and the keys for later answers, and
 * then the SDK is ready. Every request is "<sealed request>.<key it is sealed with>", posted to
 * the API's socket path; an expired token is refreshed first.
 */
class AuthSocket private constructor() {

    /** This install's id; the handshake's answer ends with it. */
    @JvmField
    var clientId: String = ""

    @JvmField
    var isAuthenticated: Boolean = false

    /** Called by SocketResponseCallback when the handshake's answer came: the SDK is ready. */
    @JvmField
    var listener: AppAction = Ready(null)

    /** The session the answers are read with. */
    val keyStore: SessionStore get() = SessionStore.getInstance()

    private var baseUrl: String = ""
    private val pending = ArrayList<Pair<String, ApiCallback>>()
    private var refreshing = false
    private var handshaking = false

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /** Makes the SDK ready on the main thread, then tells the host. */
    private class Ready(private val host: AppAction?) : AppAction {
        override fun onReady() {
            Handler(Looper.getMainLooper()).post {
                AppState.onReady()
                host?.onReady()
            }
        }
    }

    /**
     * Starts the SDK for the host app: keeps its context, reads the API's address from the
     * newsfeed_base_url setting (the SDK preference of that name first), and sends the handshake
     * sealed with apiKey.
     */
    fun init(context: Context, apiKey: String, hostListener: AppAction?) {
        val appContext = context.applicationContext
        AppState.context = appContext
        AppState.appContext = appContext
        AppState.appName = appContext.applicationInfo.loadLabel(appContext.packageManager).toString()
        AppState.actionPrefix = appContext.packageName + "."
        AppConfig.mContext = appContext
        AppConfig.appId = appContext.packageName
        AppConfig.getInstance().apiKey = apiKey
        val prefs = appContext.getSharedPreferences(AppConfig.PREFS, Context.MODE_PRIVATE)
        // A "newsfeed_base_url" kept in the SDK's preferences (a debug or test setting) wins over
        // the shipped one.
        baseUrl = (prefs.getString("newsfeed_base_url", null)
            ?: appContext.getString(R.string.newsfeed_base_url)).trimEnd('/') + "/"
        clientId = prefs.getString("client_id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("client_id", it).apply()
        }
        AppConfig.userId = clientId
        listener = Ready(hostListener)
        isAuthenticated = false

        val hello = JSONObject()
        hello.put("clientId", clientId)
        hello.put("appName", AppConfig.appId)
        hello.put("platform", "android")
        // The answer to the handshake is sealed with the api key too.
        CryptoUtils.setKey(apiKey)
        synchronized(pending) { handshaking = true }
        post("api/v4/authenticate", seal(hello, apiKey), SocketResponseCallback(9, this))
    }

    /**
     * Sends a sealed request; the answer goes to callback on the main thread. While a handshake is
     * unanswered the request waits, since its answer is sealed with the keys that the handshake brings.
     */
    fun send(message: String, callback: ApiCallback) {
        synchronized(pending) {
            if (handshaking) {
                pending.add(Pair(message, callback))
                return
            }
        }
        val session = SessionStore.getInstance()
        if (isAuthenticated && session.token != null && !session.isTokenValid()) {
            synchronized(pending) {
                pending.add(Pair(message, callback))
                if (refreshing) return
                refreshing = true
            }
            refreshToken()
            return
        }
        post("api/v4/socket", message, SocketResponseCallback(11, callback))
    }

    /** A request sealed with the api key rather than the token; it goes the same way. */
    fun postHeader(message: String, callback: ApiCallback) = send(message, callback)

    /** The handshake was answered (or failed): the requests that waited for it go. */
    fun handshakeAnswered() {
        val waiting: List<Pair<String, ApiCallback>>
        synchronized(pending) {
            handshaking = false
            if (refreshing) return
            waiting = ArrayList(pending)
            pending.clear()
        }
        for ((message, callback) in waiting) send(message, callback)
    }

    private fun refreshToken() {
        val apiKey = AppConfig.getInstance().apiKey ?: ""
        val request = JSONObject()
        request.put("clientId", clientId)
        request.put("token", SessionStore.getInstance().token)
        post("api/v4/refresh-token", seal(request, apiKey), SocketResponseCallback(10, object : TokenListener {
            override fun callEventReady() {
                val waiting: List<Pair<String, ApiCallback>>
                synchronized(pending) {
                    waiting = ArrayList(pending)
                    pending.clear()
                    refreshing = false
                }
                for ((message, callback) in waiting) post("api/v4/socket", message, SocketResponseCallback(11, callback))
            }
        }))
    }

    private fun seal(json: JSONObject, key: String): String {
        val sealed = N0_2.sealBody(key, json, "toString(...)")
        return N0_2.base64Url(StandardCharsets.UTF_8, "UTF_8", sealed, StandardCharsets.UTF_8, "getBytes(...)") + "." + key
    }

    private fun post(path: String, message: String, callback: okhttp3.Callback) {
        val request = Request.Builder()
            .url(baseUrl + path)
            .post(message.toRequestBody("text/plain; charset=utf-8".toMediaType()))
            .build()
        client.newCall(request).enqueue(callback)
    }

    companion object {
        @Volatile
        private var instance: AuthSocket? = null

        @JvmStatic
        fun getInstance(): AuthSocket {
            instance?.let { return it }
            synchronized(AuthSocket::class.java) {
                return instance ?: AuthSocket().also { instance = it }
            }
        }
    }
}
