package app.lambdas

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.errors2.ErrorViewModel
import retrofit2.Response

/**
 * The popular movies, page by page: every page set starts its request (NewsLiveData 1).
 */
class PopularMoviesViewModel : ErrorViewModel() {

    val page = MutableLiveData<Int>()

    fun loadPage(page: Int) {
        this.page.value = page
    }

    fun fetchMovies(page: Int) = loadPage(page)

    fun loadPopularMovies(page: Int) = loadPage(page)

    @Suppress("UNCHECKED_CAST")
    val moviesApiResponse: LiveData<Response<*>> = page.switchMap(RequestSwitchLambda(this, 0) as (Int) -> LiveData<Response<*>>)
    val moviesResult: LiveData<Response<*>>
        get() = moviesApiResponse

    /** The movies of the page that loaded last. */
    val movies = MutableLiveData<Any>()
    val moviesFailure: LiveData<Any>
        get() = movies

    /** A refreshed token (TokenResponse). */
    val isLoading = MutableLiveData<Any>()

    /** The message of a page that failed ("Bad Request", "Internal Error", ...). */
    val tokenState: LiveData<String>
        get() = errorMessage
}
