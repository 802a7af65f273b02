/*
 * Holds LiveData for the TV shows screen. Each flip of refreshing makes both homeScreen and
 * genreSeries create a fresh API client and a new SyncLiveData request, kinds 20 and 19.
 */
package app.tvshows

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.auth.ApiClientFactory
import app.core.AppContext
import app.errors2.ErrorViewModel
import app.remote2.SyncLiveData

class TvShowsViewModel : ErrorViewModel() {
    val tvShowsResults: MutableLiveData<Any> = MutableLiveData()
    val homeResults: MutableLiveData<Any> = MutableLiveData()
    val genreSeriesResults: MutableLiveData<Any> = MutableLiveData()
    val refreshing = MutableLiveData(false)
    val uiState = MutableLiveData<Any>()
    fun toggleRefreshing() {
        // refreshing starts at false, so the !! holds unless null is set elsewhere. The value only
        // alternates, and each change restarts both requests.
        refreshing.value = !(refreshing.value)!!
    }

    val homeScreen: LiveData<*> = refreshing.switchMap {
        Log.d("ABC_V_ getSerScreen", "getSeriesScreen.getSeriesScreen: v2/home")
        AppContext.apiClient = ApiClientFactory.create()
        SyncLiveData(this@TvShowsViewModel, 20)
    }
    val genreSeries: LiveData<*> = refreshing.switchMap {
        Log.d("ABC_V_ getGenreSeries: ", "v2/genres?type=series")
        AppContext.apiClient = ApiClientFactory.create()
        SyncLiveData(this@TvShowsViewModel, 19)
    }

    // The retry (TabClickActionListener kind 16) sets the state and runs the requests again.
    val state: MutableLiveData<Any> get() = uiState

    fun refresh() = toggleRefreshing()
}
