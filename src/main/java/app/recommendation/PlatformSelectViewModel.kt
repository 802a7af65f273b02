package app.recommendation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.lambdas.RequestSwitchLambda
import app.errors2.ErrorViewModel
import app.podcast.NetworkStatusLiveData
import retrofit2.Response

class PlatformSelectViewModel : ErrorViewModel() {
    val errorMessage15 = MutableLiveData<String>()

    lateinit var createUserApiResponse: NetworkStatusLiveData
    // The create-user request as the onboarding finish (ClickActionListener 10) sets it.
    var pendingRequest: NetworkStatusLiveData
        get() = createUserApiResponse
        set(value) { createUserApiResponse = value }

    val userData = MutableLiveData<Any>()
    // The platforms of a successful answer, as the platform screen observes them.
    val moviesData: MutableLiveData<Any>
        get() = userData
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)


    /**
     * Each change of loading fetches the platforms to choose from (RequestSwitchLambda 9: SyncLiveData 15).
     */
    @Suppress("UNCHECKED_CAST")
    val loadingState: LiveData<Response<*>> = loading.switchMap { RequestSwitchLambda(this, 9).invoke(it) as LiveData<Response<*>> }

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
