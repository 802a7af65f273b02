/*
 * Handles taps on the coupon dialog's buttons: one mode closes the dialog, and the other checks
 * connectivity and the entered code and then redeems it over HTTP. Redemption swaps the apply
 * button for the progress bar and logs an attempt. It reads the stored user uid for the
 * Authorization header and posts an empty JSON body to the coupon URL, with the code as a query
 * parameter. The call is enqueued through the Firebase Performance wrapper, so ButtonBinding
 * receives its outcome. Only an exception thrown while building or enqueuing the request reaches
 * PurchaseErrorCoroutine on the main thread.
 */
package app.premium

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.analytics.AnalyticsLogger
import app.auth.ApiClientFactory
import app.prefs.SharedPrefUtil
import app.stream.ButtonBinding
import com.pellenex.freelivetv.movies.R
import com.facebook.appevents.i_2
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor

/**
 * type selects the action: 0 dismisses the dialog, and any other value runs redemption.
 */
class CouponClickListener(
    val dialog: CouponDialogFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                dialog.dismiss()
            }

            else -> {
                val cm = dialog.requireContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                // activeNetworkInfo is null when no default network is active, so the check stops
                // before any request is built.
                if (cm.activeNetworkInfo == null) {
                    try {
                        Toast.makeText(
                            dialog.requireContext(),
                            "No Internet Connection!",
                            Toast.LENGTH_LONG
                        ).show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // A blank code, such as only spaces, is rejected here with a toast and leaves
                    // the dialog unchanged.
                    if ((dialog.binding.couponInput as EditText).text == null ||
                        (dialog.binding.couponInput as EditText).text.toString().isBlank()
                    ) {
                        try {
                            Toast.makeText(
                                dialog.requireContext(),
                                "Please enter coupon code!",
                                Toast.LENGTH_LONG
                            ).show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Passing false hides the apply button and shows the progress bar while
                        // the request runs.
                        dialog.setProgressVisible(false)

                        // The code is read on the main thread before launching, because the
                        // coroutine runs on an IO thread.
                        val couponCode = (dialog.binding.couponInput as EditText).text.toString()

                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                AnalyticsLogger.logEvent("CouponRedeemAttempt", false, Bundle())

                                // Creates the shared SharedPrefUtil on first use, re-checking
                                // under the class lock so that threads racing here do not each
                                // replace it.
                                if (SharedPrefUtil.instance == null) {
                                    synchronized(SharedPrefUtil::class.java) {
                                        if (SharedPrefUtil.instance == null) {
                                            SharedPrefUtil.instance = SharedPrefUtil()
                                        }
                                    }
                                }
                                val prefUtil = SharedPrefUtil.instance
                                val uid = if (prefUtil != null) {
                                    val preferences = prefUtil.preferences as SharedPreferences?
                                    preferences!!.getString("user_uid", "")
                                } else {
                                    null
                                }
                                // A missing or blank uid gives an empty token instead of calling
                                // i_2.f.
                                val token = if (uid != null && !uid.isBlank()) i_2.f(uid) else ""

                                val mediaType = "application/json; charset=utf-8".toMediaType()
                                val body = "{}".toRequestBody(mediaType)

                                val logging = HttpLoggingInterceptor()
                                logging.setLevel(HttpLoggingInterceptor.Level.BODY)
                                // The BODY level logs headers and bodies; redacting Authorization
                                // keeps the token out of those logs.
                                logging.redactHeader("Authorization")

                                val httpClient = OkHttpClient.Builder()
                                httpClient.addInterceptor(logging)

                                // The coupon service setting, or the backend's machine when its base URL is set
                                val couponUrl = ApiClientFactory.serviceUrl(dialog.getString(R.string.coupon_service_url), "coupon")

                                // Uri.encode escapes the code, so characters such as & or spaces
                                // cannot break the offer_code query parameter; the body itself is
                                // just {}.
                                val request = Request.Builder()
                                    .url(couponUrl + "?offer_code=" + Uri.encode(couponCode))
                                    .header("Authorization", token)
                                    .header("Accept", "application/json")
                                    .header("Content-Type", "application/json")
                                    .post(body)
                                    .build()

                                // enqueue returns at once, and the response or network failure is
                                // delivered to ButtonBinding with this dialog, not to this block.
                                FirebasePerfOkHttpClient.enqueue(httpClient.build()
                                    .newCall(request), ButtonBinding(dialog, 17))

                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Errors caught here, such as a failure while building the
                                // request, go to PurchaseErrorCoroutine on the main thread;
                                // failures of the call itself arrive through the enqueued callback
                                // instead.
                                CoroutineScope(Dispatchers.Main).launch(block = PurchaseErrorCoroutine(dialog, null) as suspend CoroutineScope.() -> Unit)
                            }
                        }
                    }
                }
            }
        }
    }
}
