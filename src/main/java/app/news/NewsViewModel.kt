package app.news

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
     * On each loading change: false emits messages' current value, true emits null; later changes
     * to messages alone emit nothing.
     */
    val responseResult: MediatorLiveData<Response<*>> = loading.map { trigger ->
        if (trigger == false) {
            messages.value
        } else {
            return@map null
        }
    } as MediatorLiveData<Response<*>>


    fun toggleLoading() {
        // loading starts false, so the value is never null.
        loading.value = !loading.value!!
    }


}
