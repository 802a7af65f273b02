/*
 * Fetches details for one query and hands the response to LiveDataRefresh on the main thread; any
 * exception during the request goes, also on the main thread, to CallErrorLogger.
 */
package app.remote2

import android.util.Log
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads details for the given query and refreshes the live data on the main thread.
 */
suspend fun activeFetchJob(
    query: String,
    repository: PageLiveData,
    errorHandler: ErrorViewModel
) {
    Log.e("Repository", "onActive:2")
    try {
        val service = ApiClientFactory().apiService
        // Missing preferences fall back to country "US", version "1.0.5" and an empty user id; a
        // null preferences object throws here and is caught below.
        val response = service.getOttMovieDetails(
            token = AppContext.token(),
            query = query,
            country = AppContext.prefsHolder().preferences!!.getString("COUNTRYCODE", "US")!!,
            appVersion = AppContext.prefsHolder().preferences!!.getString("APPVERSION", "1.0.5")!!,
            userId = AppContext.prefsHolder().preferences!!.getString("USER_ID", "")!!,
            secret = "movies.old.watched.free",
            deviceType = "android"
        )
        withContext(Dispatchers.Main) { LiveDataRefresh(repository, response) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { CallErrorLogger(e, errorHandler) }
    }
}
