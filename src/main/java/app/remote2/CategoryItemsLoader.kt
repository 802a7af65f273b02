/*
 * Requests game details for a query and delivers the outcome on the main dispatcher. The response
 * goes to a continuation built with the repository and job, and an exception goes to one built
 * with the view model. Preference values are read afresh on every load() call.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import app.auth.ApiClientFactory
import app.core.AppContext
import app.games.GameDetailsViewModel
import app.podcast.NetworkStatusLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CategoryItemsLoader(
    private val query: String,
    private val repository: NetworkStatusLiveData,
    private val flow: CompletableJob,
    private val callback: GameDetailsViewModel
) {
    suspend fun load() {
        try {
            val service = ApiClientFactory().apiService
            service
                .getGameDetails(
                    AppContext.sharedPrefUtil.preferences!!.getString("COUNTRYCODE", "US")!!,
                    query,
                    AppContext.sharedPrefUtil.preferences!!.getString("APPVERSION", "1.0.5")!!,
                    AppContext.sharedPrefUtil.preferences!!.getString("USER_ID", "")!!,
                    "movies.old.watched.free",
                    "android"
                )
                .also {
                    // Both the result and any failure are handed over on the main thread.
                    withContext(Dispatchers.Main, CategoryItemsResponseContinuation(repository, it, flow))
                }
        } catch (ex: Exception) {
            // Any exception lands here, including one thrown by the response continuation itself.
            withContext(Dispatchers.Main, CategoryItemsErrorContinuation(ex, callback))
        }
    }
}
