/*
 * Requests one page from getPopularMovies, with the country, version and user id read from
 * preferences. On the main dispatcher it passes the response and job to StoreResponseContinuation
 * along with the given SeriesItem. Exceptions go to HandleExceptionContinuation with the error
 * view model.
 */
package app.remote2

import kotlinx.coroutines.CompletableJob
import app.core.AppContext
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSeries(
    pageNumber: Int, footerSeriesRepository: SeriesItem,
    coroutineDispatcherHolder: CompletableJob,
    errorLogger4: ErrorViewModel,
) {
    try {
        val apiComp = ApiClientFactory().apiService

        val response = apiComp.getPopularMovies(

            AppContext.authHeader(),
            AppContext.prefUtil().preferences!!.getString("COUNTRYCODE", "US")!!,
            false,
            pageNumber,
            AppContext.prefUtil().preferences!!.getString("APPVERSION", "1.0.5")!!,
            AppContext.prefUtil().preferences!!.getString("USER_ID", "")!!,
            "movies.old.watched.free",
            "android"


        )
        withContext(Dispatchers.Main) {
            StoreResponseContinuation(
                footerSeriesRepository,
                response,
                coroutineDispatcherHolder
            ).invoke()

        }
    } catch (ex: Exception) {


            // Error delivery also switches to the main dispatcher, so both outcomes reach their
            // handlers on the same thread.
            withContext(Dispatchers.Main) {

                HandleExceptionContinuation(
                    ex,errorLogger4
                ).invoke()

        }
    }
}
