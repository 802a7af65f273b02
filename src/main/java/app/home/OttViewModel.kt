package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.errors2.ErrorViewModel
import app.remote2.SyncLiveData
import retrofit2.Response

class OttViewModel : ErrorViewModel() {
    val resultLiveData = MutableLiveData<String>()
    val errorLiveData = MutableLiveData<Any?>()

    fun getApiResponse(): LiveData<*> {
        return ottAvailableApiResponse
    }

    /**
     * Reading getApiResponse before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var ottAvailableApiResponse: SyncLiveData

    // HomeActivity sets the request as homeRequest and observes it as homeData(); the response
    // handler reads it as apiResponse and publishes the body to feedbackData (errorLiveData).
    var homeRequest: SyncLiveData
        get() = ottAvailableApiResponse
        set(value) {
            ottAvailableApiResponse = value
        }

    @get:JvmName("apiResponseOf")
    val apiResponse: LiveData<Response<*>>
        get() = ottAvailableApiResponse

    fun homeData(): LiveData<Response<*>> = ottAvailableApiResponse

    val feedbackData: MutableLiveData<Any?>
        get() = errorLiveData
}
