package podcast

import android.util.Log
import app.model.IPDetailsModel
import com.calvetec.newsfeedsdk.apicalls.ApiCallback
import com.calvetec.newsfeedsdk.utils.LocationUtils
import io.reactivex.rxjava3.functions.Consumer
import okhttp3.Call
import java.io.IOException

/**
 * LocationUtils' answers: kind 2 is the answer to the update-user request that sent the
 * coordinates (once taken, the location is not looked up again); [onSuccess] / [onError] take the
 * ip lookup's answer, whose coordinates are then sent.
 */
class ResultCallback(@JvmField val kind: Int) : ApiCallback {

    override fun onSuccess(apiUrl: String, response: String, timeInMillis: Long) {
        LocationUtils.getAppConfig()!!.putBoolean("IS_GEO_POINTS_UPDATED", true)
    }

    override fun onError(call: Call, e: IOException) {
        Log.w("LocationUtils", "update-user failed", e)
    }

    companion object {
        @JvmField
        val onSuccess = Consumer<IPDetailsModel> { LocationUtils.updateLocation(it.lat, it.lon) }

        @JvmField
        val onError = Consumer<Throwable> { Log.w("LocationUtils", "ip lookup failed", it) }
    }
}
