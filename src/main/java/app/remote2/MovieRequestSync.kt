/*
 * Runs a search for one movieId using the country, version and user id held by
 * AppContext.sharedPrefUtil. On the main thread it hands the response, apiService and scope to
 * ResultRouter. Exceptions go to ApiErrorMapper with callback.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MovieRequestSync(
    private val movieId: String,
    private val apiService: AuthRepository,
    private val scope: CompletableJob,
    private val callback: ErrorViewModel
) {
    suspend fun run() {
        try {
            val apiClient = ApiClientFactory()
            // Reads AppContext.sharedPrefUtil, which WatchedMoviesLiveData assigns before
            // launching its requests. Missing keys fall back to US, 1.0.5 and an empty user id,
            // and a null preferences object throws and is caught below.
            val response = apiClient.apiService.getElasticSearch(
                movieId,
                AppContext.sharedPrefUtil.preferences!!.getString(
                    "COUNTRYCODE",
                    "US"
                )!!,
                AppContext.sharedPrefUtil.preferences!!.getString(
                    "APPVERSION",
                    "1.0.5"
                )!!,
                 AppContext.sharedPrefUtil.preferences!!.getString(
                    "USER_ID",
                    ""
                )!!, "movies.old.watched.free", "android")

            withContext(Dispatchers.Main) {
                ResultRouter(apiService, response, scope).run()
            }

        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                // Handle error on UI thread
                ApiErrorMapper(e, callback).run()
            }

        }
    }

}
