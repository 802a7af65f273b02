/*
 * Fetches the movie language list for the owning WatchedMoviesLiveData and passes owner and
 * response to LiveDataLogger on the main thread. On failure, ApiErrorNotifier receives the
 * exception and listener there.
 */
package app.remote2

import android.util.Log
import app.auth.ApiClientFactory
import app.errors.ApiErrorCallback
import app.core.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WatchedMoviesFetch2(
    private val owner: WatchedMoviesLiveData,
    private val listener: ApiErrorCallback
) {
    suspend fun run() {
        Log.e("Repository", "onActive:2")
        try {
            val apiClient = ApiClientFactory()

            // The version argument is the fixed string 1.1.9, not the stored APPVERSION. Country
            // and user id come from AppContext.sharedPrefUtil, which signIn2 assigns before
            // launching this fetch.
            val response = apiClient.apiService.getMovieLanguages(
                AppContext.sharedPrefUtil.preferences!!.getString(
                    "COUNTRYCODE",
                    "US"
                )!!, "1.1.9", AppContext.sharedPrefUtil.preferences!!.getString(
                    "USER_ID",
                    ""
                )!!, "movies.old.watched.free", "android")

            withContext(Dispatchers.Main) {
                LiveDataLogger(owner, response).run()
            }
        } catch (e: Exception) {

            withContext(Dispatchers.Main) {
                ApiErrorNotifier(e, listener).run()
            }
        }


    }
}
