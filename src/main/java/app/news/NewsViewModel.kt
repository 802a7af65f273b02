package app.news

import app.auth.ErrorType
import androidx.lifecycle.switchMap
import androidx.lifecycle.LiveData
import app.callbacks2.MultiActionCallback
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.errors2.ErrorViewModel
import retrofit2.Response

class NewsViewModel : ErrorViewModel() {
    val errorMessage10 = MutableLiveData<String>()
    val messages = MutableLiveData<Any>()
    val loading = MutableLiveData(false)
    val newsData = MutableLiveData<Any>()
    /**
     * Each loading change starts a new news request (home?pageLocation=news).
     */
    val responseResult: LiveData<Response<*>> =
        loading.switchMap(MultiActionCallback(this, 28) as (Boolean) -> LiveData<Response<*>>)


    /** Asks for the page again (the alert's retry). */
    fun refresh() = toggleLoading()

    fun toggleLoading() {
        // loading starts false, so the value is never null.
        loading.value = !loading.value!!
    }

    /** The categorised errors of the news requests, as the news tab observes them. */
    val responseStatus: LiveData<ErrorType>
        get() = errorTypes
}
