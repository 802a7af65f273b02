/*
 * Sends one series like/dislike request on whatever dispatcher the caller uses, and moves to Main
 * only to run the response or error handler.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob

import android.util.Log
import com.pellenex.freelivetv.movies.models.SeriesLikeDislike
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel

/**
 * Sends the like/dislike request. The response goes to SeriesDownvoteResponseHandler and exceptions
 * go to SeriesDownvoteErrorHandler, both on Main.
 */
suspend fun SeriesLikeDislikeCoroutine(
    request: SeriesLikeDislike,
    repository: LikeDislikeLiveData2,
    dispatchers: CompletableJob,
    errorViewModel: ErrorViewModel
) {
    // The try also covers both withContext calls, so an exception thrown inside
    // SeriesDownvoteResponseHandler is passed to SeriesDownvoteErrorHandler.
    try {
        val liveData = ApiClientFactory().apiService
        val watchedCall = liveData.postSeriesDownvote(request)
        // The status code is logged before the switch to Main.
        Log.e("Repository", "1onActive:" + watchedCall.code())
        withContext(Dispatchers.Main) {
            SeriesDownvoteResponseHandler(repository, watchedCall,dispatchers)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            SeriesDownvoteErrorHandler(e,errorViewModel)
        }
    }
}
