/*
 * Fetches details for the given userId with the stored session values. The response reaches the
 * page live data through a main-dispatcher handler, and failures reach the error view model
 * through a separate handler.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import android.content.SharedPreferences
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WatchedListFetcher(
    private val userId: String,
    private val repository: PageLiveData,
    private val scope: CompletableJob,
    private val callback: ErrorViewModel
) {
    suspend fun fetch() {
        try {
            // A new ApiClientFactory is built on every fetch, and this class keeps no client
            // between calls.
            val network = ApiClientFactory()
            val response = network.apiService.getPushPostDetails(
                AppContext.getToken(),
                userId,
                (AppContext.getSharedPrefUtil().preferences as SharedPreferences).getString("COUNTRYCODE", "US")!!,
                (AppContext.getSharedPrefUtil().preferences as SharedPreferences).getString("APPVERSION", "1.0.5")!!,
                (AppContext.getSharedPrefUtil().preferences as SharedPreferences).getString("USER_ID", "")!!,
                "movies.old.watched.free",
                "android"
            )
            withContext(Dispatchers.Main, PageResponseHandler(repository, response, scope))
        } catch (exception: Exception) {
            // The try covers the preference reads as well as the request, so a failed cast or a
            // null from getString is reported the same way as a network error.
            withContext(Dispatchers.Main, WatchedListErrorHandler(exception, callback))
        }
    }
}
