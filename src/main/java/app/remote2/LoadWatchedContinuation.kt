/*
 * Fetches a single game record by id and forwards the response and job to
 * ForwardResponseContinuation on the main dispatcher. Any exception goes to
 * HandleListenerErrorContinuation with the SpecificGameViewModel. Unlike the other requests here,
 * it sends no auth header and reads preferences through AppContext.sharedPrefUtil rather than
 * prefUtil().
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import app.core.AppContext
import app.auth.ApiClientFactory
import app.games.SpecificGameViewModel
import app.podcast.NetworkStatusLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadWatched(
    id: String, networkStatusLiveData: NetworkStatusLiveData,
    coroutineDispatcherHolder: CompletableJob,
    userActionErrorLogger: SpecificGameViewModel,
) {
    try {
        val apiComp = ApiClientFactory().apiService
        val response = apiComp.getSpecificGame(
            id, AppContext.sharedPrefUtil.preferences!!.getString("COUNTRYCODE", "US")!!,
            AppContext.sharedPrefUtil.preferences!!.getString("APPVERSION", "1.0.5")!!,
            AppContext.sharedPrefUtil.preferences!!.getString("USER_ID", "")!!,
            "movies.old.watched.free",
            "android"

        )

        withContext(Dispatchers.Main) {
            val fut = ForwardResponseContinuation(
                networkStatusLiveData,
                response,
                coroutineDispatcherHolder
            )
            fut.invoke()
        }
    } catch (ex: Exception) {
        withContext(Dispatchers.Main) {
            val fut3 = HandleListenerErrorContinuation(
                ex,userActionErrorLogger
            )
            fut3.invoke()
        }
    }
}
