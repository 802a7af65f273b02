/*
 * Requests a category listing for the given userId. The response goes to a main-thread logger
 * together with the network-status live data and job, and any exception goes to the category view
 * model.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import android.content.SharedPreferences
import app.auth.ApiClientFactory
import app.callbacks.CategoryViewModel
import app.core.AppContext
import app.podcast.NetworkStatusLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WatchedItemsByUserFetcher(
    private val userId: String,
    private val view: NetworkStatusLiveData,
    private val scope: CompletableJob,
    private val callback: CategoryViewModel
) {
    suspend fun fetch() {
        try {
            val network = ApiClientFactory()
            // userId from the constructor is sent as its own argument, apart from the USER_ID
            // preference read further down the list, so the two values can differ.
            val response = network.apiService.getMusicCategory(
                AppContext.getToken(),
                userId,
                (AppContext.getSharedPrefUtil().preferences as SharedPreferences).getString("COUNTRYCODE", "US")!!,
                (AppContext.getSharedPrefUtil().preferences as SharedPreferences).getString("APPVERSION", "1.0.5")!!,
                (AppContext.getSharedPrefUtil().preferences as SharedPreferences).getString("USER_ID", "")!!,
                "movies.old.watched.free",
                "android"
            )
            withContext(Dispatchers.Main, LiveDataResponseLogger(view, response, scope))
        } catch (exception: Exception) {
            // A ClassCastException from a preference stored with the wrong type also ends up here.
            withContext(Dispatchers.Main, CategoryErrorHandler(exception, callback))
        }
    }
}
