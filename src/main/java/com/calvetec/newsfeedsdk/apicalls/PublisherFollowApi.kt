/*
 * Sends a follow request for a publisher: the publisher id is put into an authenticated POST
 * object, sealed with the configured API key, encoded, suffixed with that key, and posted through
 * the shared AuthSocket, whose callback ignores the outcome.
 */
package com.calvetec.newsfeedsdk.apicalls

import com.applovin.impl.N0_2
import com.calvetec.newsfeedsdk.encryption.AuthSocket
import app.podcast.AppConfig
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import okhttp3.Call

class PublisherFollowApi {

    fun followPublisherEncrypted(apiUrl: String, publisherId: String) {
        // Keys and values are parallel lists, so entries must be added in matching order.
        val keys: ArrayList<String> = ArrayList()
        val values: ArrayList<String> = ArrayList()

        keys.add("publisher_id")
        values.add(publisherId)

        val requestObject = RequestBuilder().getBaseObjectWithAuth("POST", apiUrl, keys, values)
        // The same key both seals the body and appears in plain form after the dot.
        val apiKey = AppConfig.getInstance().apiKey as String?
        // Payload sent over the socket has the form "<encoded request>.<apiKey>"
        val encrypted = N0_2.sealBody(apiKey, requestObject, "toString(...)")
        val charset: Charset = StandardCharsets.UTF_8
        val encoded = N0_2.base64Url(charset, "UTF_8", encrypted, charset, "getBytes(...)")
        val key = encoded + "." + apiKey
        AuthSocket.getInstance().postHeader(key, FollowCallback(apiUrl))
    }

    class FollowCallback constructor(private val apiUrl: String) : ApiCallback {

        /**
         * Both handlers are empty, so callers get no signal of success or failure.
         */
        override fun onError(call: Call, e: IOException) {}

        override fun onSuccess(apiUrl: String, response: String, timeInMillis: Long) {}
    }
}
