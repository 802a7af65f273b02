package app.util

import android.util.Log
import com.calvetec.newsfeedsdk.apicalls.ApiResultListener

/** The answer of the location picker's state update: nothing is left to do, the picker kept the state. */
class CountryCodeHelper : ApiResultListener {
    override fun onSuccess() {}

    override fun onFailure() {
        Log.w("CountryCodeHelper", "update-user (state) failed")
    }
}
