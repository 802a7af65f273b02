/*
 * Requests the country's watched-movie list and hands the response, with the repository and job,
 * to a response handler on the main thread. Unlike the category and home fetches, it sends no auth
 * token and passes a literal true as the first argument. Exceptions from the preference reads or
 * the call are routed to a dedicated error handler on the main thread.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import app.auth.ApiClientFactory
import app.core.AppContext.sharedPrefUtil
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun countryWatchedMoviesFetch(repository: SyncLiveData,
                                      scope: CompletableJob,
                                      listener: ErrorViewModel)
{
    try {

        val clientFactory = ApiClientFactory()
        val apiService = clientFactory.apiService
        val sCountryCode: String = sharedPrefUtil.sharedPreferences!!.getString("COUNTRYCODE", "US")!!
        val sSource: String = sharedPrefUtil.sharedPreferences!!.getString("APPVERSION", "1.0.5")!!
        val userId: String = sharedPrefUtil.sharedPreferences!!.getString("USER_ID", "")!!
        val mode: String ="movies.old.watched.free"
        val source: String = "android"
        val response = apiService.getLiveChannelPosts(true,sCountryCode,sSource,userId,mode,source)
        withContext(Dispatchers.Main) {
            CountryWatchedMoviesResponseHandler(repository, response, scope)

        }

    }catch (ex: Exception){
        withContext(Dispatchers.Main) {
            CountryWatchedMoviesErrorHandler(ex, listener)
        }
    }

}
