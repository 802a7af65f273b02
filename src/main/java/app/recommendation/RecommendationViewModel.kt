/*
 * Holds the recommendation screen's state: two request LiveData set from outside, result holders,
 * and a loading flag whose every change runs a fetch through loadingState. The request fields are
 * lateinit, so reading them or calling the two getters before they are set throws.
 */
package app.recommendation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.errors2.ErrorViewModel
import app.lambdas.RequestSwitchLambda
import app.podcast.NetworkStatusLiveData
import retrofit2.Response

class RecommendationViewModel : ErrorViewModel() {
   lateinit var createUserApiResponse: NetworkStatusLiveData
    lateinit var postMoviesDataApiResponse: NetworkStatusLiveData

    // The two requests under the names the recommendation screen sets them by.
    var createUserSource: NetworkStatusLiveData
        get() = createUserApiResponse
        set(value) { createUserApiResponse = value }
    var postRecommendationSource: NetworkStatusLiveData
        get() = postMoviesDataApiResponse
        set(value) { postMoviesDataApiResponse = value }

    val userData = MutableLiveData< Any >()
    val moviesData = MutableLiveData< Any >()

    val loading: MutableLiveData<Boolean> = MutableLiveData(false)


    /**
     * Each change of loading fetches the recommendation questions (RequestSwitchLambda 8: SyncLiveData 17).
     */
    @Suppress("UNCHECKED_CAST")
    val loadingState: LiveData<Response<*>> = loading.switchMap { RequestSwitchLambda(this, 8).invoke(it) as LiveData<Response<*>> }

    val postResult = MutableLiveData<Any>()
    val postStatus: MutableLiveData<Any> = MutableLiveData()

    @Suppress("UNCHECKED_CAST")
    @JvmName("createUserApiResponseRef")
    fun getCreateUserApiResponse() = createUserApiResponse as LiveData<Response<*>>
    @Suppress("UNCHECKED_CAST")
    @JvmName("postMoviesDataApiResponseRef")
    fun getPostMoviesDataApiResponse() = postMoviesDataApiResponse as LiveData<Response<*>>
    }
