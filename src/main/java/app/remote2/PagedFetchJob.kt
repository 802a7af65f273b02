/*
 * Fetches one page of series for a category and passes the response and CompletableJob to
 * PagedFetchResponseHandler on the main thread; exceptions go to CallErrorReporter.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetch one page for the given category.
 */
suspend fun pagedFetchJob(
    category: String,
    page: Int,
    repository: MoviesLiveData,
    scope: CompletableJob,
    errorHandler: ErrorViewModel
) {
    try {
        val service = ApiClientFactory().apiService
        // Mirrors the movie page request but sends no hasSubscriptions flag; country, version and
        // user id use the usual preference defaults.
        val response = service.getSeriesByGenre(
            token = AppContext.token(),
            category = category,
            country = AppContext.prefsHolder().preferences!!.getString("COUNTRYCODE", "US")!!,
            page = page,
            appVersion = AppContext.prefsHolder().preferences!!.getString("APPVERSION", "1.0.5")!!,
            userId = AppContext.prefsHolder().preferences!!.getString("USER_ID", "")!!,
            secret = "movies.old.watched.free",
            deviceType = "android"
        )
        withContext(Dispatchers.Main) { PagedFetchResponseHandler(repository, response, scope) }
    } catch (e: Exception) {
        // The catch also covers failures inside the main-thread handler call, since that call runs
        // within the try.
        withContext(Dispatchers.Main) { CallErrorReporter(e, errorHandler) }
    }
}
