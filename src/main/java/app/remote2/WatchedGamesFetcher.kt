/*
 * Fetches the games home section with the token and the stored country, version and user id, then
 * switches to the main dispatcher to pass the response, repository and job to a response handler.
 * Exceptions from the preference casts, the !! checks or the request skip that handler and reach
 * the error view model instead.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import android.content.SharedPreferences
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WatchedGamesFetcher(
    private val repository: RemoteRepository,
    private val scope: CompletableJob,
    private val callback: ErrorViewModel
) {
    suspend fun fetch() {
        try {
            val network = ApiClientFactory()
            val response = network.apiService.getGamesHome(
                AppContext.getToken(),
                "games",
                (AppContext.getSharedPrefUtil().preferences as SharedPreferences).getString("COUNTRYCODE", "US")!!,
                (AppContext.getSharedPrefUtil().preferences as SharedPreferences).getString("APPVERSION", "1.0.5")!!,
                (AppContext.getSharedPrefUtil().preferences as SharedPreferences).getString("USER_ID", "")!!,
                "movies.old.watched.free",
                "android"
            )
            // Reached only when the request returns without throwing; the handler gets the
            // response object as it came back.
            withContext(Dispatchers.Main, GamesResponseHandler(repository, response, scope))
        } catch (exception: Exception) {
            withContext(Dispatchers.Main, GamesErrorHandler(exception, callback))
        }
    }
}
