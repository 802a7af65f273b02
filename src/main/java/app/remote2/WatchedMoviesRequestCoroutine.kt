/*
 * Requests the series genre list using the auth token, three stored preference values and fixed
 * client strings, with no per-call argument. The call runs on the caller's dispatcher, and only
 * the handoff happens on Main.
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
 * Fetches series genres, which takes no request argument. The response goes to
 * WatchedMoviesRequestResponseHandler and failures go to WatchedMoviesRequestErrorHandler, both on
 * Main.
 */
suspend fun WatchedMoviesRequestCoroutine(
    repository: RemoteRepository,
    dispatchers: CompletableJob,
    errorViewModel:ErrorViewModel
) {
    try {
        val liveData = ApiClientFactory().apiService
        // These reads use the same fallbacks as the home-data call: missing keys take the given
        // defaults, and a null prefs object makes !! throw inside the try, so
        // WatchedMoviesRequestErrorHandler receives it.
        val watchedCall = liveData.getSeriesGenres(
            AppContext.getAuthToken(),
            (AppContext.getPrefsHolder().prefs as SharedPreferences?)!!.getString("COUNTRYCODE","US")!!,
            (AppContext.getPrefsHolder().prefs as SharedPreferences?)!!.getString("APPVERSION","1.0.5")!!,
            (AppContext.getPrefsHolder().prefs as SharedPreferences?)!!.getString("USER_ID","")!!,
            "movies.old.watched.free",
            "android"
        )
        // The result goes to a RemoteRepository here, whereas the home and details fetches hand
        // theirs to an AuthRepository.
        withContext(Dispatchers.Main) {
            WatchedMoviesRequestResponseHandler(repository, watchedCall,dispatchers)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            WatchedMoviesRequestErrorHandler(e,errorViewModel)
        }
    }
}
