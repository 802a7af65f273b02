/*
 * Posts a like or dislike for a movie and passes the response to a handler on the main thread. Any
 * thrown exception goes instead to an error handler with the listener. It reads no token or stored
 * settings, and the request carries only the given model.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import android.util.Log
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import com.pellenex.freelivetv.movies.models.MovieLikeDislike
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun movieLikeDislikeFetch(likeDislike: MovieLikeDislike,
                                  repository: MovieLikeDislikeLiveData,
                                  scope: CompletableJob,
                                  listener: ErrorViewModel)
{
    try {

        val clientFactory = ApiClientFactory()
        val apiService = clientFactory.apiService
        val response = apiService.postMovieUpvote(likeDislike)
        Log.e( "Repository", "1onActive:" + response.code());
        withContext(Dispatchers.Main) {
            MovieLikeDislikeResponseHandler(repository, response, scope)
        }

    }catch (ex: Exception){
        withContext(Dispatchers.Main) {
            RemoteCallErrorHandler(ex, listener)
        }
    }

}
