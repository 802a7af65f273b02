/*
 * Holds the OTT tab's requests as LiveData chains: each new trigger value passed through switchMap
 * replaces the shared AppContext.apiClient with a new client and returns a new SyncLiveData, so
 * every flip starts a fresh request. refreshTrigger drives two chains at once,
 * recommendationTrigger a third.
 */
package app.ott

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import app.remote2.SyncLiveData

class OttViewModel : ErrorViewModel() {

    val dataLiveData = MutableLiveData<Any>()
    private val platformLiveData = MutableLiveData<Any>()
    val genreLiveData = MutableLiveData<Any>()
    private val previousOttRecommendationsTrigger = MutableLiveData<Int>()
    private val previousOttViewedTrigger = MutableLiveData<Int>()
    val movieBannerTrigger = MutableLiveData<Int>()

    val refreshTrigger = MutableLiveData(false)
    val ottHomeLiveData: LiveData<*> =
        refreshTrigger.switchMap { _: Boolean ->
            Log.d("ABC_V_ getOttHom: ", "v2/ott-home")
            AppContext.apiClient = ApiClientFactory.create()
            SyncLiveData(this, 14)
        }

    /**
     * movieBannerTrigger starts with no value, so this chain makes no request until it is set.
     */
    private val movieBannerLiveData: LiveData<*> =
        movieBannerTrigger.switchMap { _: Int ->
            Log.d("ABC_V_ getMovBanner: ", "v2/movies/?is_popular=true")
            AppContext.apiClient = ApiClientFactory.create()
            SyncLiveData(this, 7)
        }

    private val genreMoviesLiveData: LiveData<*> =
        refreshTrigger.switchMap { _: Boolean ->
            Log.d("ABC_V_ getGenreMovies: ", "v2/genres?type=movies")
            AppContext.apiClient = ApiClientFactory.create()
            SyncLiveData(this, 8)
        }

    @JvmField
    val recommendationTrigger: MutableLiveData<Boolean?> = MutableLiveData(false)
    val userMoviesLiveData = MutableLiveData<Any>()
    val recommendationLiveData: LiveData<*> =
        recommendationTrigger.switchMap { _: Boolean? ->
            Log.d("ABC_V_ getOttRec: ", "v2/ott-getOttRecc")
            AppContext.apiClient = ApiClientFactory.create()
            SyncLiveData(this, 16)
        }

    /** Asks for the tab again (the alert's retry). */
    fun refresh() = toggleRefreshTrigger()

    fun toggleRefreshTrigger() {
        // The !! relies on the initial false; setValue must be called on the main thread.
        refreshTrigger.value = !refreshTrigger.value!!
    }
}
