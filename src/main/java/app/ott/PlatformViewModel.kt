package app.ott

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.errors2.ErrorViewModel
import app.remote2.PageLiveData

class PlatformViewModel : ErrorViewModel() {
    private val platformLiveData = MutableLiveData<Any>()
    private lateinit var ottPlatformApiResponse: PageLiveData
    /**
     * Reading this before ottPlatformApiResponse is assigned throws
     * UninitializedPropertyAccessException.
     */
    val platformResponse: LiveData<Any>
        get() = ottPlatformApiResponse

    val platformErrorLiveData = MutableLiveData<Any>()
    private val platformTrigger = MutableLiveData(false)
}
