package com.calvetec.newsfeedsdk.apicalls

import okhttp3.Call
import java.io.IOException

/**
 * The answer to one request sent over AuthSocket: the decrypted JSON (as text) with the API path it
 * answers and the time it came, or the transport's failure.
 */
interface ApiCallback {
    fun onSuccess(apiUrl: String, response: String, timeInMillis: Long)

    fun onError(call: Call, e: IOException)
}
