/*
 * Requests the movies.old.watched.free section using the stored token, country, version and user
 * id. It hands the response, or any exception, to a handler that runs on the main thread.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob

import app.core.AppContext
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun watchedMoviesFetcher(
    dataObserver: SyncLiveData,
    settings: CompletableJob,
    userRepo: ErrorViewModel
) {
    try {
        val apiService = ApiClientFactory().apiService
        val token: String = AppContext.accessToken()
        // If preferences is null, the !! throws here and control passes to the catch block, so
        // ApiErrorHandler2 is reached instead of ResultBroadcaster.
        val countryCode: String = AppContext.prefs().preferences!!.getString("COUNTRYCODE", "US")!!
        val appVersion: String = AppContext.prefs().preferences!!.getString("APPVERSION", "1.0.5")!!
        val userId: String = AppContext.prefs().preferences!!.getString("USER_ID", "")!!
        val userAccount = apiService.getDynamicMovieHome(
            token,
            "movies",
            countryCode,
            appVersion,
            userId,
            "movies.old.watched.free",
            "android"
        )

        // LiveData values must be set on the main thread, so the result is delivered from Main
        // rather than from the IO dispatcher SyncLiveData launches this on.
        withContext(Dispatchers.Main, {
            ResultBroadcaster(dataObserver, userAccount, settings)
        })

    } catch (e: Exception) {
        withContext(Dispatchers.Main, {
            ApiErrorHandler2(e, userRepo).run()
        })
    }
}
