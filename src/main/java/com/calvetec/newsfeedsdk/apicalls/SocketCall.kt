package com.calvetec.newsfeedsdk.apicalls

import android.util.Log
import app.podcast.AppConfig
import com.applovin.impl.N0_2
import com.calvetec.newsfeedsdk.encryption.AuthSocket
import com.google.gson.Gson
import okhttp3.Call
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.StandardCharsets

/**
 * One request of the SDK's API classes: the fields are built into the request JSON, sealed with
 * the install's token (the api key before there is one), sent over AuthSocket, and the answer's
 * "response" part handed on, on the main thread.
 */
internal object SocketCall {

    @JvmField
    val gson = Gson()

    fun send(
        apiUrl: String,
        keys: List<String>,
        values: List<String>,
        onAnswer: (JSONObject) -> Unit,
        onFailure: () -> Unit = {},
    ) {
        val request = RequestBuilder().getBaseObjectWithAuth("POST", apiUrl, keys, values)
        val config = AppConfig.getInstance()
        val key = config.communicationToken ?: config.apiKey ?: ""
        val sealed = N0_2.sealBody(key, request, "toString(...)")
        val message = N0_2.base64Url(StandardCharsets.UTF_8, "UTF_8", sealed, StandardCharsets.UTF_8, "getBytes(...)") + "." + key
        AuthSocket.getInstance().send(message, object : ApiCallback {
            override fun onSuccess(apiUrl: String, response: String, timeInMillis: Long) {
                try {
                    onAnswer(JSONObject(response))
                } catch (e: Exception) {
                    Log.w("SocketCall", "$apiUrl: unreadable answer", e)
                    onFailure()
                }
            }

            override fun onError(call: Call, e: IOException) {
                onFailure()
            }
        })
    }

    /** The answer's payload parsed into type. */
    fun <T> payload(answer: JSONObject, type: Class<T>): T =
        gson.fromJson(answer.opt("response")?.toString() ?: "{}", type)
}
