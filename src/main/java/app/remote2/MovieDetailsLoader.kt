/*
 * Fetches posts for a query using the auth token and preference values. The response goes to a
 * main-dispatcher continuation with the page live data and job, and exceptions go to an error
 * continuation with the view model.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MovieDetailsLoader(
    private val query: String,
    private val repository: PageLiveData,
    private val flow: CompletableJob,
    private val callback: ErrorViewModel
) {
    suspend fun load() {
        try {
            val service = ApiClientFactory().apiService
            service
                .getPostsForKey(
                    AppContext.authToken(),
                    query,
                    AppContext.sharedPrefUtil.preferences!!.getString("COUNTRYCODE", "US")!!,
                    AppContext.sharedPrefUtil.preferences!!.getString("APPVERSION", "1.0.5")!!,
                    AppContext.sharedPrefUtil.preferences!!.getString("USER_ID", "")!!,
                    "movies.old.watched.free",
                    "android"
                )
                .also {
                    // Both the result and any failure are handed over on the main thread.
                    withContext(Dispatchers.Main, MovieDetailsResponseContinuation(repository, it, flow))
                }
        } catch (ex: Exception) {
            // A null preferences object, a failed call or an exception from the response
            // continuation all end here.
            withContext(Dispatchers.Main, MovieDetailsErrorContinuation(ex, callback))
        }
    }
}
