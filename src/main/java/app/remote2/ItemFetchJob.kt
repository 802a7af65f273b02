/*
 * Loads series details for a query and forwards the response with the CompletableJob to
 * ItemFetchResponseHandler on the main thread; failures go to CallErrorMapper there.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun itemFetchJob(
    query: String,
    repository: PageLiveData,
    scope: CompletableJob,
    errorHandler: ErrorViewModel
) {
    try {
        val service = ApiClientFactory().apiService
        // Unlike the movie detail request, no country code is sent; version and user id still
        // default to "1.0.5" and an empty string.
        val response = service.getPushSeriesDetails(
            token = AppContext.token(),
            query = query,
            appVersion = AppContext.prefsHolder().preferences!!.getString("APPVERSION", "1.0.5")!!,
            userId = AppContext.prefsHolder().preferences!!.getString("USER_ID", "")!!,
            secret = "movies.old.watched.free",
            deviceType = "android"
        )
        withContext(Dispatchers.Main) {
            ItemFetchResponseHandler(repository, response, scope)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            CallErrorMapper(e, errorHandler)
        }
    }
}
