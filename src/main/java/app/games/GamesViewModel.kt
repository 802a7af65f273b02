/*
 * Holds the LiveData for the games screen. responseLiveData is derived from loadingLiveData
 * through switchMap, so toggleLoading is how a new response source is started. GamesObserver feeds
 * the results into gamesLiveData and errorLiveData.
 */
package app.games

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.errors2.ErrorViewModel
import app.callbacks2.MultiActionCallback
import com.pellenex.freelivetv.movies.models.TokenResponse
import retrofit2.Response

class GamesViewModel : ErrorViewModel() {
    val errorLiveData: MutableLiveData<String> = MutableLiveData()
    val tokenLiveData: MutableLiveData<TokenResponse> = MutableLiveData()
    val gamesLiveData: MutableLiveData<ArrayList<Any?>> = MutableLiveData()
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    // Re-evaluated each time loadingLiveData changes
    val responseLiveData: LiveData<Response<ArrayList<Any?>>> =
        loadingLiveData.switchMap(MultiActionCallback(this, 14) as (Boolean) -> LiveData<Response<ArrayList<Any?>>>)

    fun toggleLoading() {
        // Flips rather than sets, so every call changes the value and re-runs the switchMap; for
        // example, false becomes true and the next call makes it false again. The value starts as
        // false, so the !! holds.
        loadingLiveData.value = !loadingLiveData.value!!
    }
}
