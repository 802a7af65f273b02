/*
 * Holds the LiveData that a splash screen observes for user creation, content lists and errors,
 * and it starts the create-user request. Each lateinit response field must be assigned before it
 * is read. Reading createUserApiResponse before createUser has run throws
 * UninitializedPropertyAccessException.
 */
package app.splash

import kotlinx.coroutines.Job
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.core.AppContext
import app.errors2.ErrorViewModel
import app.podcast.NetworkStatusLiveData
import app.remote2.PageLiveData
import listeners.AccessTokenListener
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.UserDetails

class ApiViewModel : ErrorViewModel() {
    lateinit var moviesApiResponse: PageLiveData
    lateinit var seriesApiResponse: PageLiveData
    lateinit var pubApiResponse: PageLiveData
    lateinit var postsApiResponse: PageLiveData
    lateinit var createUserApiResponse: NetworkStatusLiveData
    val errorData: MutableLiveData<Any> = MutableLiveData()
    val infoData = MutableLiveData<Any?>()
    val seriesData: MutableLiveData<Any?> = MutableLiveData()
    val moviesData: MutableLiveData<Any?> = MutableLiveData()
    val publisherData: MutableLiveData<Any?> = MutableLiveData()
    val postsData: MutableLiveData<Any?> = MutableLiveData()

    init {
        MutableLiveData(false)
        LoginData()
    }

    val createUserData: MutableLiveData<Any?> = MutableLiveData()

    /** The series a deep link named: the series response handler publishes it under this name. */
    val pubData: MutableLiveData<Any?>
        get() = seriesData


    /**
     * Replaces AppContext.apiClient with a fresh Job and creates a new createUserApiResponse on
     * every call, so readers of the field after a retry get the new request's LiveData. Only after
     * that does it ask the listener for a token.
     */
    fun createUser(body: UserDetails, iAccessTokenListener: AccessTokenListener) {
        Log.d("ABC_V_createUser ", "v2/createUser")
        AppContext.apiClient = Job()
        createUserApiResponse = NetworkStatusLiveData(body, this@ApiViewModel, 1)
        iAccessTokenListener.requestToken()
    }
}
