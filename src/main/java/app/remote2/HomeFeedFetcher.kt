/*
 * Loads the home feed and hands the result to the repository through a main-thread block, or hands
 * the exception to the error view model if anything throws. Login state, token, country, app
 * version and user id are read fresh on each fetch, so a fetch reflects only values already stored
 * when it starts.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import android.content.SharedPreferences
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeFeedFetcher(
    private val repository: RemoteRepository,
    private val scope: CompletableJob,
    private val callback: ErrorViewModel
) {
    suspend fun fetch() {
        try {
            val network = ApiClientFactory()
            // Absent keys take these defaults: not logged in, country US, version 1.0.5 and an
            // empty user id.
            val response = network.apiService.getHomieHome(
                (AppContext.getSharedPrefUtil().preferences as SharedPreferences).getBoolean("is_user_logged_in", false),
                AppContext.getToken(),
                "home",
                (AppContext.getSharedPrefUtil().preferences as SharedPreferences).getString("COUNTRYCODE", "US")!!,
                (AppContext.getSharedPrefUtil().preferences as SharedPreferences).getString("APPVERSION", "1.0.5")!!,
                (AppContext.getSharedPrefUtil().preferences as SharedPreferences).getString("USER_ID", "")!!,
                1,
                "movies.old.watched.free",
                "android"
            )
            withContext(Dispatchers.Main, LogResponseSuspend(repository, response, scope))
        } catch (exception: Exception) {
            withContext(Dispatchers.Main, HomeFeedErrorHandler(exception, callback))
        }
    }
}
