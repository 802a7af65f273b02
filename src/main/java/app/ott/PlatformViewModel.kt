package app.ott

import retrofit2.Response
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.errors2.ErrorViewModel
import app.remote2.PageLiveData

class PlatformViewModel : ErrorViewModel() {
    val platformLiveData = MutableLiveData<Any>()
    private lateinit var ottPlatformApiResponse: PageLiveData
    /**
     * Reading this before ottPlatformApiResponse is assigned throws
     * UninitializedPropertyAccessException.
     */
    val platformResponse: LiveData<Response<*>>
        get() = ottPlatformApiResponse

    /** The platform request (a PageLiveData of stage 4), which OttPlatformActivity sets. */
    var platformApiResponse: PageLiveData
        get() = ottPlatformApiResponse
        set(value) {
            ottPlatformApiResponse = value
        }

    /** The request's answer as OttPlatformObserver reads it (a JVM name apart from the property's getter). */
    @JvmName("platformAnswer")
    fun getPlatformResponse(): LiveData<Response<*>> = ottPlatformApiResponse

    val platformErrorLiveData = MutableLiveData<Any>()
    private val platformTrigger = MutableLiveData(false)
}
