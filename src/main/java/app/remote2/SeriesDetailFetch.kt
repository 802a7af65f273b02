/*
 * Loads one page of details for a series through ImageViewUtils2.getSeriesDetails. On the main
 * thread, it delivers the response to the given MoviesLiveData or the exception to the error view
 * model.
 */
package app.remote2

import android.util.Log
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import app.utils.ImageViewUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Log.e runs first, and its Int result only serves as the receiver of run. The function returns
 * whatever the try or catch block yields.
 */
suspend fun seriesDetailFetch(seriesId: String, page:Int, target: MoviesLiveData, callback:ErrorViewModel) = Log.e("Repository", "onActive:2").run {

    try {
        val apiService= ApiClientFactory().apiService
        val accessToken=AppContext.getAccessToken()
        val COUNTRYCODE=AppContext.sharedPrefUtil.preferences!!.getString("COUNTRYCODE", "US")!!
        val APPVERSION=AppContext.sharedPrefUtil.preferences!!.getString("APPVERSION", "1.0.5")!!
        val USER_ID= AppContext.sharedPrefUtil.preferences!!.getString("USER_ID", "")!!
        val response= ImageViewUtils2.getSeriesDetails(apiService,accessToken, seriesId, COUNTRYCODE, page, APPVERSION, USER_ID)
        withContext(Dispatchers.Main) {
            response.respondDetail(target)
        }
    }catch (e:Exception){
        withContext(Dispatchers.Main){
            e.dispatchApiError(callback)
        }
    }

}
