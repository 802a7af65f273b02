/*
 * Requests one page of popular series using the constructor's page number and the stored token,
 * country, version and user id. It then passes the response, series item and job to a main-thread
 * handler, and exceptions go to the error view model.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import android.content.SharedPreferences
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WatchedMoviesFetcher2(
    private val page: Int,
    private val repository: SeriesItem,
    private val scope: CompletableJob,
    private val callback: ErrorViewModel
) {
    suspend fun fetch() {
        try {
            val network = ApiClientFactory()
            // page is sent as given, between the country code and the app version; nothing here
            // checks its range, so 0 or a negative value reaches the API unchanged.
            val response = network.apiService.getPopularSeries(
                AppContext.getToken(),
                (AppContext.getSharedPrefUtil().preferences as SharedPreferences).getString("COUNTRYCODE", "US")!!,
                page,
                (AppContext.getSharedPrefUtil().preferences as SharedPreferences).getString("APPVERSION", "1.0.5")!!,
                (AppContext.getSharedPrefUtil().preferences as SharedPreferences).getString("USER_ID", "")!!,
                "movies.old.watched.free",
                "android"
            )
            withContext(Dispatchers.Main, SeriesResponseHandler(repository, response, scope))
        } catch (exception: Exception) {
            withContext(Dispatchers.Main, WatchedMoviesErrorHandler(exception, callback))
        }
    }
}
