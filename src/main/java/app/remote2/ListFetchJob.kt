/*
 * Fetches one page of movies for a category and delivers it through responseDeliverJob on the main
 * thread, which also cancels the shared AppContext job; exceptions go to CallErrorPresenter.
 */
package app.remote2

import android.util.Log
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetch one page for the given category.
 */
suspend fun listFetchJob(
    query: String,
    page: Int,
    repository: MoviesLiveData,
    errorHandler: ErrorViewModel
) {
    // The two markers bracket the network call, so only the first appears in the log when the
    // request throws.
    Log.e("Repository", "onActive:2")
    try {
        val service = ApiClientFactory().apiService
        // The page number is passed through as given, and hasSubscriptions is always false.
        val response = service.getMoviesByGenre(
            token = AppContext.token(),
            category = query,
            country = AppContext.prefsHolder().preferences!!.getString("COUNTRYCODE", "US")!!,
            hasSubscriptions = false,
            page = page,
            appVersion = AppContext.prefsHolder().preferences!!.getString("APPVERSION", "1.0.5")!!,
            userId = AppContext.prefsHolder().preferences!!.getString("USER_ID", "")!!,
            secret = "movies.old.watched.free",
            deviceType = "android"
        )
        Log.e("Repository", "onActive:3")
        withContext(Dispatchers.Main) { responseDeliverJob(repository, response) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { CallErrorPresenter(e, errorHandler) }
    }
}
