/*
 * Requests recommendations for one series, using the stored country code, app version and user id.
 * Unlike the sibling requests, it takes a SeriesItem rather than a RemoteRepository. The
 * SeriesItem receives the response through seriesRequestResponseHandler on the main dispatcher.
 * Exceptions go to seriesRequestErrorHandler, also on main.
 */
package app.remote2

import app.core.AppContext
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

suspend fun seriesRequest(
    seriesid: Int,
    mutableList: SeriesItem,
    coroutineDispatcherHolder: Job,
    apiPagingAdapter: ErrorViewModel
) {
        // Any failure, including the network call or missing preferences, goes to seriesRequestErrorHandler
        // instead of reaching the caller.
        try {
            val apiService = ApiClientFactory().apiService
            val ccode = AppContext.sharedPrefUtil.sharedPreferences!!.getString("COUNTRYCODE", "US")!!

            val app_version = AppContext.sharedPrefUtil.sharedPreferences!!.getString("APPVERSION", "1.0.5")!!
            val user_id = AppContext.sharedPrefUtil.sharedPreferences!!.getString("USER_ID", "")!!

            // seriesid is passed unchanged, next to the fixed "series" content type.
            val result = apiService.getOttSeriesRecommendations(ccode,seriesid,"series",app_version,user_id,"movies.old.watched.free","android")

            withContext(Dispatchers.Main){
                // The response is handed to the SeriesItem given by the caller, not to a LiveData.
                result.seriesRequestResponseHandler(mutableList, coroutineDispatcherHolder)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main){
                e.seriesRequestErrorHandler(apiPagingAdapter)
            }
        }

}
