package languagelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.ErrorType
import app.errors.ApiErrorCallback
import app.remote2.SyncLiveData
import app.remote2.WatchedMoviesLiveData
import retrofit2.Response

/**
 * The language screen's view model: the languages request (GET languages), the country request
 * (GET ott-countries), the A–Z index built from the list, and the loading and error states.
 */
class SportsListType : ApiErrorCallback() {
    lateinit var remoteRepository: WatchedMoviesLiveData
    lateinit var countryRepository: SyncLiveData

    /** The index letters of the list, in order. */
    val indexesLiveData = MutableLiveData<List<String>>()
    val loadingLiveData = MutableLiveData(true)
    val errorLiveData: LiveData<ErrorType>
        get() = errorTypes

    fun languagesLiveData(): LiveData<Response<*>> = remoteRepository

    /** The country answer; empty until the country request is made. */
    fun itemsLiveData(): LiveData<Response<*>> = if (this::countryRepository.isInitialized) countryRepository else MutableLiveData()
}
