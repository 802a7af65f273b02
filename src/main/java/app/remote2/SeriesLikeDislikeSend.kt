/*
 * Sends the given like/dislike payload through postSeriesUpvote and logs the status code. On the
 * main thread, it then gives the response to reply along with the LiveData and job, or the
 * exception to dispatchLikeDislikeError.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import android.util.Log
import app.auth.ApiClientFactory
import com.pellenex.freelivetv.movies.models.SeriesLikeDislike
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.errors2.ErrorViewModel

suspend fun seriesLikeDislikeSend(dislike: SeriesLikeDislike, liveData: LikeDislikeLiveData2, scope: CompletableJob, callback: ErrorViewModel) = try {

    val apiService= ApiClientFactory().apiService
    val response = apiService.postSeriesUpvote(dislike)
    Log.e("Repository", "1onActive:"+ response.code().toString())
    withContext(Dispatchers.Main){
        response.reply(liveData,scope)
    }
}catch (e:Exception){
    withContext(Dispatchers.Main){
        e.dispatchLikeDislikeError(callback)
    }
}
