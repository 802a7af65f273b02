/*
 * Builds a reaction request for a post, seals it with the app's communication token and sends it
 * over the shared AuthSocket instance. Source and feed type are added only when non-null and
 * non-empty, and ReactionCallback receives the reply.
 */
package com.calvetec.newsfeedsdk.apicalls

import com.applovin.impl.N0_2
import com.calvetec.newsfeedsdk.encryption.AuthSocket
import app.podcast.AppConfig
import okhttp3.Call
import app.feed.callbacks.ReactionType
import app.feed.GeneralUtils
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.ArrayList

class ReactionApi {
    fun reactPostEncrypted(apiUrl: String, postId: String, postSource: String?, feedType: String?, reaction: ReactionType) {

        // Keys and values are matched by index, so each key added must be paired with its value in
        // the same order.
        val reqObjectKeys = ArrayList<String>()
        val reqObjectValues = ArrayList<String>()
        reqObjectKeys.add("post_id")
        reqObjectKeys.add("reaction")
        reqObjectValues.add(postId)
        // The reaction is sent as its enum name in lower case, so a constant LIKE would be sent as
        // like.
        reqObjectValues.add(reaction.name.lowercase())
        postSource?.let { if (it.isNotEmpty()) {
                reqObjectKeys.add("post_source"); reqObjectValues.add(it) } }
        feedType?.let { if (it.isNotEmpty()) {
                reqObjectKeys.add("feed_type"); reqObjectValues.add(it) } }
        val requestObject = RequestBuilder().getBaseObjectWithAuth("POST", apiUrl, reqObjectKeys, reqObjectValues)
        requestObject.toString()
        val token1 = AppConfig.getInstance()
        // This cast throws if the token is null or not a String, so nothing is sent then.
        val communicationToken = token1.communicationToken as String
        val requestBody = N0_2.sealBody(communicationToken, requestObject, "toString(...)")
        val charset: Charset = StandardCharsets.UTF_8
        // The socket message is the request body, a "." and the communication token
        val message = GeneralUtils.concatThree(N0_2.base64Url(charset, "UTF_8", requestBody, charset, "getBytes(...)"), ".", communicationToken)
        AuthSocket.getInstance().send(message, ReactionCallback())
    }

    private fun handleApiError(e: Throwable) {
        e.message
    }

    class ReactionCallback : ApiCallback {
        override fun onSuccess(apiUrl: String, response: String, count: Long) {
        }

        override fun onError(call: Call, e: IOException) {
            e.toString()
            e.toString()
        }
    }
}
