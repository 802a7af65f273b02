package app.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.errors2.ErrorViewModel
import retrofit2.Response

/**
 * The login screen's view model: its login-status request (WatchedMoviesLiveData 1, set by the
 * screen) and the status that a successful answer carries.
 */
open class ErrorCallback : ErrorViewModel() {

    lateinit var loginStatusCallback: LiveData<Response<*>>

    fun getLoginStatusData(): LiveData<Response<*>> = loginStatusCallback

    fun createUserResponse(): LiveData<Response<*>> = loginStatusCallback

    /** The body of a successful login-status answer (a UserLoginStatus). */
    val userData = MutableLiveData<Any>()

    val loginErrorData: LiveData<Any>
        get() = userData
}
