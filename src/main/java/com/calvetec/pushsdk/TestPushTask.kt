package com.calvetec.pushsdk

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import app.auth.ApiClientFactory
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.pellenex.freelivetv.movies.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * TestNotificationsActivity's test push (app.task2.TaskRunnable's types 11 and 12, which that merged
 * class hands to this one): 11 posts the data to FCM's send (the fcm_send_url setting) off the main
 * thread, 12 tells the result on the UI thread.
 */
class TestPushTask(val taskType: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when (taskType) {
            11 -> {
                val testNotificationsActivity = target as TestNotificationsActivity
                val bundle = payload as Bundle
                val okHttpClient = OkHttpClient()
                val mediaType = "application/json".toMediaType()
                val stringBuilder = StringBuilder("{")
                for (str in bundle.keySet()) {
                    stringBuilder.append("\"").append(str).append("\":\"")
                    stringBuilder.append(bundle.getString(str))
                    stringBuilder.append("\",")
                }
                // Removes the comma after the last pair. For keys a=1 and b=2 the result is
                // {"a":"1","b":"2"}.
                stringBuilder.deleteCharAt(stringBuilder.length - 1)
                val json = stringBuilder.append("}").toString()
                val body = ("{\"to\":\"" + testNotificationsActivity.fcmToken + "\", \"data\": " + json + "}")
                    .trimIndent()
                    .toRequestBody(mediaType)
                // FCM's send setting, or the backend's machine when its base URL is set
                val sendUrl = ApiClientFactory.serviceUrl(testNotificationsActivity.getString(R.string.fcm_send_url), "fcm/send")
                // The call is synchronous, and FirebasePerfOkHttpClient records it for performance
                // monitoring. This task must therefore run off the main thread.
                val response = try { FirebasePerfOkHttpClient.execute(
                    okHttpClient.newCall(
                        Request.Builder()
                            .url(sendUrl)
                            .post(body)
                            .addHeader("Authorization", "key=" + testNotificationsActivity.serverKey)
                            .addHeader("Content-Type", "application/json")
                            .build()
                    )
                ) } catch (e: IOException) { null }
                response?.close()
                // The result is handed to task 12 on the UI thread, because dialog and toast calls
                // need the main thread.
                testNotificationsActivity.runOnUiThread(TestPushTask(12, testNotificationsActivity, response))
            }
            12 -> {
                val testNotificationsActivity = target as TestNotificationsActivity
                val response = payload as Response?
                (testNotificationsActivity.loadingDialog.value as Dialog).dismiss()
                if (response?.isSuccessful == true) {
                    Log.d("TestNotification", "Push sent successfully")
                    Toast.makeText(testNotificationsActivity, "Push sent successfully", Toast.LENGTH_SHORT).show()
                } else {
                    Log.d("TestNotification", "Push failed")
                    Toast.makeText(testNotificationsActivity, "Push failed", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
