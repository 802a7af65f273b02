/*
 * Loads the home screen movie data in the same order as the other fetches. It reads the auth token
 * and the stored country, app version and user id, calls the service once, then switches to the
 * main thread to pass the response to its handler. On any exception it reports through the
 * listener instead.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import app.auth.ApiClientFactory
import app.core.AppContext.authToken
import app.core.AppContext.sharedPrefUtil
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun homeMoviesFetch(repository: SyncLiveData,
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
        // Sent as the mode argument, while the watched-free string goes separately in the sixth
        // position of the call.
        val mode: String ="home"
        val source: String = "android"
        val response = apiService.getOttHome(authToken ,mode, sCountryCode,sSource,userId,"movies.old.watched.free",source)
        withContext(Dispatchers.Main) {
            HomeMoviesResponseHandler(repository, response, scope)

        }

    }catch (ex: Exception){
        withContext(Dispatchers.Main) {
            RemoteCallErrorReporter(ex, listener)
        }
    }

}
