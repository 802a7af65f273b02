/*
 * Handles the home page's ip lookup reply and its alert callbacks on behalf of HomeFragment. A
 * successful JSON reply is copied field by field into the fragment's shared preferences and its
 * userDetails object, which is then sent on. A failed request is only logged. onEvent sets the
 * fragment's pendingRefresh flag and onAction clears it.
 */
package app.home2

import android.util.Log
import app.callbacks3.ActionCallback
import app.callbacks3.EventCallback
import com.android.volley.Response
import com.android.volley.VolleyError
import com.pellenex.freelivetv.movies.ui.home.HomeFragment
import org.json.JSONObject

/**
 * The home page's ip lookup (stores where the device is and reports the user's details) and its
 * network alert (while it shows, no second alert is raised).
 */
class IpDetailsListener(private val fragment: HomeFragment) : Response.Listener<JSONObject>,
    Response.ErrorListener, EventCallback, ActionCallback {

    override fun onResponse(response: JSONObject) {
        // Any status other than success, with case ignored, drops the whole reply, so nothing is
        // stored or sent. A missing status fails this test too.
        if (!response.optString("status").equals("success", ignoreCase = true)) return
        val prefs = fragment.sharedPrefUtil
        prefs.putString("COUNTRYCODE", response.optString("countryCode"))
        prefs.putString("COUNTRY", response.optString("country"))
        prefs.putString("CITY", response.optString("city"))
        prefs.putString("ISP", response.optString("isp"))
        // The device address is read from the reply's query field.
        prefs.putString("IP_ADDRESS", response.optString("query"))
        val details = fragment.userDetails
        details.country = response.optString("country")
        details.city = response.optString("city")
        details.isp = response.optString("isp")
        details.ipAddress = response.optString("query")
        // An exception from sending is printed and swallowed, so the preference values already
        // written stay in place.
        try {
            fragment.sendUserDetails(details)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onErrorResponse(error: VolleyError) {
        Log.d("IpDetails", "ip lookup failed", error)
    }

    override fun onEvent() {
        fragment.pendingRefresh = true
    }

    override fun onAction() {
        fragment.pendingRefresh = false
    }
}
