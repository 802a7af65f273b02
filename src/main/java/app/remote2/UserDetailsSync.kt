/*
 * Posts a UserDetails object and logs the status code of the reply. On the main thread it passes
 * the response with apiService and scope to ResultPublisher. Any exception from creating the
 * client or sending the post goes to ApiErrorLogger with callback, also on the main thread.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import android.util.Log
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import app.podcast.NetworkStatusLiveData
import com.pellenex.freelivetv.movies.models.UserDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserDetailsSync(
    private val userDetails: UserDetails,
    private val apiService: NetworkStatusLiveData,
    private val scope: CompletableJob,
    private val callback: ErrorViewModel
) {
    suspend fun run() {
        try {
            val apiClient = ApiClientFactory()
            val response = apiClient.apiService.postUserDetails(userDetails)
            // Logged at error level; for example, status 500 gives 1onActive:500.
            Log.e("Repository","1onActive:"+response.code().toString())

            withContext(Dispatchers.Main) {
                ResultPublisher(apiService, response, scope).run()
            }

        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                // Handle error on UI thread
                ApiErrorLogger(e, callback).run()
            }

        }
    }

}
