/*
 * Sends an embed-video check request off the main thread. On the main thread it then hands the
 * response to ResponseDeliveryAction with the listener and the given job, or passes any exception
 * to CallErrorNotifier.
 */
package app.remote2

import android.util.Log
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import app.podcast.NetworkStatusLiveData
import com.pellenex.freelivetv.movies.models.EmbedVideoPostResponse
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PostEmbedCoroutine(
    response:EmbedVideoPostResponse,
    listener:NetworkStatusLiveData,
    scope:CompletableJob,
    source:ErrorViewModel
){
    try{
        val apiService = ApiClientFactory().apiService

        val transport=apiService.postEmbedVideoCheck(response)
        // The status code is logged on the IO side, before the switch to the main thread.
        Log.e("Repository", "1onActive:" + transport.code())
        withContext(Dispatchers.Main){
            ResponseDeliveryAction(listener,transport,scope)
        }

    }catch (e:Exception){
        withContext(Dispatchers.Main){
            CallErrorNotifier(e,source)
        }
    }
}
