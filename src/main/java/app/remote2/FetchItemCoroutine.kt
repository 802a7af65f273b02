/*
 * Fetches playlist tracks for a query, sending the API token, app version and user id from shared
 * preferences. On the main dispatcher it passes the response, the paging live data and the job to
 * LogResponseThenForward. Any exception goes to ReportErrorToFailureCallback with the tracks view
 * model instead.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob

import android.content.SharedPreferences
import app.auth.ApiClientFactory
import app.core.AppContext
import app.podcast.NetworkStatusLiveData
import app.tracks.player.TracksViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchItemCoroutine(private val query: String, private val paging: NetworkStatusLiveData, private val scope: CompletableJob, private val callback: TracksViewModel) {


    suspend operator fun invoke(): Unit {
        try {

            val client = ApiClientFactory().apiService
            // Unlike the other fetches in this package, no country code is sent here; the query
            // follows the token.
            val response = client.getPlaylistTracks(
                AppContext.apiToken(),
                query,
                (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("APPVERSION", "1.0.5")!!,
                (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("USER_ID", "")!!,
                "movies.old.watched.free",
                "android"
            )
            // Because this step sits inside the try, an exception thrown while forwarding also
            // reaches the error path.
            withContext(Dispatchers.Main) { LogResponseThenForward(paging, response, scope)() }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { ReportErrorToFailureCallback(e, callback)() }
        }
    }
}
