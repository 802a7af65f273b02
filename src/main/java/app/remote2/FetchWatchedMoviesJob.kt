/*
 * Looks up posts by key uid with the stored app version and user id, then delivers the result on
 * the main thread: the response goes to responseDeliveryJob with the job, and an exception goes to
 * remoteCallErrorSink with the ChannelViewModel callback.
 */
package app.remote2

import app.core.AppContext
import app.auth.ApiClientFactory
import app.podcast.NetworkStatusLiveData
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livechannel.ChannelViewModel

suspend fun fetchWatchedMoviesJob(
    uid: String,
    instance: NetworkStatusLiveData,
    job: CompletableJob,
    callback: ChannelViewModel
) {
    // Any exception is caught here, including the one thrown when !! meets a null preferences
    // object.
    try {
        val responseBody = ApiClientFactory().apiService.getPostsByKey(
            uid,
            AppContext.sharedPrefUtil.preferences!!
                .getString("APPVERSION", "1.0.5")!!,
            AppContext.sharedPrefUtil
                .preferences!!
                .getString("USER_ID", "")!!,
            "movies.old.watched.free", "android"
        )
        withContext(Dispatchers.Main)
        {
            responseDeliveryJob(instance, responseBody, job)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main)
        {
            remoteCallErrorSink(e, callback)
        }
    }
}
