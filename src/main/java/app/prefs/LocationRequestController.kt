package app.prefs

import android.content.Context
import com.android.volley.RequestQueue
import com.pellenex.freelivetv.movies.models.UserDetails

/** One ip lookup from the home screen: where it stands and what it has found. */
class LocationRequestController {
    var result: String = ""
    lateinit var context: Context
    lateinit var userDetails: UserDetails
    var requestQueue: RequestQueue? = null
}
