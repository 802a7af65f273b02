/*
 * Posts a publisher favourite and reports the outcome on the main dispatcher. The response goes to
 * a continuation with the status live data and job, and an exception goes to an error continuation
 * with the view model. Only the favourite object is sent, with no preference values or auth token.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import android.util.Log
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import app.podcast.NetworkStatusLiveData
import com.pellenex.freelivetv.movies.models.PublisherFavourite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PublisherFavouriteSaver(
    private val favourite: PublisherFavourite,
    private val repository: NetworkStatusLiveData,
    private val flow: CompletableJob,
    private val callback: ErrorViewModel
) {
    suspend fun save() {
        try {
            val service = ApiClientFactory().apiService
            service.postPublisherFavourite(favourite).also {
                // Logs the response code at error level before the handoff, whatever that code is.
                Log.e("Repository", "1onActive:" + it.code())
                // Both the result and any failure are handed over on the main thread.
                withContext(
                    Dispatchers.Main, PublishResponseContinuation(
                        repository = repository,
                        response = it,
                        job = flow
                    )
                )
            }
        } catch (ex: Exception) {
            withContext(Dispatchers.Main, HandleTransportErrorContinuation(ex, callback))
        }
    }
}
