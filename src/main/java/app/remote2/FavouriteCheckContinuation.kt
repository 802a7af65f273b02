/*
 * Fetches the favourites list off the main thread, then switches to the main dispatcher to hand
 * the response, live data and job to RepositoryResponseContinuation. Any exception, from the
 * request or from that handler, goes to HandleThrowableContinuation with the error view model
 * instead.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import app.core.AppContext
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkFavourite(
    favLiveData: SyncLiveData,
    coroutineDispatcherHolder: CompletableJob,
    errorLogger3: ErrorViewModel,
) {
    try {
        val apiComp = ApiClientFactory().apiService
        val response = apiComp.getFavourites(
            AppContext.authHeader(),
            AppContext.prefUtil().preferences!!.getString("APPVERSION", "1.0.5")!!,
            AppContext.prefUtil().preferences!!.getString("USER_ID", "")!!,
            "movies.old.watched.free",
            "android"
        )
        android.util.Log.d("FAV__9: ", "" + response.body())
        withContext(Dispatchers.Main) {
            val fut = RepositoryResponseContinuation(
                favLiveData,
                response = response,
                job = coroutineDispatcherHolder
            )
            fut.invoke()
        }
    } catch (ex: Exception) {

           withContext(Dispatchers.Main) {
                HandleThrowableContinuation(
                    ex,errorLogger3
                ).invoke()
        }
    }
}
