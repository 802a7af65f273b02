/*
 * Posts one MovieFavourite to the server on the caller's dispatcher. It then switches to the main
 * thread and hands the response, apiService and scope to ResultNotifier. Any exception from
 * building the client or sending the post goes instead to ApiErrorPresenter with callback, also on
 * the main thread.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import android.util.Log
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import app.podcast.NetworkStatusLiveData
import com.pellenex.freelivetv.movies.models.MovieFavourite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavouriteSync (
    private val favourite: MovieFavourite,
    private val apiService: NetworkStatusLiveData,
    private val scope: CompletableJob,
    private val callback: ErrorViewModel
) {
    suspend fun run() {
        try {
            val apiClient = ApiClientFactory()
            val response = apiClient.apiService.postMovieFavourite(favourite)
            // Logs the status code at error level; for example, a 201 reply logs 1onActive:201.
            Log.e("Repository","1onActive:"+response.code().toString())
            withContext(Dispatchers.Main) {
                ResultNotifier(apiService, response, scope).run()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                // Handle error on UI thread
                ApiErrorPresenter(e, callback).run()
            }

        }
    }

}
