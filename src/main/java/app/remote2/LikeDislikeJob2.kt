/*
 * Posts a like or dislike and passes the raw response with the CompletableJob to
 * PostLikeDislikeResponseHandler on the main thread; exceptions go to CallErrorReporterDetail with
 * the post details view model.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import android.util.Log
import app.auth.ApiClientFactory
import app.postdetails.callbacks.PostDetailsViewModel
import com.pellenex.freelivetv.movies.models.PostLikeDislike
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Post like/dislike and forward response.
 */
suspend fun likeDislikeJob2(
    likeDislike: PostLikeDislike,
    handler: LikeDislikeLiveData,
    scope: CompletableJob,
    errorHandler: PostDetailsViewModel
) {
    try {
        val service = ApiClientFactory().apiService
        val response = service.postPostUpvote(likeDislike)
        // The HTTP status code is logged at error level for every response, successful or not,
        // before delivery.
        Log.e("Repository", "1onActive:" + response.code())
        withContext(Dispatchers.Main) { PostLikeDislikeResponseHandler(handler, response, scope) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { CallErrorReporterDetail(e, errorHandler) }
    }
}
