/*
 * Posts a series favourite, logs the response code, and passes the response to a main-dispatcher
 * continuation with the status live data and job. Exceptions from the request or from the
 * continuation are passed to an error continuation with the view model.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import android.util.Log
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import app.podcast.NetworkStatusLiveData
import com.pellenex.freelivetv.movies.models.SeriesFavourite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeriesFavouriteSaver(
    private val favourite: SeriesFavourite,
    private val repository: NetworkStatusLiveData,
    private val flow: CompletableJob,
    private val callback: ErrorViewModel
) {
    suspend fun save() {
        try {
            val service = ApiClientFactory().apiService
            // Only the favourite object is sent; no token or preference values are attached.
            service.postSeriesFavourite(favourite).also {
                Log.e("Repository", "1onActive:" + it.code())
                // Both the result and any failure are handed over on the main thread.
                withContext(
                    Dispatchers.Main, SeriesFavouriteResponseContinuation(
                        repository = repository,
                        response = it,
                        job = flow
                    )
                )
            }
        } catch (ex: Exception) {
            withContext(Dispatchers.Main, SeriesFavouriteErrorContinuation(ex, callback))
        }
    }
}
