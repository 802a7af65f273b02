/*
 * Looks up movies for one category through the remote search call and passes the response, with
 * the repository and job, to a handler on the main thread. The auth token, country, app version
 * and user id are read first. Any exception thrown while reading them or calling the service goes
 * to an error notifier with the listener, also on the main thread.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import app.auth.ApiClientFactory
import app.core.AppContext.authToken
import app.core.AppContext.sharedPrefUtil
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun categoryMoviesFetch(categoryElem: String,
                                repository: PageLiveData,
                                scope: CompletableJob,
                                listener: ErrorViewModel)
{
    try {

        val clientFactory = ApiClientFactory()
        val apiService = clientFactory.apiService
        val authToken: String = authToken()

        // Missing keys fall back to the given defaults, so the user id is sent empty when none was
        // stored.
        val sCountryCode: String = sharedPrefUtil.sharedPreferences!!.getString("COUNTRYCODE", "US")!!
        val sSource: String = sharedPrefUtil.sharedPreferences!!.getString("APPVERSION", "1.0.5")!!
        val userId: String = sharedPrefUtil.sharedPreferences!!.getString("USER_ID", "")!!

        val ch =  categoryElem
        val source: String = "android"
        val response = apiService.searchAll(authToken,ch,sCountryCode,sSource,userId,"movies.old.watched.free",source)

        withContext(Dispatchers.Main) {
            CategoryMoviesResponseHandler(repository, response, scope)

        }

    }catch (ex: Exception){
        withContext(Dispatchers.Main) {
            RemoteCallErrorNotifier(ex, listener)
        }
    }

}
