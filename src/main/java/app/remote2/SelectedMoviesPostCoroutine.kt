/*
 * Posts a selected-movies request and hands the result, with the job, to
 * SelectedMoviesPostResponseHandler on Main. Any exception, whether from the call or from that
 * handler, goes to SelectedMoviesPostErrorHandler with the RecommendationViewModel, also on Main.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob

import android.util.Log
import com.pellenex.freelivetv.movies.models.postrecommendation.SelectedMoviesPostResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.podcast.NetworkStatusLiveData
import app.auth.ApiClientFactory
import app.recommendation.RecommendationViewModel

suspend fun SelectedMoviesPostCoroutine(
    request: SelectedMoviesPostResponse,
    repository: NetworkStatusLiveData,
    dispatchers: CompletableJob,
    errorViewModel: RecommendationViewModel
) {
    try {
        // A new ApiClientFactory is built on every call.
        val liveData = ApiClientFactory().apiService
        val watchedCall = liveData.postOttRecommendationResponse(request)
        // The status code is logged on the caller's dispatcher, before the switch to Main.
        Log.e("Repository", "1onActive:" + watchedCall.code())
        withContext(Dispatchers.Main) {
            SelectedMoviesPostResponseHandler(repository, watchedCall, dispatchers)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            SelectedMoviesPostErrorHandler(e, errorViewModel)
        }
    }
}
