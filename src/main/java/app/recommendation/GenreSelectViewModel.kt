/*
 * Holds genre-selection state. Assigning loading drives enabled through switchMap to
 * RequestSwitchLambda, and createUser turns the response found in enabled into either responseData
 * or an errorMessage. The create-user request is stored in createUserApiResponse, set through
 * pendingRequest, and read as a typed LiveData through getCreateUserApiResponse.
 */
package app.recommendation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.errors2.ErrorViewModel
import app.lambdas.RequestSwitchLambda
import app.podcast.NetworkStatusLiveData
import okhttp3.ResponseBody
import retrofit2.Response

class GenreSelectViewModel : ErrorViewModel() {

    /**
     * This is lateinit, so reading it through either accessor before it is assigned throws.
     */
    lateinit var createUserApiResponse: NetworkStatusLiveData
    // The create-user request as the onboarding finish (ClickActionListener 8) sets it.
    var pendingRequest: NetworkStatusLiveData
        get() = createUserApiResponse
        set(value) { createUserApiResponse = value }

    /**
     * JvmName keeps this method from clashing on the JVM with the generated getter of
     * createUserApiResponse, which has the same name and no parameters.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("createUserApiResponseRef")
    fun getCreateUserApiResponse(): LiveData<Response<ResponseBody>> = createUserApiResponse as LiveData<Response<ResponseBody>>

    val userData = MutableLiveData<ResponseBody?>()
    val responseData = MutableLiveData<ArrayList<String>?>()
    val loading = MutableLiveData(false)
    /**
     * Derived from `loading` by switchMap, so RequestSwitchLambda runs again each time `loading` is set
     * while `enabled` is observed.
     */
    @Suppress("UNCHECKED_CAST")
    val enabled = loading.switchMap { RequestSwitchLambda(this, 7).invoke(it) as LiveData<Response<*>> }

    /**
     * A null enabled.value fails the cast and lands in the catch with an empty message. A body
     * that is not a list also ends there. An unlisted code such as 404 gives "Error fetching data
     * 404".
     */
    fun createUser() {
        try {
            if ((enabled.value as Response<*>).isSuccessful) {
                val jsonString = (enabled.value as Response<*>).body()
                responseData.value = jsonString as ArrayList<String>
            } else {
                when ((enabled.value as Response<*>).code()) {
                    400 -> {
                        errorMessage.value = "Bad Request"
                    }
                    401 -> {
                        errorMessage.value = "Unauthorized request"
                    }
                    500 -> {
                        errorMessage.value = "Internal Error"
                    }
                    else ->
                        errorMessage.value =
                            "Error fetching data " + (enabled.value as Response<*>).code()
                }
            }
        } catch (e: Exception) {
            errorMessage.value = ""
        }
    }

}
