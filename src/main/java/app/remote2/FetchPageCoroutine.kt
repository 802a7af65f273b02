/*
 * Requests one page of posts for a genre and hands the response to ForwardResponseUnit with the
 * listener on the main dispatcher. If either step throws, FetchPageErrorHandler receives the
 * exception and the callback. No job is passed along, unlike the category, item, music and
 * publisher fetches.
 */
package app.remote2

import android.content.SharedPreferences
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchPageCoroutine(private val genre: String, private val page: Int, private val listener: MoviesLiveData, private val callback: ErrorViewModel) {


    suspend operator fun invoke(): Unit {
        try {

            val client = ApiClientFactory().apiService
            // The page number is sent as given and is never checked or adjusted here.
            val response = client.getPostsByCategory(
                AppContext.apiToken(),
                genre,
                (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("COUNTRYCODE", "US")!!,
                page,
                (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("APPVERSION", "1.0.5")!!,
                (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("USER_ID", "")!!,
                "movies.old.watched.free",
                "android")
            withContext(Dispatchers.Main) { ForwardResponseUnit(listener, response)() }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { FetchPageErrorHandler(e, callback)() }
        }
    }
}
