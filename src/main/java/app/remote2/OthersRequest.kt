/*
 * Fetches the home data tagged "others" for the app language, stored country code, app version and
 * user id. The response goes to othersRequestResponseHandler on the main dispatcher with the
 * repository and job. Exceptions go to othersRequestErrorHandler, also on main.
 */
package app.remote2

import app.core.AppContext
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

suspend fun othersRequest(
    remoteRepository: RemoteRepository,
    coroutineDispatcherHolder: Job,
    apiPagingAdapter: ErrorViewModel
) {
        // Any failure, including the network call or missing preferences, goes to othersRequestErrorHandler
        // instead of reaching the caller.
        try {
            val apiService = ApiClientFactory().apiService
            val lang = AppContext.language
            val ccode = AppContext.sharedPrefUtil.sharedPreferences!!.getString("COUNTRYCODE", "US")!!
            val appVersion = AppContext.sharedPrefUtil.sharedPreferences!!.getString("APPVERSION", "1.0.5")!!
            val tag = "others"
            val user_id = AppContext.sharedPrefUtil.sharedPreferences!!.getString("USER_ID", "")!!

            // The argument order here is language, tag, country, unlike the other requests in this
            // package, which start with the country.
            val result = apiService.getOthersHome(lang, tag,ccode, appVersion, user_id,"movies.old.watched.free","android")

            withContext(Dispatchers.Main){
                result.othersRequestResponseHandler(remoteRepository, coroutineDispatcherHolder)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main){
                e.othersRequestErrorHandler(apiPagingAdapter)
            }
        }

}
