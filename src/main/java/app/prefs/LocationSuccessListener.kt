/*
 * Handles the ip lookup's JSON answer. If status is not "success" (case ignored), only the raw
 * text is kept in controller.result. Otherwise the fields go to shared preferences and to
 * controller.userDetails. Both paths stop the request queue.
 */
package app.prefs

import com.android.volley.Response
import org.json.JSONObject

/**
 * Stores where the device is (country code, country, city, ISP, IP) from the ip lookup's answer, so
 * the lookup is not repeated (USER_DATA_SAVED).
 */
class LocationSuccessListener(private val controller: LocationRequestController) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        controller.result = response.toString()
        if (!response.optString("status").equals("success", ignoreCase = true)) {
            controller.requestQueue?.stop()
            return
        }
        // Throws NullPointerException if SharedPrefUtil has no instance yet.
        val prefs = SharedPrefUtil.getInstance()!!
        prefs.putString("COUNTRYCODE", response.optString("countryCode"))
        prefs.putString("COUNTRY", response.optString("country"))
        prefs.putString("CITY", response.optString("city"))
        prefs.putString("ISP", response.optString("isp"))
        prefs.putString("IP_ADDRESS", response.optString("query"))
        // The country code goes only to the preferences, not to userDetails.
        controller.userDetails.country = response.optString("country")
        controller.userDetails.city = response.optString("city")
        controller.userDetails.isp = response.optString("isp")
        controller.userDetails.ipAddress = response.optString("query")
        // The flag is written only after every field has been stored.
        prefs.putBoolean("USER_DATA_SAVED", true)
        controller.requestQueue?.stop()
    }
}
