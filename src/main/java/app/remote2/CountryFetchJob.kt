/*
 * Requests the popular movie list and, on the main thread, passes the response and the
 * CompletableJob to ResponseSaveAndContinue; any exception is routed to CallErrorDispatcher on the
 * main thread instead.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the list from the API and hands the response on the main thread;
 * failures go to the error handler.
 */
suspend fun countryFetchJob(
    repository: RemoteRepository,
    scope: CompletableJob,
    errorHandler: ErrorViewModel
) {
    try {
        val service = ApiClientFactory().apiService
        // No query is sent; only country, version and user id come from preferences, with the same
        // defaults as the other fetch jobs.
        val response = service.getPopularMovieList(
            token = AppContext.token(),
            country = AppContext.prefsHolder().preferences!!.getString("COUNTRYCODE", "US")!!,
            appVersion = AppContext.prefsHolder().preferences!!.getString("APPVERSION", "1.0.5")!!,
            userId = AppContext.prefsHolder().preferences!!.getString("USER_ID", "")!!,
            secret = "movies.old.watched.free",
            deviceType = "android"
        )
        // The job is only forwarded here, never completed or cancelled in this function.
        withContext(Dispatchers.Main) { ResponseSaveAndContinue(repository, response, scope) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { CallErrorDispatcher(e, errorHandler) }
    }
}
