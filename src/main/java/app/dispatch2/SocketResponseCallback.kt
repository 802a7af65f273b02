package app.dispatch2

import android.os.Handler
import android.os.Looper
import auth.TokenListener
import com.calvetec.newsfeedsdk.apicalls.ApiCallback
import app.podcast.AppConfig
import com.calvetec.newsfeedsdk.encryption.AuthSocket
import crypto.CryptoUtils
import crypto.SessionStore
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import requests.ResponseRunnable
import java.io.IOException
import java.nio.charset.StandardCharsets

/**
 * The answers AuthSocket's requests get: type 9 the handshake, 10 a token refresh, any other type
 * a socket request, whose ApiCallback is target.
 */
class SocketResponseCallback(@JvmField val type: Int, @JvmField var target: Any?) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // Type 10 drops network failures; type 9 lets the requests that waited for the handshake go. All
        // other types forward them to the ApiCallback on the main looper.
        when (type) {
            9 -> {
                e.message
                (target as AuthSocket).handshakeAnswered()
            }
            10 -> {}
            else -> fail(call, e)
        }
    }

    /** Hands an error to the ApiCallback on the main looper, as the answers are. */
    private fun fail(call: Call, e: IOException) {
        Handler(Looper.getMainLooper()).post { (target as ApiCallback).onError(call, e) }
    }

    override fun onResponse(call: Call, response: Response) {
        when (type) {
            9 -> {
                val socket = target as AuthSocket
                response.toString()
                if (response.isSuccessful) {
                    try {
                        // A null body throws here and the response is dropped by the outer catch.
                        val body = response.body!!.string()
                        val json = JSONObject(body)
                        json.toString()
                        // The field is split at the first dot only, so "abc.def.ghi" gives ["abc",
                        // "def.ghi"]. With no dot there is no second element, and the index throws
                        // into the outer catch.
                        val headers = json.getString("encyptedData").split(".", limit = 2)
                        // Decryption runs only when the part after the dot equals this socket's
                        // client id. Otherwise nothing is stored and isAuthenticated stays
                        // unchanged.
                        if (headers[1] == socket.clientId) {
                            val decrypted = CryptoUtils.decrypt(headers[0].toByteArray(), AppConfig.getInstance().apiKey)
                            try {
                                val event = JSONObject(decrypted)
                                when (event.getString("eventName")) {
                                    "versionSuccess", "versionCanBeUpdated", "versionSystemMaintenance",
                                    "versionNoLongerSupported", "versionHasToBeUpdated" -> {}
                                }
                                val versionResponse = event.getJSONObject("versionResponse").toString()
                                val tokenDetails = event.getJSONObject("jwtTokenDetails").toString()
                                JSONObject(versionResponse)
                                val tokenObject = JSONObject(tokenDetails)
                                if (event.has("privateKey") && event.has("publicKey")) {
                                    CryptoUtils.setKey(event.getString("privateKey"))
                                    SessionStore.getInstance().publicKey = event.getString("publicKey")
                                    val keyStore = SessionStore.getInstance()
                                    // keyMap records the pair under its public key. Later
                                    // responses name a public key after the dot and pass it to
                                    // getPrivateKey.
                                    keyStore.keyMap[event.getString("publicKey")] = event.getString("privateKey")
                                }
                                SessionStore.getInstance().token = tokenObject.getString("token")
                                val store = SessionStore.getInstance()
                                val ttl = tokenObject.getString("ttl")
                                // The expiry is ttl plus now, minus 5000 ms, so the token counts
                                // as expired five seconds early. A ttl of "60000" read at time T
                                // gives T + 55000. A non-numeric ttl throws NumberFormatException,
                                // which the outer catch swallows, so onReady is not called.
                                store.tokenExpiry = ttl.toLong() + System.currentTimeMillis() - 5000L
                                // onReady runs before isAuthenticated is set, so code inside the
                                // listener still reads false.
                                socket.listener.onReady()
                                socket.isAuthenticated = true
                            } catch (e: JSONException) {

                            }
                        }
                    } catch (e: Exception) {

                    }
                } else {
                    call.request().toString()
                    response.close()
                }
                socket.handshakeAnswered()
            }
            10 -> {
                response.toString()
                if (response.isSuccessful) {
                    val data: JSONObject
                    try {
                        val body = response.body!!.string()
                        // The payload is split at the first dot into ciphertext and a public key.
                        // The matching private key is installed before decrypting.
                        val headers = JSONObject(body).getString("data").split(".", limit = 2)
                        val publicKey = headers[1]
                        val decrypted = CryptoUtils.decrypt(headers[0].toByteArray(StandardCharsets.UTF_8),
                            SessionStore.getInstance().getPrivateKey(publicKey))
                        data = JSONObject(decrypted)
                        val tokenObject = JSONObject(data.getJSONObject("jwtTokenDetails").toString())
                        SessionStore.getInstance().token = tokenObject.getString("token")
                        val store = SessionStore.getInstance()
                        val ttl = tokenObject.getString("ttl")
                        store.tokenExpiry = ttl.toLong() + System.currentTimeMillis() - 5000L
                        (target as TokenListener).callEventReady()
                    } catch (e: Exception) {
                        e.message
                        return
                    }
                    try {
                        // encryptionData is optional. When it is missing or lacks either key, the
                        // current keys stay in place.
                        val encryptionDataObject = JSONObject(data.getJSONObject("encryptionData").toString())
                        if (encryptionDataObject.has("privateKey") && encryptionDataObject.has("publicKey")) {
                            CryptoUtils.setKey(encryptionDataObject.getString("privateKey"))
                            SessionStore.getInstance().publicKey = encryptionDataObject.getString("publicKey")
                            SessionStore.getInstance().keyMap[encryptionDataObject.getString("publicKey")] =
                                encryptionDataObject.getString("privateKey")
                        }

                    } catch (e: Exception) {

                    }
                } else {
                    call.request().toString()
                    response.close()
                }
            }
            else -> {
                response.toString()
                if (response.isSuccessful) {
                    try {
                        val body = response.body!!.string()
                        val headers = JSONObject(body).getString("data").split(".", limit = 2)
                        val publicKey = headers[1]
                        val data = JSONObject(CryptoUtils.decrypt(headers[0].toByteArray(StandardCharsets.UTF_8),
                            SessionStore.getInstance().getPrivateKey(publicKey)))
                        // A missing apiURL throws here; the ApiCallback then gets the error.
                        data.getString("apiURL")
                        try {
                            val dataObject = JSONObject(data.getJSONObject("encryptionData").toString())
                            if (dataObject.has("privateKey") && dataObject.has("publicKey")) {
                                CryptoUtils.setKey(dataObject.getString("privateKey"))
                                SessionStore.getInstance().publicKey = dataObject.getString("publicKey")
                                SessionStore.getInstance().keyMap[dataObject.getString("publicKey")] =
                                    dataObject.getString("privateKey")
                            }
                        } catch (e: Exception) {

                        }
                        // The result is handed to the main looper so the ApiCallback runs on the
                        // UI thread and not on the HTTP callback thread.
                        Handler(Looper.getMainLooper()).post(
                            ResponseRunnable(data, target as ApiCallback, call, response, 1)
                        )
                    } catch (e: Exception) {
                        // An answer that can't be opened is an error to the caller, not silence.
                        fail(call, IOException(e))
                    }
                } else {
                    call.request().toString()
                    response.close()
                    fail(call, IOException("HTTP " + response.code))
                }
            }
        }

    }
}
