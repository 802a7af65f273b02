package livechannel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.callbacks2.MultiActionCallback
import app.errors2.ErrorViewModel
import app.podcast.NetworkStatusLiveData
import app.remote2.SyncLiveData

class ChannelViewModel : ErrorViewModel() {
    /**
     * These three are lateinit. Reading one before assignment throws
     * UninitializedPropertyAccessException, which the observers' try blocks catch and report as an
     * error message.
     */
    lateinit var postApiResponse: NetworkStatusLiveData
    lateinit var relatedPostApiResponse: SyncLiveData
    lateinit var postEmbedVideoApiResponse: NetworkStatusLiveData
    val errorMessage = MutableLiveData<Any>()
    val fetchStatusLiveData = MutableLiveData<Any>()
    val postResponse = MutableLiveData<Any>()
    val relatedPostResponse = MutableLiveData<Any>()

    init {
        MutableLiveData<Any>()
    }

    val selectedLiveChannel = MutableLiveData<Any>()

    init {
        Transformations.a(selectedLiveChannel, MultiActionCallback(this, 20))
    }

    val embedVideoResponse = MutableLiveData<Any>()

    /**
     * Callers get LiveData<*> and must cast the value themselves, as ChannelObserver does with
     * Response<*>.
     */
    fun getPostResponse(): LiveData<*> {
        return postApiResponse
    }

    fun getEmbedVideoApiResponse(): LiveData<*> {
        return postEmbedVideoApiResponse
    }

    fun getRelatedApiResponse(): LiveData<*> {
        return relatedPostApiResponse
    }
}
