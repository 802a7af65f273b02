package app.userspecific

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.errors2.ErrorViewModel
import app.lambdas.RequestSwitchLambda
import retrofit2.Response

/**
 * The movies and series of the user's OTT home, page by page: every page set starts its request (NewsLiveData 2).
 */
class UserOttMovSerViewModel : ErrorViewModel() {

    val page = MutableLiveData<Int>()
    val pageNumber: LiveData<Int>
        get() = page
    val pageLoader: UserOttMovSerViewModel
        get() = this

    fun loadPage(page: Int) {
        this.page.value = page
    }

    @Suppress("UNCHECKED_CAST")
    val response: LiveData<Response<*>> = page.switchMap(RequestSwitchLambda(this, 16) as (Int) -> LiveData<Response<*>>)
    val userOttMovSerList: LiveData<Response<*>>
        get() = response

    /** The items of the page that loaded last. */
    val results = MutableLiveData<Any>()
    val isLastPageMsg: LiveData<Any>
        get() = results

    /** The message of a page that failed ("Bad Request", "Internal Error", ...). */
    val userOttMovSerMessage: LiveData<String>
        get() = errorMessage
}
