/*
 * Fetches details for a single id with the auth token, the stored app version and user id, and
 * fixed client strings. Unlike the home and genre calls, it sends no country code.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob

import android.content.SharedPreferences
import app.core.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel

/**
 * Loads details for id. The response goes to WatchedSeriesResponseHandler and failures go to
 * WatchedSeriesErrorHandler on Main.
 */
suspend fun WatchedSeriesCoroutine(
    id: String,
    repository: AuthRepository,
    dispatchers: CompletableJob,
    errorViewModel:ErrorViewModel
) {
    try {
        val liveData = ApiClientFactory().apiService
        // A missing APPVERSION key sends 1.0.5. A null prefs object makes !! throw a
        // NullPointerException, which the catch passes to WatchedSeriesErrorHandler.
        val watchedCall = liveData.getMovieDetails(AppContext.getAuthToken(), id,
            (AppContext.getPrefsHolder().prefs as SharedPreferences?)!!.getString("APPVERSION","1.0.5")!!,
            (AppContext.getPrefsHolder().prefs as SharedPreferences?)!!.getString("USER_ID","")!!,
            "movies.old.watched.free",
            "android")
        // The response and the job are handed over together on Main.
        withContext(Dispatchers.Main) {
            WatchedSeriesResponseHandler(repository, watchedCall,dispatchers)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            WatchedSeriesErrorHandler(e,errorViewModel)
        }
    }
}
