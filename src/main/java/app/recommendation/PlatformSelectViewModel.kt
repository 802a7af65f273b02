package app.recommendation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.errors2.ErrorViewModel
import app.podcast.NetworkStatusLiveData
import retrofit2.Response

class PlatformSelectViewModel : ErrorViewModel() {
    val errorMessage15 = MutableLiveData<String>()

    lateinit var createUserApiResponse: NetworkStatusLiveData

    val userData = MutableLiveData<Any>()
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)


    /**
     * While loading is true this emits the createUserApiResponse value, which must be initialized
     * first. Otherwise it emits the userData LiveData object itself.
     */
    val loadingState: LiveData<Any?> = loading.map { isLoading ->
        if (isLoading) {
            createUserApiResponse.value
        } else {
            userData
        }
    }

    val createUserResult = MutableLiveData<Any>()


    // Publishes the response body on success, otherwise an error message for the status code
    fun handleCreateUserResponse(){
        val mldErrorMessage = errorMessage15
        // A value that is not a Response, including null, fails the cast and ends in the catch
        // with an empty message.
        val rawCreateUserApiResponse: Any? = loadingState.value
        try {
            if ((rawCreateUserApiResponse as Response<*>).isSuccessful)
                // A null body throws here and is caught in the same way.
                userData.value = rawCreateUserApiResponse.body()!!
            else {
                // Codes other than 400, 500 and 401 carry the number. For example, 404 gives
                // "Error fetching data 404".
                when ((rawCreateUserApiResponse as Response<*>).code()) {
                    400 -> { mldErrorMessage.value = "Bad Request" }
                    500 -> { mldErrorMessage.value = "Internal Error" }
                    401 -> { mldErrorMessage.value = "Unauthorized request" }
                    else -> { mldErrorMessage.value = "Error fetching data " + rawCreateUserApiResponse.code() }
                }
            }
        } catch (e: Exception) { mldErrorMessage.value = "" }
    }}
