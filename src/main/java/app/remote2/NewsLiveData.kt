/*
 * Exposes one remote feed, chosen by mode and parameterised by id, as LiveData of a Retrofit
 * response. Each time the LiveData becomes active, onActive picks a loader. Every loader first
 * makes sure the SharedPrefUtil singleton exists and is stored in AppContext. It then launches a
 * coroutine on Dispatchers.IO whose parent is the job held in AppContext.dispatcherHolder. Results
 * are written back into this object by handlers on the main thread, and failures are reported to
 * the ErrorViewModel passed as source. If dispatcherHolder is null, no load starts and the current
 * value stays unchanged.
 */
package app.remote2

import retrofit2.Response
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import app.core.AppContext
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import app.prefs.SharedPrefUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewsLiveData(
    private val id: Int,
    private val source: ErrorViewModel,
    private val mode: Int
) : LiveData<Response<*>>(), SeriesItem {

    // The fetches deliver the response through setValue (see RemoteRepository).
    public override fun setValue(value: Response<*>?) = super.setValue(value)


    /**
     * Mode 0 performs the "latestNews" request inline instead of delegating to another type. It
     * passes id alongside the preference values.
     */
    private fun loadPushPublisherLiveData() {
        AppContext.dispatcherHolder?.let { dispatcher ->
            // Lazily create the shared preferences helper singleton
            if (SharedPrefUtil.instance == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            // AppContext.sharedPrefUtil is reassigned on every load, so the preference reads below
            // go through the singleton.
            AppContext.sharedPrefUtil = SharedPrefUtil.instance!!
            // Adding the held job to the context makes it the parent of this coroutine, so
            // cancelling that job cancels an in-flight load.
            CoroutineScope(Dispatchers.IO + dispatcher).launch {
                try {
                    val apiService = ApiClientFactory().apiService
                    val accessToken = AppContext.accessToken()
                    val countryCode = (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("COUNTRYCODE", "US")!!
                    val appVersion = (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("APPVERSION", "1.0.5")!!
                    val userId = (AppContext.sharedPrefUtil.preferences as SharedPreferences?)!!.getString("USER_ID", "")!!
                    val response = apiService.getHomePosts(
                        accessToken,
                        "latestNews",
                        countryCode,
                        appVersion,
                        userId,
                        id,
                        "movies.old.watched.free",
                        "android"
                    )
                    // Results reach PushPublisherResponseHandler only on the main thread.
                    withContext(Dispatchers.Main) {
                        PushPublisherResponseHandler(this@NewsLiveData, response, dispatcher)
                    }
                } catch (error: Exception) {
                    // Errors are reported to source on the main thread, including a null
                    // preferences object failing its !! check.
                    withContext(Dispatchers.Main) {
                        PushPublisherErrorHandler(error, source)
                    }
                }
            }
        }
    }

    private fun loadWatchedMoviesLiveData() {
        AppContext.dispatcherHolder?.let { dispatcher ->
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.sharedPrefUtil = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + dispatcher).launch {
                // Mode 1 delegates the whole request to LoadSeriesContinuation, handing it this
                // LiveData, the job and source.
                LoadSeriesContinuation(id, this@NewsLiveData, dispatcher, source)
            }
        }
    }

    private fun loadCountryMoviesLiveData() {
        AppContext.dispatcherHolder?.let { dispatcher ->
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.sharedPrefUtil = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + dispatcher).launch {
                FetchCountryMoviesJob(id, this@NewsLiveData, dispatcher, source)
            }
        }
    }

    private fun loadWatchedSeriesLiveData() {
        AppContext.dispatcherHolder?.let { dispatcher ->
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.sharedPrefUtil = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + dispatcher).launch {
                WatchedMoviesFetcher2(id, this@NewsLiveData, dispatcher, source)
            }
        }
    }

    private fun loadCategoryMoviesLiveData() {
        AppContext.dispatcherHolder?.let { dispatcher ->
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.sharedPrefUtil = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + dispatcher).launch {
                // Unlike the other delegating modes, the constructed FetchCategoryCoroutine is
                // also invoked.
                FetchCategoryCoroutine(id, this@NewsLiveData, dispatcher, source)()
            }
        }
    }

    // mode selects which feed this LiveData loads
    override fun onActive() {
        // onActive runs whenever the observer count goes from zero to one. Observing again after
        // all observers left therefore starts another request in a fresh scope.
        when (mode) {
            0 -> loadPushPublisherLiveData()
            1 -> loadWatchedMoviesLiveData()
            2 -> loadCountryMoviesLiveData()
            3 -> loadWatchedSeriesLiveData()
            4 -> loadCategoryMoviesLiveData()
            else -> AppContext.dispatcherHolder?.let { dispatcher ->
                if (SharedPrefUtil.instance == null) {
                    synchronized(SharedPrefUtil::class.java) {
                        if (SharedPrefUtil.instance == null) {
                            SharedPrefUtil.instance = SharedPrefUtil()
                        }
                    }
                }
                AppContext.sharedPrefUtil = SharedPrefUtil.instance!!
                CoroutineScope(Dispatchers.IO + dispatcher).launch {
                    // Any mode outside 0 to 4, for example -1 or 5, falls through to
                    // SeriesRequestContinuation with the same arguments.
                    SeriesRequestContinuation(id, this@NewsLiveData, dispatcher, source)
                }
            }
        }
    }
}
