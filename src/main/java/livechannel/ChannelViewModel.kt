/*
 * Holds the live channel screen's request LiveData and the result LiveData that ChannelObserver
 * fills from them. The three request fields are lateinit: they must be assigned, for example
 * through liveChannelsRepository, remoteRepository or embedVideoRequest, before getPostResponse,
 * getRelatedApiResponse or getEmbedVideoApiResponse is read. Reading one earlier throws
 * UninitializedPropertyAccessException, which ChannelObserver's try blocks turn into an error
 * message. Several properties are aliases that read and write the same backing fields under other
 * names.
 */
package livechannel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.adapter.RequestActionCallback
import app.errors2.ErrorViewModel
import app.podcast.NetworkStatusLiveData
import app.remote2.SyncLiveData

class ChannelViewModel : ErrorViewModel() {
    /**
     * Each setter alias below writes straight into one of these fields, so the two names always
     * refer to the same object.
     */
    lateinit var postApiResponse: NetworkStatusLiveData
    lateinit var relatedPostApiResponse: SyncLiveData
    lateinit var postEmbedVideoApiResponse: NetworkStatusLiveData
    // The embed-video report as the player callbacks set it (flag 7: POST check-embed-video).
    var embedVideoRequest: NetworkStatusLiveData
        get() = postEmbedVideoApiResponse
        set(value) { postEmbedVideoApiResponse = value }
    val fetchStatusLiveData = MutableLiveData<Any>()
    val postResponse = MutableLiveData<Any>()
    val relatedPostResponse = MutableLiveData<Any>()

    init {
        MutableLiveData<Any>()
    }

    val selectedLiveChannel = MutableLiveData<String>()
    // The chosen channel category, as the related-posts request (RequestActionCallback 20) reads it.
    val selectedChannel: MutableLiveData<String>
        get() = selectedLiveChannel

    init {
        selectedLiveChannel.switchMap { RequestActionCallback(this, 20).invoke(it) as LiveData<Any?> }
    }

    val embedVideoResponse = MutableLiveData<Any>()

    /**
     * These getters widen the request objects to LiveData<*>, so callers must cast value to a
     * Response themselves.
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

    // The requests and results under the names LiveChannelActivity uses.
    var liveChannelsRepository: NetworkStatusLiveData
        get() = postApiResponse
        set(value) {
            postApiResponse = value
        }
    var remoteRepository: SyncLiveData
        get() = relatedPostApiResponse
        set(value) {
            relatedPostApiResponse = value
        }
    val postLiveData: MutableLiveData<Any>
        get() = postResponse
    val errorMessage6: MutableLiveData<String>
        get() = errorMessage

    // Getter calls as their callers write them.
    @JvmName("relatedPostApiResponseRef")
    fun getRelatedPostApiResponse() = relatedPostApiResponse
}
