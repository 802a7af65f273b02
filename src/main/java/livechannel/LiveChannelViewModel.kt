package livechannel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.ErrorType
import app.errors2.ErrorViewModel
import app.remote2.PageLiveData
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.models.livechannelmodel.LiveChannel

/**
 * The pushed live channel screen's (DbLiveChannelActivity) data: the push-details request for the
 * channel, the channel it returns, the messages to show and a refreshed token.
 */
class LiveChannelViewModel : ErrorViewModel() {
    /** The push-details request; set by the screen for the channel it shows. */
    lateinit var request: PageLiveData

    /** Messages for the user (errors of the request). */
    val state = MutableLiveData<String>()

    /** The channel the request returned. */
    val pageData = MutableLiveData<LiveChannel>()

    /** A token to store. */
    val cacheState = MutableLiveData<TokenResponse>()

    /** The request's categorised errors. */
    val authState: LiveData<ErrorType> get() = errorTypes

    fun requestResult(): LiveData<*> = request
}
