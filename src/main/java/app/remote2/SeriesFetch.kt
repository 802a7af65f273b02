/*
 * Fetches the "series" home layout with the access token plus the stored country code, app version
 * and user id. It then hands the response or any thrown exception to its handler on the main
 * thread.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun seriesFetch(service: RemoteRepository, scope: CompletableJob, callback: ErrorViewModel) = try {
    val apiService= ApiClientFactory().apiService
    val accessToken=AppContext.getAccessToken()
    val COUNTRYCODE=AppContext.sharedPrefUtil.preferences!!.getString("COUNTRYCODE", "US")!!
    val APPVERSION=AppContext.sharedPrefUtil.preferences!!.getString("APPVERSION", "1.0.5")!!
    val USER_ID= AppContext.sharedPrefUtil.preferences!!.getString("USER_ID", "")!!
    val response = apiService.getDynamicSeriesHome(accessToken, "series", COUNTRYCODE, APPVERSION, USER_ID, "movies.old.watched.free", "android")
    // seriesFetchResponseHandler runs on the main thread only, since it may touch UI-bound state.
    withContext(Dispatchers.Main) {
        response.seriesFetchResponseHandler(service, scope)
    }

}catch (e:Exception){
    // Any Exception from the preference reads, the token lookup or the request ends up here
    // instead of reaching the caller.
    withContext(Dispatchers.Main){
        e.handleCallFailure(callback)
    }
}
