package app.tracks.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.errors2.ErrorViewModel
import app.podcast.NetworkStatusLiveData

class TracksViewModel : ErrorViewModel()
{
    /**
     * Must be assigned before getTracksListLiveData is called; otherwise lateinit access throws.
     */
    lateinit var tracksListApiResponse: NetworkStatusLiveData
    val tracksLiveData = MutableLiveData<Any?>()
    val loadingLiveData = MutableLiveData<Any?>()
    /**
     * Starts false so the toggle control's !! has a value from the start.
     */
    val toggleLiveData = MutableLiveData(false)
    val messageLiveData = MutableLiveData<Any?>()

    fun getTracksListLiveData(): LiveData<*> = tracksListApiResponse
}
