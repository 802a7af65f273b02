/*
 * Requests series detail for uid with the device id, stored app version and user id, then on the
 * main thread passes the response and job to liveDataActivationObserver, or any exception to
 * remoteCallErrorRelay.
 */
package app.remote2

import app.core.AppContext
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchReadMoviesJob(
    uid: String, instance: ScopedLiveData,
    job: CompletableJob, callback: ErrorViewModel
) {
        // Null preferences make !! throw inside this try, so that case also reaches
        // remoteCallErrorRelay.
        try {
            val apiServices = ApiClientFactory().apiService.getSeriesDetail(
                AppContext.deviceId(),
                uid,  true,
                AppContext.prefs()
                    .preferences!!
                    .getString("APPVERSION", "1.0.5")!!,
                AppContext.prefs().preferences!!
                    .getString("USER_ID", "")!!, "movies.old.watched.free", "android")
            withContext(Dispatchers.Main)
            {
                liveDataActivationObserver(instance, apiServices, job)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main)
            {
                remoteCallErrorRelay(e, callback)
            }
        }
    }
