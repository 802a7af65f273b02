package requests

import com.calvetec.newsfeedsdk.apicalls.ApiCallback
import okhttp3.Call
import okhttp3.Response
import org.json.JSONObject

/**
 * Hands a decrypted news-feed answer to its ApiCallback; posted to the main looper, so the callback
 * runs on the UI thread.
 */
class ResponseRunnable(
    private val data: JSONObject,
    private val callback: ApiCallback,
    private val call: Call,
    private val response: Response,
    private val kind: Int
) : Runnable {
    override fun run() {
        callback.onSuccess(data.getString("apiURL"), data.toString(), System.currentTimeMillis())
    }
}
