/*
 * Loads one page of a list for the given genre keys and sort, choosing one of three API endpoints
 * by the first key. The response goes to LoadMoviesResponseHandler on the main dispatcher.
 * Failures, including an empty genre list, go to HandleFailureContinuation there instead.
 */
package app.remote2

import android.util.Log
import app.core.AppContext
import app.api.getPopularPlatformType
import app.api.getPopularSeries
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun loadMovies(
    arrayListGenre: ArrayList<String>, sort: String?,
    pageNum: Int,
    responseListener: ListLiveData,
    errorLogger2: ErrorViewModel
) {
    Log.e("Repository", "onActive:2")
    try {
       // A first key of "platformX" sends only the sort and no genres. "popularseries" with a null
       // or empty sort sends the list itself. Any other case, such as ["popularseries"] with sort
       // "rating", takes the final branch. arrayListGenre[0] throws on an empty list, and the
       // catch below handles that.
       val response:Response<PopularMoviesList> = if (arrayListGenre[0].contentEquals("platformX")) {
           val apiComp = ApiClientFactory().apiService

           apiComp.getPopularPlatformType(
               AppContext.authHeader(),
               sort,
               AppContext.prefUtil().preferences!!.getString("COUNTRYCODE", "US")!!,
               pageNum,
               AppContext.prefUtil().preferences!!.getString("APPVERSION", "1.0.5")!!,
               AppContext.prefUtil().preferences!!.getString("USER_ID", "")!!
           )
       } else if (arrayListGenre[0].contentEquals("popularseries") && (sort == null || sort.length == 0)) {
           val apiComp = ApiClientFactory().apiService
           apiComp.getPopularSeries(
               AppContext.authHeader(),
               arrayListGenre.toString(),
               AppContext.prefUtil().preferences!!.getString("COUNTRYCODE", "US")!!,
               pageNum,
               AppContext.prefUtil().preferences!!.getString("APPVERSION", "1.0.5")!!,
               AppContext.prefUtil().preferences!!.getString("USER_ID", "")!!
           )
       } else {
           val apiComp = ApiClientFactory().apiService
           apiComp.getOttSeriesByPlatform(
               AppContext.authHeader(),
               sort,
               arrayListGenre.toString(),
               AppContext.prefUtil().preferences!!.getString("COUNTRYCODE", "US")!!,
               pageNum,
               AppContext.prefUtil().preferences!!.getString("APPVERSION", "1.0.5")!!,
               AppContext.prefUtil().preferences!!.getString("USER_ID", "")!!,
              "movies.old.watched.free",
              "android"
           )
       }
        withContext(Dispatchers.Main) {
            LoadMoviesResponseHandler(responseListener, response)
                .invoke()
        }
    } catch (ex: Exception) {
        withContext(Dispatchers.Main) {
            HandleFailureContinuation(
                ex,errorLogger2
            ).invoke()
        }
    }
}
