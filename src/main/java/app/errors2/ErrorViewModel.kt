/*
 * Holds two error channels for a screen: errorMessage carries display text and errorTypes carries
 * an ErrorType. Both post methods use postValue, so callers may be on any thread.
 */
package app.errors2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.ErrorType
import app.state.UiState

open class ErrorViewModel : ViewModel() {

    init {
        MutableLiveData<UiState>().setValue(UiState.RENDER)
    }

    val errorMessage = MutableLiveData<String>()

    val errorTypes = MutableLiveData<ErrorType>()

    fun postGenericError() {
        errorMessage.postValue("Something wrong happened")
    }

    fun postError(errorType: ErrorType) {
        errorTypes.postValue(errorType)
    }
}
