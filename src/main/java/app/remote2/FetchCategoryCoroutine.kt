/*
 * Requests recommendations for one category, filling the country code, app version and user id
 * from shared preferences. The response, data source and job then go to ForwardResponseWithStore
 * on the main dispatcher. An exception from the request or from that forwarding step goes instead
 * to FetchCategoryErrorHandler with the callback, also on the main dispatcher.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob

import android.content.SharedPreferences
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchCategoryCoroutine(private val categoryId: Int, private val dataSource: NewsLiveData, private val scope: CompletableJob, private val callback: ErrorViewModel) {


    suspend operator fun invoke(): Unit {
        try {

            val client = ApiClientFactory().apiService
            // A missing preference key falls back to its default, such as "US" for the country
            // code. A null preferences object makes !! throw, and the catch below handles that
            // like any other failure.
            val response = client.getOttMovieRecommendations(
                (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("COUNTRYCODE", "US")!!,
                categoryId,
                "movies",
                (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("APPVERSION", "1.0.5")!!,
                (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("USER_ID", "")!!,
                "movies.old.watched.free",
                "android")
            withContext(Dispatchers.Main) { ForwardResponseWithStore(dataSource, response, scope)() }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { FetchCategoryErrorHandler(e, callback)() }
        }
    }
}
