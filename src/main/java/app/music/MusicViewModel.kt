package app.music

import app.callbacks2.MultiActionCallback
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.errors2.ErrorViewModel
import retrofit2.Response

class MusicViewModel : ErrorViewModel() {

    val errorLiveData = MutableLiveData<String>()
    val tokenLiveData = MutableLiveData<Any>()
    private var loadingState = MutableLiveData(false)
    val musicLiveData = MutableLiveData<Any>()

    /**
     * Any change of loadingState, to true or to false, starts a new music request; the
     * value is never read, so toggleLoading is the refetch trigger.
     */
    val responseLiveData: LiveData<Response<Any?>> = loadingState.switchMap { loading
        ->
        MultiActionCallback(this, 27).invoke(loading) as LiveData<Response<Any?>>
    }

    // The same streams under the names the music categories screen (CategoriesActivity and its
    // CategoryDataObserver) reads.
    val state: MutableLiveData<Any> get() = tokenLiveData
    val authState: MutableLiveData<String> get() = errorLiveData
    val errorState: MutableLiveData<app.auth.ErrorType> get() = errorTypes
    val listState: LiveData<Response<Any?>> get() = responseLiveData
    val cacheState: MutableLiveData<Any> get() = musicLiveData

    /** Starts the request (after a token). */
    fun load() = toggleLoading()

    /** Turns the arrived answer into the list or a message. */
    fun refresh() = processResponse()

    fun toggleLoading() {
        // loadingState starts as false, so value is never null here.
        val newValue = loadingState.value!!.not()
        loadingState.setValue(newValue)
    }

    fun processResponse() {
        val responseMessage = errorLiveData
        val apiResponse = responseLiveData
        try {
            if (apiResponse.value!!.isSuccessful) {
                musicLiveData.value = apiResponse.value!!.body()
            } else {
                when (apiResponse.value!!.code()) {
                    400 -> responseMessage.value = "Bad Request"
                    // MusicObserver matches this exact text to skip logging.
                    401 -> responseMessage.value = "Unauthorized request"
                    500 -> responseMessage.value = "Internal Error"
                    else -> responseMessage.value =
                        "Error fetching data " + apiResponse.value!!
                            .code()
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a null response, turns into an empty message, which
            // MusicObserver does not log.
            responseMessage.value = ""
        }
    }

}
