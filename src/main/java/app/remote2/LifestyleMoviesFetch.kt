/*
 * Fetches lifestyle movie data with the auth token and stored settings, then delivers the response
 * to a handler on the main thread. A failure anywhere in the try block, including a null
 * preferences object hit by the !! calls, is reported through the listener by a lifestyle-specific
 * error handler. In that case no response handler runs.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import app.auth.ApiClientFactory
import app.core.AppContext.authToken
import app.core.AppContext.sharedPrefUtil
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun lifestyleMoviesFetch(repository: SyncLiveData,
                                 scope: CompletableJob,
                                 listener: ErrorViewModel)
{
    try {

        val clientFactory = ApiClientFactory()
        val apiService = clientFactory.apiService
        val authToken: String = authToken()
        val sCountryCode: String = sharedPrefUtil.sharedPreferences!!.getString("COUNTRYCODE", "US")!!
        val sSource: String = sharedPrefUtil.sharedPreferences!!.getString("APPVERSION", "1.0.5")!!
        val userId: String = sharedPrefUtil.sharedPreferences!!.getString("USER_ID", "")!!
        // Fixed category label, passed as the language argument of the lifestyle call.
        val language: String ="Lifestyle"
        val source: String = "android"
        val response = apiService.getLifestyleHome(authToken ,language, sCountryCode,sSource,userId,"movies.old.watched.free",source)
        withContext(Dispatchers.Main) {
            LifestyleMoviesResponseHandler(repository, response, scope)

        }

    }catch (ex: Exception){
        withContext(Dispatchers.Main) {
            LifestyleMoviesErrorHandler(ex, listener)
        }
    }

}
