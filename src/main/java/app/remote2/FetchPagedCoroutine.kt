/*
 * Fetches one page of publishers matching a query. On the main dispatcher it passes the response,
 * listener and job to ForwardResponseWithSink. Any exception from the request or the forwarding
 * step is handed to FetchPagedErrorHandler with the callback. Country code, app version and user
 * id come from shared preferences with defaults.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob

import android.content.SharedPreferences
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchPagedCoroutine(private val query: String, private val page: Int, private val listener: MoviesLiveData, private val scope: CompletableJob, private val callback: ErrorViewModel) {


    suspend operator fun invoke(): Unit {
        try {

            val client = ApiClientFactory().apiService
            // The boolean argument after the query is fixed to true on every call, while the page
            // number varies per call.
            val response = client.getPublishers(
                AppContext.apiToken(),
                query,
                true,
                (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("COUNTRYCODE", "US")!!,
                page,
                (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("APPVERSION", "1.0.5")!!,
                (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("USER_ID", "")!!,
                "movies.old.watched.free",
                "android")
            withContext(Dispatchers.Main) { ForwardResponseWithSink(listener, response, scope)() }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { FetchPagedErrorHandler(e, callback)() }
        }
    }
}
