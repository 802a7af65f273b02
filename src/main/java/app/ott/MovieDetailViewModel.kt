package app.ott

import retrofit2.Response
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.errors2.ErrorViewModel
import app.remote2.PageLiveData

class MovieDetailViewModel : ErrorViewModel() {
    val detailLiveData = MutableLiveData<Any>()
    private lateinit var ottMovieDetailApiResponse: PageLiveData
    /**
     * Reading this before ottMovieDetailApiResponse is assigned throws
     * UninitializedPropertyAccessException.
     */
    /** The movie request (a PageLiveData of stage 3), which OttMovieDetailsActivity sets. */
    var movieDetailResponse: PageLiveData
        get() = ottMovieDetailApiResponse
        set(value) {
            ottMovieDetailApiResponse = value
        }

    /** The movie request's answer, as OttMovieDetailsActivity observes it. */
    val ottMovieDetailResponse: LiveData<Response<*>>
        get() = ottMovieDetailApiResponse

    /** The request's answer as OttMovieDetailsHandler reads it (a JVM name apart from the property's getter). */
    @JvmName("movieDetailAnswer")
    fun getMovieDetailResponse(): LiveData<Response<*>> = ottMovieDetailApiResponse

    val errorLiveData = MutableLiveData<Any>()
    private val movieTrigger = MutableLiveData(false)
}
