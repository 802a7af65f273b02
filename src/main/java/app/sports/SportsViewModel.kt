/*
 * Holds the LiveData the sports fragment observes. Flipping loadingState drives loadingVisibility
 * through switchMap with a RequestSwitchLambda.
 */
package app.sports

import retrofit2.Response
import androidx.lifecycle.switchMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.errors2.ErrorViewModel
import app.lambdas.RequestSwitchLambda
import com.pellenex.freelivetv.movies.models.Publisher
import com.pellenex.freelivetv.movies.models.SportsResponse

class SportsViewModel : ErrorViewModel() {
    val publishersData: MutableLiveData<Any> = MutableLiveData()
    val postsData: MutableLiveData<ArrayList<SportsResponse>> = MutableLiveData()
    val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    val errorData: MutableLiveData<Any> = MutableLiveData()
    val loadingVisibility: LiveData<Response<*>> = loadingState.switchMap(RequestSwitchLambda(this, 13) as (Boolean) -> LiveData<Response<*>>)

    fun toggleLoading() {
        // The !! relies on loadingState starting false and never being set to null; each call
        // flips it.
        loadingState.value = !loadingState.value!!
    }
}
