/*
 * Fetches one page of a movie list off the main thread and reports back on the main thread. It
 * reads country, app version and user id from shared preferences and picks one of three API calls
 * from the first argument and the type. The response goes to ResponseCompletionJob for the owning
 * ListLiveData, and any exception goes to RemoteCallErrorFallback with the error source.
 */
package app.remote2

import app.core.AppContext
import android.util.Log
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import app.utils.ImageViewUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FetchListCoroutine(
    args:ArrayList<String>,
    type:String?,
    page:Int,
    owner:ListLiveData,
    source:ErrorViewModel
){
    Log.e("Repository", "onActive:2")
    try{

        val apiService = ApiClientFactory().apiService
        val platform=AppContext.platform()
        // The whole list becomes one string, so ["popularmovies", "action"] turns into
        // "[popularmovies, action]", brackets included.
        val genre=args.toString()
        val countryCode=AppContext.sharedPrefs().preferences!!.getString("COUNTRYCODE","US")!!
        val appVersion=AppContext.sharedPrefs().preferences!!.getString("APPVERSION","1.0.5")!!
        val deviceId=AppContext.sharedPrefs().preferences!!.getString("USER_ID","")!!

        // Example: args ["popularmovies"] with type null picks fetchPopularMovies, but the same
        // args with type "tv" fall through to the genre call.
        val response = when {
            args[0].contentEquals("platformX") -> {
                ImageViewUtils2.fetchPlatformMovies(apiService,platform, type, countryCode, page, appVersion, deviceId)
            }
            args[0].contentEquals("popularmovies") &&(type.isNullOrEmpty()) -> {
                ImageViewUtils2.fetchPopularMovies(apiService,platform, genre, countryCode, page, appVersion, deviceId)
            }
            else-> apiService.getOttMoviesByPlatformAndGenre(platform, type, genre,
                    countryCode, page, appVersion, deviceId,"movies.old.watched.free","android")
        }

        withContext(Dispatchers.Main){
            ResponseCompletionJob(owner,response)
        }

    }catch (e:Exception){
        withContext(Dispatchers.Main){
            RemoteCallErrorFallback(e,source)
        }
    }
}
