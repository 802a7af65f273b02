/*
 * Loads the home music categories for the stored country, app version and user id. The response,
 * together with the repository and job, goes to ForwardResponseWithSource on the main dispatcher.
 * A failure in either the request or that forwarding step is sent to FetchMusicErrorHandler with
 * the callback instead.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob

import android.content.SharedPreferences
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchMusicCoroutine(private val repository: RemoteRepository, private val scope: CompletableJob, private val callback: ErrorViewModel) {


    suspend operator fun invoke(): Unit {
        try {

            val client = ApiClientFactory().apiService
            // The category name is fixed to "Music", so only the preference values change between
            // calls.
            val response = client.getMusicCategoriesHome(
                    AppContext.apiToken(),
                    "Music",
                    (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("COUNTRYCODE", "US")!!,
                    (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("APPVERSION", "1.0.5")!!,
                    (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("USER_ID", "")!!,
                    "movies.old.watched.free",
                    "android")
            withContext(Dispatchers.Main) { ForwardResponseWithSource(repository, response, scope)() }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { FetchMusicErrorHandler(e, callback)() }
        }
    }
}
