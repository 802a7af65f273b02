/*
 * Fetches user-specific recommendations for the "home" section using the country code, app version
 * and user id stored in shared preferences. It then hands either the response or any exception to
 * its handler on the main thread.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun homeFetch(service:RemoteRepository, scope:CompletableJob, callback: ErrorViewModel) = try {
    val apiService= ApiClientFactory().apiService
    // Missing keys fall back to these defaults. If preferences is null, the !! throws here and the
    // catch below handles it.
    val COUNTRYCODE=AppContext.sharedPrefUtil.preferences!!.getString("COUNTRYCODE", "US")!!
    val APPVERSION=AppContext.sharedPrefUtil.preferences!!.getString("APPVERSION", "1.0.5")!!
    val USER_ID= AppContext.sharedPrefUtil.preferences!!.getString("USER_ID", "")!!
    val response = apiService.getUserSpecificRecommendation("home", COUNTRYCODE, APPVERSION, USER_ID, "movies.old.watched.free", "android")
    withContext(Dispatchers.Main) {
        response.homeFetchResponseHandler(service,scope)
    }
}catch (e:Exception){
    withContext(Dispatchers.Main){
        e.handleErrorResponse(callback)
    }
}
