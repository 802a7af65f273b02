package app.errors2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.ErrorType
import app.state.UiState

class ErrorViewModel : ViewModel() {

    init {
        MutableLiveData<UiState>().k(UiState.RENDER)
    }

    /**
     * Free-text messages; postGenericError writes a fixed fallback here.
     */
    val errorMessage = MutableLiveData<String>()

    /**
     * Categorised errors, kept apart from errorMessage.
     */
    val errorTypes = MutableLiveData<ErrorType>()

    fun postGenericError() {
        errorMessage.i("Something wrong happened")
    }

    fun postError(errorType: ErrorType) {
        errorTypes.i(errorType)
    }
}
