package app.ott

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.errors2.ErrorViewModel
import app.remote2.PageLiveData

class MovieDetailViewModel : ErrorViewModel() {
    private val detailLiveData = MutableLiveData<Any>()
    private lateinit var ottMovieDetailApiResponse: PageLiveData
    /**
     * Reading this before ottMovieDetailApiResponse is assigned throws
     * UninitializedPropertyAccessException.
     */
    val movieDetailResponse: LiveData<Any>
        get() = ottMovieDetailApiResponse

    val errorLiveData = MutableLiveData<Any>()
    private val movieTrigger = MutableLiveData(false)
}
