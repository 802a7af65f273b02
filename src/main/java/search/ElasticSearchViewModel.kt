package search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.errors2.ErrorViewModel
import app.lambdas.RequestSwitchLambda
import retrofit2.Response

/**
 * The OTT search screen's view model: every query set starts a search (SearchLiveData 5, GET search).
 */
class ElasticSearchViewModel : ErrorViewModel() {

    val searchQuery = MutableLiveData<String>()

    @Suppress("UNCHECKED_CAST")
    val searchResponse: LiveData<Response<*>> = searchQuery.switchMap(RequestSwitchLambda(this, 11) as (String) -> LiveData<Response<*>>)

    /** The ElasticSearch result of the last search that succeeded. */
    val searchResult = MutableLiveData<Any>()

    val tabRefresh = MutableLiveData<Any>()

    val loadingFinished = MutableLiveData<Any>()
}
