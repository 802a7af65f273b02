package app.recommendation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.errors2.ErrorViewModel
import app.podcast.NetworkStatusLiveData

class RecommendationViewModel : ErrorViewModel() {
   lateinit var createUserApiResponse: NetworkStatusLiveData
    lateinit var postMoviesDataApiResponse: NetworkStatusLiveData

    val userData = MutableLiveData< Any >()
    val moviesData = MutableLiveData< Any >()

    val loading: MutableLiveData<Boolean> = MutableLiveData(false)


    /**
     * While loading is true this emits the current value of createUserApiResponse, which must be
     * initialized first. Otherwise it emits the userData LiveData object itself, not its value.
     */
    val loadingState: LiveData<Any?> = loading.map { isLoading ->
        if (isLoading) {
            createUserApiResponse.value
        } else {
            userData
        }
    }

    val postResult = MutableLiveData<Any>()
    val postStatus: MutableLiveData<Any> = MutableLiveData()
    }
