/*
 * Posts a favourite to the API and, on the main dispatcher, passes the response and job to
 * SaveResponseContinuation. Any exception goes to HandleCallErrorContinuation with the error view
 * model.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import app.podcast.NetworkStatusLiveData
import com.pellenex.freelivetv.movies.models.PostFavourite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun postFavouriteRequest(
     jsonObjectRequest: PostFavourite?,
    networkStatusLiveData: NetworkStatusLiveData,
    coroutineDispatcherHolder: CompletableJob,
    logger: ErrorViewModel,
) {
    try {
        val apiComp = ApiClientFactory().apiService
        // The request object is passed as is, possibly null, and no auth header or preference
        // values are added here.
        val response = apiComp.postFavourite(jsonObjectRequest)
        android.util.Log.e("Repository", "1onActive:" + response.code())

        withContext(Dispatchers.Main) {
            val fut = SaveResponseContinuation(
                networkStatusLiveData = networkStatusLiveData,
                response = response,
                job = coroutineDispatcherHolder
            )
            fut.invoke()
        }
    } catch (ex: Exception) {
        withContext(Dispatchers.Main) {
            val fut3 = HandleCallErrorContinuation(
                ex,logger
            )
            fut3.invoke()
        }
    }
}
