/*
 * Requests the category list using the API key, the stored country, version and user id, and two
 * fixed strings. On the main thread it forwards the response to ResultSender together with source
 * and scope. On failure, ApiErrorHandler2 gets the exception and callback there instead.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MovieListFetch (
    private val source: RemoteRepository,
    private val scope: CompletableJob,
    private val callback: ErrorViewModel
)
{
    suspend fun run() {
        try {
            val apiClient2 = ApiClientFactory()
            val response = apiClient2.apiService.getCategories(
                AppContext.apiKey(),
            AppContext.prefUtil().preferences!!.getString("COUNTRYCODE", "US")!!,
             AppContext.prefUtil().preferences!!.getString("APPVERSION", "1.0.5")!!,
            AppContext.prefUtil().preferences!!.getString("USER_ID", "")!!,
                "movies.old.watched.free","android")

            withContext(Dispatchers.Main) {

                ResultSender(source, response, scope).run()
            }

        } catch (e: Exception) {
            // Any exception ends up here, including the NullPointerException thrown by the !!
            // operators when preferences is null.
            withContext(Dispatchers.Main) {
                // Handle error on UI thread
                ApiErrorHandler2(e, callback).run()
            }

        }
    }
}
