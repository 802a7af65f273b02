package app.callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.ErrorType
import app.errors2.ErrorViewModel
import retrofit2.Response

/**
 * The music category screen's view model: its category request (NetworkStatusLiveData 4, set by
 * the screen), the category that a successful answer carries and the messages of a failed one.
 */
open class CategoryViewModel : ErrorViewModel() {

    lateinit var request: LiveData<Any>

    fun requestResult(): LiveData<Any> = request

    @Suppress("UNCHECKED_CAST")
    fun getApiResponse(): LiveData<Response<*>> = request as LiveData<Response<*>>

    /** The body of a successful answer (a MusicCategory). */
    val response = MutableLiveData<Any>()

    val cacheState: LiveData<Any>
        get() = response

    /** The message of a failed answer ("Unauthorized request", "Internal Error", ...). */
    val error = MutableLiveData<String>()

    val authState: LiveData<String>
        get() = error

    val errorState: LiveData<ErrorType>
        get() = errorTypes

    /** A refreshed token (TokenResponse). */
    val state = MutableLiveData<Any>()

    /** Flipped to load the playlists again. */
    val isLoadPlaylist = MutableLiveData(false)
}
