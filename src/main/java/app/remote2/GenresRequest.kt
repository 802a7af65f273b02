/*
 * Sends the stored country code, the user's selected genres, the app language, the app version and
 * the user id to getOttRecommendedQuestions. The response goes to genresRequestResponseHandler on
 * the main dispatcher together with the repository and job. Exceptions go to
 * genresRequestErrorHandler, also on main.
 */
package app.remote2

import app.core.AppContext
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

suspend fun genresRequest(
    remoteRepository: RemoteRepository,
    coroutineDispatcherHolder: Job,
    apiPagingAdapter: ErrorViewModel
) {
        // Any failure, including the network call or missing preferences, goes to genresRequestErrorHandler
        // instead of reaching the caller.
        try {
            val apiService = ApiClientFactory().apiService
            val ccode = AppContext.sharedPrefUtil.sharedPreferences!!.getString("COUNTRYCODE", "US")!!
            var selectedIds = "[]"
            try {
                // An absent or empty stored value becomes "[]", so both null and "" give "[]". A
                // failure while reading is only printed and leaves "[]", so the request still goes
                // out.
                selectedIds = AppContext.sharedPrefUtil.getStoredString("genres")?.let { if (it.isEmpty()) "[]" else it } ?: "[]"
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Unlike the country, version and user id, the language comes from AppContext rather
            // than from preferences.
            val lang = AppContext.language
            val app_version = AppContext.sharedPrefUtil.sharedPreferences!!.getString("APPVERSION", "1.0.5")!!
            val user_id = AppContext.sharedPrefUtil.sharedPreferences!!.getString("USER_ID", "")!!

            val result = apiService.getOttRecommendedQuestions(ccode, selectedIds, lang,app_version,user_id,"movies.old.watched.free","android")

            withContext(Dispatchers.Main){
                result.genresRequestResponseHandler(remoteRepository, coroutineDispatcherHolder)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main){
                e.genresRequestErrorHandler(apiPagingAdapter)
            }
        }

}
