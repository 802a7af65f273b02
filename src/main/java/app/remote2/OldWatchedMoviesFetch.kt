/*
 * Calls getOttPlatforms without an access token, using the stored country code, app version and
 * user id. On the main thread, it hands the response to oldWatchedMoviesResponseHandler or the
 * exception to dispatchError.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun oldWatchedMoviesFetch(service:RemoteRepository, scope:CompletableJob, callback: ErrorViewModel)
= try {
    val apiService=ApiClientFactory().apiService
    val COUNTRYCODE= AppContext.sharedPrefUtil.preferences!!.getString("COUNTRYCODE", "US")!!
    val APPVERSION= AppContext.sharedPrefUtil.preferences!!.getString("APPVERSION", "1.0.5")!!
    // USER_ID defaults to an empty string, so the request still goes out when no user id is
    // stored.
    val USER_ID= AppContext.sharedPrefUtil.preferences!!.getString("USER_ID", "")!!
    val response = apiService.getOttPlatforms(COUNTRYCODE, APPVERSION, USER_ID, "movies.old.watched.free", "android")
    withContext(Dispatchers.Main) {
        response.oldWatchedMoviesResponseHandler(service, scope)
    }

}catch (e:Exception){
    withContext(Dispatchers.Main){
        e.dispatchError(callback)
    }
}
