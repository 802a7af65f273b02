package app.prefs

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

/** A failed ip lookup is only noted; the next start tries again. */
class LocationErrorListener(private val controller: LocationRequestController) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        controller.result = error.toString()
        Log.d("LocationRequest", "ip lookup failed", error)
        controller.requestQueue?.stop()
    }
}
