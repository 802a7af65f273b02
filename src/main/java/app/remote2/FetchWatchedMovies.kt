/*
 * Fetches the user's platforms via getUserSpecificPlatforms and passes the response to
 * FetchWatchedMoviesResponseHandler on the main thread. Any exception goes to
 * FetchWatchedMoviesErrorHandler there instead. Unlike the two news fetches, it sends no access
 * token, only the three preference values and the two fixed identifiers.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob

import android.content.SharedPreferences
import app.core.AppContext
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchWatchedMovies(
    repository: RemoteRepository,
    dispatcher: CompletableJob,
    errorViewModel: ErrorViewModel
) {
    // A null preferences object makes the !! checks throw. That failure is caught here along with
    // network errors and goes to FetchWatchedMoviesErrorHandler instead of propagating.
    try {
        val apiService = ApiClientFactory().apiService
        val countryCode = (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("COUNTRYCODE", "US")!!
        val appVersion = (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("APPVERSION", "1.0.5")!!
        val userId = (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("USER_ID", "")!!
        val appPrefix = "movies.old.watched.free"
        val appId = "android"

        val response = apiService.getUserSpecificPlatforms(
            countryCode,
            appVersion,
            userId,
            appPrefix,
            appId
        )

        // The main-thread switch happens only after the request returns, so the call itself runs
        // on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            FetchWatchedMoviesResponseHandler(repository, response, dispatcher)
        }
    } catch (error: Exception) {
        withContext(Dispatchers.Main) {
            FetchWatchedMoviesErrorHandler(error, errorViewModel)
        }
    }
}
