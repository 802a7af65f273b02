/*
 * Loads the sports home data and hands the response to a main-dispatcher continuation together
 * with the sync live data and job. On any exception, an error continuation with the view model
 * runs instead. Unlike the query loaders, it takes no query.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SportsLoader(
    private val source: SyncLiveData,
    private val flow: CompletableJob,
    private val callback: ErrorViewModel
) {
    suspend fun load() {
        try {
            val service = ApiClientFactory().apiService
            service
                .getSportsHome(
                    AppContext.authToken(),
                    "Sports",
                    AppContext.sharedPrefUtil.preferences!!.getString("COUNTRYCODE", "US")!!,
                    AppContext.sharedPrefUtil.preferences!!.getString("APPVERSION", "1.0.5")!!,
                    AppContext.sharedPrefUtil.preferences!!.getString("USER_ID", "")!!,
                    "movies.old.watched.free",
                    "android"
                )
                .also {
                    // Both the result and any failure are handed over on the main thread.
                    withContext(Dispatchers.Main, CacheResponseContinuation(source, it, flow))
                }
        } catch (ex: Exception) {
            withContext(Dispatchers.Main, HandleApiErrorContinuation(ex, callback))
        }
    }
}
