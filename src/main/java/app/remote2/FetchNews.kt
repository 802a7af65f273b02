/*
 * Requests the news home feed from the API service and hands the result on. The request carries an
 * access token, the fixed alias "News", three values from shared preferences and two fixed
 * identifiers. The response goes to FetchNewsResponseHandler on the main thread. Any exception
 * raised while building or sending the request goes instead to FetchNewsErrorHandler, also on the
 * main thread, so the caller never sees it.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob

import android.content.SharedPreferences
import app.core.AppContext
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchNews(
    repository: RemoteRepository,
    dispatcher: CompletableJob,
    errorViewModel: ErrorViewModel
) {
    // A null preferences object makes the !! checks throw. The catch routes that failure, like any
    // request failure, to FetchNewsErrorHandler.
    try {
        val apiService = ApiClientFactory().apiService
        val accessToken = AppContext.accessToken()
        val requestAlias = "News"
        val countryCode = (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("COUNTRYCODE", "US")!!
        val appVersion = (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("APPVERSION", "1.0.5")!!
        val userId = (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("USER_ID", "")!!
        val appPrefix = "movies.old.watched.free"
        val appId = "android"
        val response = apiService.getNewsHome(
            accessToken,
            requestAlias,
            countryCode,
            appVersion,
            userId,
            appPrefix,
            appId
        )

        // Only the handler call is switched to Dispatchers.Main. The request itself runs on
        // whatever dispatcher the caller used.
        withContext(Dispatchers.Main) {
            FetchNewsResponseHandler(repository, response, dispatcher)
        }
    } catch (error: Exception) {
        withContext(Dispatchers.Main) {
            FetchNewsErrorHandler(error, errorViewModel)
        }
    }
}
