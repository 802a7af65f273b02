/*
 * Requests a preference status using the stored app version and user id, then hands the response,
 * config holder and job to a block run on the main dispatcher. Any exception on the way goes
 * instead to a main-dispatcher block carrying the error callback.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import android.content.SharedPreferences
import app.auth.ApiClientFactory
import app.core.AppContext
import app.login.ErrorCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppConfigFetcher(
    private val config: LiveDataHolder,
    private val scope: CompletableJob,
    private val callback: ErrorCallback
) {
    suspend fun fetch() {
        try {
            val network = ApiClientFactory()
            // Preferences are read on every call. A missing key falls back to its default, and a
            // null stored value fails the !! and lands in the catch.
            val response = network.apiService.getOttPreferenceStatus(
                (AppContext.getSharedPrefUtil().preferences as SharedPreferences).getString("APPVERSION", "1.0.5")!!,
                (AppContext.getSharedPrefUtil().preferences as SharedPreferences).getString("USER_ID", "")!!,
                "movies.old.watched.free",
                "android"
            )
            withContext(Dispatchers.Main, ForwardResponseSuspend(config, response, scope))
        } catch (exception: Exception) {
            withContext(Dispatchers.Main, ReportErrorToGateway(exception, callback))
        }
    }
}
