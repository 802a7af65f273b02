package movies.seriesbygenre.callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.errors2.ErrorViewModel
import app.lambdas.RequestSwitchLambda
import retrofit2.Response

/**
 * Series lists of the genre, popular and OTT-genre screens. Each page number set on a trigger starts a
 * request (GenreFetchFunction, RequestSwitchLambda 1); its observer turns the response into the matching list.
 */
class SeriesByGenreViewModel : ErrorViewModel() {
    // Series of one genre (SeriesByGenreActivity) and the popular series (PopularSeriesActivity) page
    // with the same trigger: each screen observes only its own request.
    var genreName = ""
    val genrePage = MutableLiveData<Int>()
    val page: MutableLiveData<Int> get() = genrePage

    // OTT titles of a platform and genre (SeriesByGenreActivity opened from a platform page).
    var genreNames = ArrayList<String>()
    var platformId = ""
    val ottPage = MutableLiveData<Int>()

    // Series similar to an OTT title's genre (SimilarOttSeriesByGenreActivity).
    var genreNamesText = ""
    val moviePage = MutableLiveData<Int>()

    @Suppress("UNCHECKED_CAST")
    val genreSeries: LiveData<Response<*>> = genrePage.switchMap { GenreFetchFunction(this, 2).invoke(it) as LiveData<Response<*>> }

    @Suppress("UNCHECKED_CAST")
    val ottSeries: LiveData<Response<*>> = ottPage.switchMap { GenreFetchFunction(this, 0).invoke(it) as LiveData<Response<*>> }

    @Suppress("UNCHECKED_CAST")
    val ottSeriesResponse: LiveData<Response<*>> = moviePage.switchMap { GenreFetchFunction(this, 1).invoke(it) as LiveData<Response<*>> }

    @Suppress("UNCHECKED_CAST")
    val seriesResult: LiveData<Response<*>> = genrePage.switchMap { RequestSwitchLambda(this, 1).invoke(it) as LiveData<Response<*>> }

    /** The request whose response the series observers read: genre series, or the similar series. */
    var seriesResponse: LiveData<Response<*>> = genreSeries
    val movieResponse: LiveData<Response<*>> get() = ottSeries

    // The lists the observers publish, and the token and messages of the popular screen.
    val seriesList = MutableLiveData<Any>()
    val messages: LiveData<Any> get() = seriesList
    val movieList = MutableLiveData<Any>()
    val ottMessages: LiveData<Any> get() = movieList
    val loading = MutableLiveData<Any>()
    val ottSeriesBody: LiveData<Any> get() = loading
    val seriesFailure = MutableLiveData<Any>()
    val isLoading = MutableLiveData<Any>()
    val tokenState = MutableLiveData<String>()
    val accessToken: LiveData<String> get() = errorMessage

    /** Loads a page of the popular series or of the genre's series. */
    val pageLoader = PageLoader()

    inner class PageLoader {
        fun load(page: Int) {
            genrePage.value = page
        }
    }

    /** Loads a page of OTT titles of [platform] in [genre]. */
    fun fetchOttSeries(page: Int, platform: String, genres: ArrayList<String>) = loadSeries(page, platform, genres)

    fun loadSeries(page: Int, platform: String, genres: ArrayList<String>) {
        platformId = platform
        genreNames = genres
        ottPage.value = page
    }

    /** Loads a page of series similar to an OTT title of [genre]. */
    fun loadSimilarSeries(page: Int, genre: String) {
        seriesResponse = ottSeriesResponse
        genreNamesText = genre
        moviePage.value = page
    }

    fun loadSeriesByGenre(page: Int, genre: String) = loadSimilarSeries(page, genre)

    // The names the load-more listener pages with.
    fun loadOttSeries(page: Int, genre: String) = loadSimilarSeries(page, genre)
    fun loadPlatformSeries(page: Int, platform: String, genres: ArrayList<String>) = loadSeries(page, platform, genres)
}
