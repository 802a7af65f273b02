/*
 * Fetches one page of the ott_movies_series home listing for the stored country, app version and
 * user, then switches to the main thread to hand either the response to responseDeliveryWorker or
 * any exception to remoteCallErrorPresenter.
 */
package app.remote2

import app.core.AppContext
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchCountryMoviesJob(
    pageNumber: Int, instance: NewsLiveData,
    dispatchers: CompletableJob, callback: ErrorViewModel
) {
    // A null preferences object makes the !! throw inside this try, so it reaches the error path
    // instead of escaping.
    try {
        val apiServices = ApiClientFactory().apiService.getOttMovSeriesHome(
            false,
            arrayListOf("English").toString(),
            "ott_movies_series",
            AppContext.sharedPrefUtil.preferences!!.getString("COUNTRYCODE", "US")!!,
            AppContext.sharedPrefUtil.preferences!!.getString("APPVERSION", "1.0.5")!!,
            AppContext.sharedPrefUtil.preferences!!.getString("USER_ID", "")!!, pageNumber,
            "movies.old.watched.free", "android"
        )

        withContext(Dispatchers.Main) {
            responseDeliveryWorker(instance, apiServices, dispatchers)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            remoteCallErrorPresenter(e, callback)
        }
    }
}
