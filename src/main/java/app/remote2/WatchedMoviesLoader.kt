/*
 * Requests series details for a query and passes the response to a main-dispatcher continuation
 * with the page live data, while exceptions go to an error continuation with the view model. No
 * job is taken, so the response continuation receives only the live data and the response.
 */
package app.remote2

import android.util.Log
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WatchedMoviesLoader(
    private val query: String,
    private val repository: PageLiveData,
    private val callback: ErrorViewModel
) {
    suspend fun load() {
        // Logged before the try, so it appears even when the request later fails.
        Log.e("Repository", "onActive:2")
        try {
            val service = ApiClientFactory().apiService
            service
                .getOttSeriesDetails(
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
                    withContext(Dispatchers.Main, LiveDataResponseContinuation(repository, it))
                }
        } catch (ex: Exception) {
            withContext(Dispatchers.Main, HandleRequestErrorContinuation(ex, callback))
        }
    }
}
