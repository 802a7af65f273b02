package com.calvetec.newsfeedsdk.apicalls

import app.podcast.AppConfig
import com.calvetec.newsfeedsdk.encryption.AuthSocket
import crypto.SessionStore
import org.json.JSONObject

/**
 * Builds the JSON of one news-feed request before it is sealed: the method and API path, the
 * install's client id and token, and the request's fields (keys and values pair up by index).
 */
class RequestBuilder {

    fun getBaseObjectWithAuth(method: String, apiUrl: String, keys: List<String>, values: List<String>): JSONObject {
        val body = JSONObject()
        for (i in keys.indices) {
            body.put(keys[i], values[i])
        }
        val request = JSONObject()
        request.put("method", method)
        request.put("apiURL", apiUrl)
        request.put("clientId", AuthSocket.getInstance().clientId)
        request.put("token", SessionStore.getInstance().token ?: "")
        request.put("appName", AppConfig.appId ?: "")
        request.put("body", body)
        return request
    }
}
