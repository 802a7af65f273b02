package app.userspecific

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.errors2.ErrorViewModel
import app.lambdas.RequestSwitchLambda
import retrofit2.Response

/**
 * The OTT movies recommended to the user, page by page: every page set starts its request (NewsLiveData 4).
 */
class UserSpecificMoviesViewModel : ErrorViewModel() {

    val page = MutableLiveData<Int>()
    val pageNumber: LiveData<Int>
        get() = page
    val pageLoader: UserSpecificMoviesViewModel
        get() = this

    fun loadPage(page: Int) {
        this.page.value = page
    }

    @Suppress("UNCHECKED_CAST")
    val response: LiveData<Response<*>> = page.switchMap(RequestSwitchLambda(this, 17) as (Int) -> LiveData<Response<*>>)
    val userSpecificMoviesList: LiveData<Response<*>>
        get() = response

    /** The items of the page that loaded last. */
    val results = MutableLiveData<Any>()
    val isLastPageMsg: LiveData<Any>
        get() = results

    /** The message of a page that failed ("Bad Request", "Internal Error", ...). */
    val userSpecificMoviesMsg: LiveData<String>
        get() = errorMessage
}
