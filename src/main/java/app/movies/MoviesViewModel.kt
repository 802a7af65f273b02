/*
 * Holds the movies screen's LiveData and turns the refreshing flag into genre and home requests
 * through switchMap. Each time refreshing changes, each observed switchMap replaces the shared API
 * client and returns a new SyncLiveData for its request. Observers then read those responses and
 * fill genreData and screenData.
 */
package app.movies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.errors2.ErrorViewModel
import app.remote2.SyncLiveData
import app.core.AppContext
import app.auth.ApiClientFactory
import android.util.Log

class MoviesViewModel : ErrorViewModel() {

     val genreData = MutableLiveData<Any>()
     val bannerData = MutableLiveData<Any>()
    val screenData = MutableLiveData<Any>()
     val loadState = MutableLiveData<Any>()
    val errorMessage8 = MutableLiveData<String>()
    val refreshing = MutableLiveData(false)


    val genreResponse: LiveData<*> =
        refreshing.switchMap {
            Log.d("ABC_V_ getGenreMovies: ", "v2/genres?type=movies")
            AppContext.client = ApiClientFactory.create()
            SyncLiveData(
                this,
                8
            )
        }

    // Banner request driven by loadState; the resulting LiveData is not kept
    init {
        loadState.switchMap {
            Log.d("ABC_V_ getMovBanner: ", "v2/movies/?is_popular=true")
            AppContext.client = ApiClientFactory.create()
            SyncLiveData(
                this,
                7
            )
        }
    }
    val homeResponse: LiveData<*> =
        refreshing.switchMap {
            Log.d("ABC_V_ getMovieScreen: ", "v2/home")
            AppContext.client = ApiClientFactory.create()
            SyncLiveData(
                this,
                9
            )
        }

    /**
     * The movies tab observes the home rows under this name.
     */
    val bannerResponse: LiveData<*> = homeResponse


     fun toggleRefreshing() {
        // refreshing starts as false and is never set to null here, so the !! holds. Each call
        // flips the value, for example from false to true, which re-runs both switchMaps.
        refreshing.value = !refreshing.value!!
    }


}
