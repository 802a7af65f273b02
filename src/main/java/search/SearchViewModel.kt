package search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.auth.ErrorType
import app.errors2.ErrorViewModel
import app.lambdas.RequestSwitchLambda
import retrofit2.Response

/**
 * The search screen's view model: every query set starts a search (SearchLiveData 10, GET search).
 */
class SearchViewModel : ErrorViewModel() {

    val query = MutableLiveData<String>()
    val searchQuery: LiveData<String>
        get() = query

    @Suppress("UNCHECKED_CAST")
    val responseLiveData: LiveData<Response<*>> = query.switchMap(RequestSwitchLambda(this, 12) as (String) -> LiveData<Response<*>>)
    val refreshResults: LiveData<Response<*>>
        get() = responseLiveData

    /** The SearchResult of the last search that succeeded. */
    val resultLiveData = MutableLiveData<Any>()
    val isPaging: LiveData<Any>
        get() = resultLiveData

    /** The message of a search that failed ("Bad Request", ...). */
    val errorLiveData: MutableLiveData<String>
        get() = errorMessage
    val access_token: LiveData<String>
        get() = errorMessage

    val recyclerViewItems: LiveData<ErrorType>
        get() = errorTypes

    /** A refreshed token (TokenResponse). */
    val tokenLiveData = MutableLiveData<Any>()
}
