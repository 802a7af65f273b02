/*
 * Requests the genre list using the stored app version and user id, with no auth token or country.
 * The response goes to a handler on the main thread, and any exception goes to a watched-movies
 * error handler there.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import app.auth.ApiClientFactory
import app.core.AppContext.sharedPrefUtil
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun watchedMoviesFetch(repository: SyncLiveData,
                               scope: CompletableJob,
                               listener: ErrorViewModel)
{
    try {

        val clientFactory = ApiClientFactory()
        val apiService = clientFactory.apiService
        val sSource: String = sharedPrefUtil.sharedPreferences!!.getString("APPVERSION", "1.0.5")!!
        val userId: String = sharedPrefUtil.sharedPreferences!!.getString("USER_ID", "")!!
        val mode: String ="movies.old.watched.free"
        val source: String = "android"
        val response = apiService.getOttGenres(sSource,userId,mode,source)
        withContext(Dispatchers.Main) {
            WatchedMoviesResponseHandler(repository, response, scope)

        }

    }catch (ex: Exception){
        withContext(Dispatchers.Main) {
            // The value the handler returns is then invoked, with this main-thread coroutine scope
            // as its argument.
            WatchedMoviesErrorHandler(ex, listener)(this)
        }
    }

}
