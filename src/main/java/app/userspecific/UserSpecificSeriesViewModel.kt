package app.userspecific

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.errors2.ErrorViewModel
import app.lambdas.RequestSwitchLambda
import retrofit2.Response

/**
 * The OTT series recommended to the user, page by page: every page set starts its request (NewsLiveData 5).
 */
class UserSpecificSeriesViewModel : ErrorViewModel() {

    val page = MutableLiveData<Int>()
    val pageNumber: LiveData<Int>
        get() = page
    val pageLoader: UserSpecificSeriesViewModel
        get() = this

    fun loadPage(page: Int) {
        this.page.value = page
    }

    @Suppress("UNCHECKED_CAST")
    val seriesResponse: LiveData<Response<*>> = page.switchMap(RequestSwitchLambda(this, 19) as (Int) -> LiveData<Response<*>>)
    val userSpecificSeriesList: LiveData<Response<*>>
        get() = seriesResponse

    /** The items of the page that loaded last. */
    val userSeries = MutableLiveData<Any>()
    val isLastPageMsg: LiveData<Any>
        get() = userSeries

    /** The message of a page that failed ("Bad Request", "Internal Error", ...). */
    val userSpecificSeriesMsg: LiveData<String>
        get() = errorMessage
}
