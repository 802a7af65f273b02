/*
 * Requests push live channel details for uid with the device id, stored country code (US when
 * absent), app version and user id. On the main thread it passes either the response and job to
 * responseDeliveryStep or the exception to remoteCallErrorTracer.
 */
package app.remote2

import app.core.AppContext
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchUserMoviesJob(
    uid: String,
    instance: PageLiveData,
    job: CompletableJob,
    callback: ErrorViewModel
) {

    // Both outcomes switch to Dispatchers.Main, so the handlers run on the UI thread.
    try {
        val apiServices = ApiClientFactory().apiService.getPushLiveChannelDetails(
            AppContext.deviceId(),
            uid,
            AppContext.prefs()
                .preferences!!
                .getString("COUNTRYCODE",
                "US")!!,
            AppContext.prefs()
                .preferences!!
                .getString("APPVERSION",
                "1.0.5")!!,
            AppContext.prefs().preferences!!.
            getString("USER_ID", "")!!, "movies.old.watched.free", "android")
        withContext(Dispatchers.Main)
        {
            responseDeliveryStep(instance, apiServices, job)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main)
        {
            remoteCallErrorTracer(e, callback)
        }
    }
}
