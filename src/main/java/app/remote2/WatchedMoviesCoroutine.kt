/*
 * Builds the home-data call from the auth token, three values read from shared preferences and
 * fixed client strings. The call runs on the caller's dispatcher, and the code switches to Main
 * only to hand over the result or the error.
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
 * Loads home data for request. The response goes to PlatformHomeResponseHandler and any exception
 * goes to ErrorHandler, both on Main.
 */
suspend fun WatchedMoviesCoroutine(
    request: String,
    repository: AuthRepository,
    dispatchers: CompletableJob,
    errorViewModel: ErrorViewModel
) {
    try {
        val liveData = ApiClientFactory().apiService
        // Each preference read falls back to its default when the key is missing, so a device that
        // never stored COUNTRYCODE sends US. If the prefs holder has no SharedPreferences, the !!
        // throws NullPointerException inside the try, and the error reaches ErrorHandler.
        val watchedCall = liveData.getOttPlatformHome(
            AppContext.getAuthToken(),
            request,
            (AppContext.getPrefsHolder().prefs as SharedPreferences?)!!.getString("COUNTRYCODE", "US")!!,
            (AppContext.getPrefsHolder().prefs as SharedPreferences?)!!.getString("APPVERSION", "1.0.5")!!,
            (AppContext.getPrefsHolder().prefs as SharedPreferences?)!!.getString("USER_ID", "")!!,
            "movies.old.watched.free",
            "android"
        )
        withContext(Dispatchers.Main) {
            PlatformHomeResponseHandler(repository, watchedCall,dispatchers)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            ErrorHandler(e,errorViewModel)
        }
    }
}
