/*
 * Fetches movie genres with the access token plus the stored country code, app version and user
 * id. On the main thread, it passes the response to submitData or any exception to
 * dispatchErrorResponse.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun moviesFetch(service:RemoteRepository, scope:CompletableJob, callback: ErrorViewModel) = try {
    val apiService=ApiClientFactory().apiService
    // The token is read before the preferences, so an Exception from getAccessToken also ends in
    // the catch below.
    val accessToken=AppContext.getAccessToken()
    val COUNTRYCODE=AppContext.sharedPrefUtil.preferences!!.getString("COUNTRYCODE", "US")!!
    val APPVERSION=AppContext.sharedPrefUtil.preferences!!.getString("APPVERSION", "1.0.5")!!
    val USER_ID= AppContext.sharedPrefUtil.preferences!!.getString("USER_ID", "")!!
    val response = apiService.getMovieGenres(accessToken, COUNTRYCODE, APPVERSION, USER_ID, "movies.old.watched.free", "android")
    withContext(Dispatchers.Main) {
        response.submitData(service, scope)
    }
}catch (e:Exception){
    withContext(Dispatchers.Main){
        e.dispatchErrorResponse(callback)
    }
}
