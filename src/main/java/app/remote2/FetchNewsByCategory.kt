/*
 * Requests one category's items through getPushGaldeTec, sending the category argument where
 * fetchNews sends its fixed alias. The same preference values and fixed identifiers go with it.
 * The response goes to CacheSuccessHandler with the given PageLiveData on the main thread. Any
 * exception goes to FetchNewsByCategoryErrorHandler there instead.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob

import android.content.SharedPreferences
import app.core.AppContext
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchNewsByCategory(
    category: String,
    cache: PageLiveData,
    dispatcher: CompletableJob,
    errorViewModel: ErrorViewModel
) {
    // Preference lookups failing their !! checks land in the same catch as network errors and are
    // reported through FetchNewsByCategoryErrorHandler.
    try {
        val apiService = ApiClientFactory().apiService
        val accessToken = AppContext.accessToken()
        // A key that is absent falls back to its default. For example, with no COUNTRYCODE stored,
        // the request carries "US".
        val countryCode = (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("COUNTRYCODE", "US")!!
        val appVersion = (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("APPVERSION", "1.0.5")!!
        val userId = (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("USER_ID", "")!!
        val appPrefix = "movies.old.watched.free"
        val appId = "android"

        val response = apiService.getPushGaldeTec(
            accessToken,
            category,
            countryCode,
            appVersion,
            userId,
            appPrefix,
            appId
        )

        withContext(Dispatchers.Main) {
            CacheSuccessHandler(cache, response, dispatcher)
        }
    } catch (error: Exception) {
        withContext(Dispatchers.Main) {
            FetchNewsByCategoryErrorHandler(error, errorViewModel)
        }
    }
}
