package com.calvetec.newsfeedsdk.apicalls

import android.os.Handler
import android.os.Looper
import app.feed.GeneralUtils
import app.podcast.AppConfig
import com.applovin.impl.N0_2
import com.calvetec.newsfeedsdk.encryption.AuthSocket
import okhttp3.Call
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

/**
 * The crypto price alerts over AuthSocket (same message form as ReactionApi: the encoded request,
 * "." and the communication token). addSeldaDorEncrypted saves one alert for a coin,
 * getSeldaDorViewEncrypted asks for the user's alerts.
 */
class SeldaDorApi {

    /**
     * Saves an alert for coinId. min is the target when it is above the current price, max when it
     * is below; a null bound is not sent. The callback hears only of a success (on the main
     * thread); a failure is dropped, as the card stays hidden behind the progress.
     */
    fun addSeldaDorEncrypted(apiUrl: String, coinId: String?, min: Double?, max: Double?, callback: ApiSuccessCallback?) {
        val keys = ArrayList<String>()
        val values = ArrayList<String>()
        keys.add("coin_id")
        values.add(coinId ?: "")
        min?.let { keys.add("min"); values.add(it.toString()) }
        max?.let { keys.add("max"); values.add(it.toString()) }
        send(apiUrl, keys, values, AddAlertCallback(callback))
    }

    /** Asks for the user's alerts; the answer (decrypted JSON text) goes to callback. */
    fun getSeldaDorViewEncrypted(apiUrl: String, callback: ApiCallback) {
        send(apiUrl, ArrayList(), ArrayList(), callback)
    }

    private fun send(apiUrl: String, keys: List<String>, values: List<String>, callback: ApiCallback) {
        val requestObject = RequestBuilder().getBaseObjectWithAuth("POST", apiUrl, keys, values)
        // Throws if the communication token is null (no session with the socket yet).
        val communicationToken = AppConfig.getInstance().communicationToken as String
        val requestBody = N0_2.sealBody(communicationToken, requestObject, "toString(...)")
        val charset: Charset = StandardCharsets.UTF_8
        val message = GeneralUtils.concatThree(N0_2.base64Url(charset, "UTF_8", requestBody, charset, "getBytes(...)"), ".", communicationToken)
        AuthSocket.getInstance().send(message, callback)
    }

    /** Success is an answer without an "error" flag set to true. */
    class AddAlertCallback(private val callback: ApiSuccessCallback?) : ApiCallback {
        override fun onSuccess(apiUrl: String, response: String, timeInMillis: Long) {
            val failed = try { JSONObject(response).optBoolean("error", false) } catch (e: Exception) { true }
            if (!failed) Handler(Looper.getMainLooper()).post { callback?.onSuccess() }
        }

        override fun onError(call: Call, e: IOException) {}
    }
}
