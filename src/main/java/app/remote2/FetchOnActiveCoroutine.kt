/*
 * Fetches the country list and passes the response with the repository to LogResponseReturningInt
 * on the main dispatcher. Errors go to FetchOnActiveErrorHandler with the callback. It is the only
 * fetch here that logs before starting and takes no job.
 */
package app.remote2

import android.content.SharedPreferences
import android.util.Log
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class FetchOnActiveCoroutine ( private val repository: RemoteRepository, private val callback: ErrorViewModel) {


    suspend operator fun invoke(): Unit {
        // The log is written before the try, so it appears even when the request later fails.
        Log.e("Repository", "onActive:2")
        try {

            val client = ApiClientFactory().apiService
            // Uppercasing with Locale.ROOT turns a stored "us" into "US" the same way on every
            // device locale.
            val response = client.getOttCountries(
                (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("COUNTRYCODE", "US")!!.uppercase(Locale.ROOT),
                (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("APPVERSION", "1.0.5")!!,
                (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("USER_ID", "")!!,
                "movies.old.watched.free",
                "android")
            withContext(Dispatchers.Main) { LogResponseReturningInt(repository, response)() }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { FetchOnActiveErrorHandler(e, callback)() }
        }
    }
}
