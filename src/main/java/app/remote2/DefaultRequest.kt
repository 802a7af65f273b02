/*
 * Reads the country code, app version and user id from shared preferences and calls getLatestGames
 * with them and fixed client values. It then runs defaultRequestResponseHandler on the main
 * dispatcher, passing the repository and job. Any exception goes to defaultRequestErrorHandler,
 * also on main.
 */
package app.remote2

import app.core.AppContext
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

suspend fun defaultRequest(
    remoteRepository: RemoteRepository,
    coroutineDispatcherHolder: Job,
    apiPagingAdapter: ErrorViewModel
) {
        // Any failure, including the network call or missing preferences, goes to defaultRequestErrorHandler
        // instead of reaching the caller.
        try {
            val apiService = ApiClientFactory().apiService
            // Each getString call supplies a default, so an absent key gives "US" here rather than
            // null.
            val ccode = AppContext.sharedPrefUtil.sharedPreferences!!.getString("COUNTRYCODE", "US")!!

            val app_version = AppContext.sharedPrefUtil.sharedPreferences!!.getString("APPVERSION", "1.0.5")!!
            val user_id = AppContext.sharedPrefUtil.sharedPreferences!!.getString("USER_ID", "")!!

            val result = apiService.getLatestGames(ccode,app_version,user_id,"movies.old.watched.free","android")

            // The fetch runs on the caller's dispatcher and only the handler moves to main, so
            // this function suspends until the handler returns.
            withContext(Dispatchers.Main){
                result.defaultRequestResponseHandler(remoteRepository, coroutineDispatcherHolder)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main){
                e.defaultRequestErrorHandler(apiPagingAdapter)
            }
        }

}
