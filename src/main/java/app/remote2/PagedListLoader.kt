/*
 * Requests a filtered movie list for a query and passes the response to a main-dispatcher
 * continuation along with the page live data and job. Any exception is routed instead to an error
 * continuation holding the view model.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PagedListLoader(
    private val query: String,
    private val repository: PageLiveData,
    private val flow: CompletableJob,
    private val callback: ErrorViewModel
) {
    suspend fun load() {
        try {
            val service = ApiClientFactory().apiService
            service
                .getMoviesFiltered(
                    AppContext.authToken(),
                    query,
                    false,
                    AppContext.sharedPrefUtil.preferences!!.getString("COUNTRYCODE", "US")!!,
                    AppContext.sharedPrefUtil.preferences!!.getString("APPVERSION", "1.0.5")!!,
                    AppContext.sharedPrefUtil.preferences!!.getString("USER_ID", "")!!,
                    "movies.old.watched.free",
                    "android"
                )
                .also {
                    // Both the result and any failure are handed over on the main thread.
                    withContext(Dispatchers.Main, PagedListResponseContinuation(repository, it, flow))
                }
        } catch (ex: Exception) {
            // Runs on the main dispatcher, so the view model is touched from that thread.
            withContext(Dispatchers.Main, PagedListErrorContinuation(ex, callback))
        }
    }
}
