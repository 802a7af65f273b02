package app.tracks.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.errors2.ErrorViewModel
import app.podcast.NetworkStatusLiveData
import app.auth.ErrorType
import retrofit2.Response

class TracksViewModel : ErrorViewModel()
{
    /**
     * Must be assigned before getTracksListLiveData is called; otherwise lateinit access throws.
     */
    lateinit var tracksListApiResponse: NetworkStatusLiveData
    // The request as the tracks screen sets it (TracksLoader = NetworkStatusLiveData flag 5).
    var tracksLoader: NetworkStatusLiveData
        get() = tracksListApiResponse
        set(value) { tracksListApiResponse = value }
    // Network errors, for the alert.
    val statusLiveData: LiveData<ErrorType>
        get() = errorTypes
    val tracksLiveData = MutableLiveData<Any?>()
    val loadingLiveData = MutableLiveData<Any?>()
    /**
     * Starts false so the toggle control's !! has a value from the start.
     */
    val toggleLiveData = MutableLiveData(false)
    val messageLiveData = MutableLiveData<Any?>()

    fun getTracksListLiveData(): LiveData<*> = tracksListApiResponse

    // Getter calls as their callers write them.
    @JvmName("tracksListApiResponseRef")
    @Suppress("UNCHECKED_CAST")
    fun getTracksListApiResponse() = tracksListApiResponse as LiveData<Response<*>>
}
