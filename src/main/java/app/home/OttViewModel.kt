package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.errors2.ErrorViewModel
import app.remote2.SyncLiveData

class OttViewModel : ErrorViewModel() {
    val resultLiveData = MutableLiveData<Any?>()
    val errorLiveData = MutableLiveData<Any?>()

    fun getApiResponse(): LiveData<*> {
        return ottAvailableApiResponse
    }

    /**
     * Reading getApiResponse before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var ottAvailableApiResponse: SyncLiveData
}
