package app.moviesbygenre

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.errors2.ErrorViewModel
import app.remote2.ListLiveData
import app.remote2.MoviesLiveData
import app.core.AppContext
import app.auth.ApiClientFactory
import com.pellenex.freelivetv.movies.models.ott.PlatformGenre

/**
 * Three paged streams (genre, platform, ott). Each one starts a request only when its page
 * LiveData changes.
 */
class MoviesByGenreViewModel : ErrorViewModel() {

    val errorMessage9 = MutableLiveData<String>()
    val genrePage = MutableLiveData<Int>()
    val genreMoviesBody = MutableLiveData<Any>()
    var genreName = ""


    /**
     * genreName is read here when the page changes, so it must be set first, as loadGenreMovies
     * does. switchMap drops the previous source on each new page.
     */
    val genreMoviesResponse = genrePage.switchMap {

        val page = genrePage.value!!.toInt()
        Log.d("ABC_V_ getMovByGenPgs: ", "v2/movies")
        Log.e("Repository", "onActive:")
        // AppContext.job is shared by all three streams, so the newest request overwrites it.
        AppContext.job = ApiClientFactory.create()
        MoviesLiveData(genreName, page, this, 0)
    }

    val platformPage = MutableLiveData<Int>()
    val platformMoviesBody = MutableLiveData<Any>()
    val platformMoviesResponse = platformPage.switchMap {

        val page = platformPage.value!!.toInt()
        Log.d("ABC_V_ getMovByGenPgs: ", "v2/movies")
        Log.e("Repository", "onActive:")
        AppContext.job = ApiClientFactory.create()
        // genreNames and ottPlatformId are read at the moment the page changes.
        ListLiveData(genreNames, ottPlatformId, page, this, 0)
    }


    var genreNames = arrayListOf<String>()
    var ottPlatformId = ""

    val ottPage = MutableLiveData<Int>()
    val loading = MutableLiveData<Any>()

    // getting ott movies
    var ottGenreName = ""
    val ottMoviesResponse = ottPage.switchMap {

        val page = ottPage.value!!.toInt()
        Log.d("ABC_V_ getMovByGenPgs: ", "v2/movies")
        Log.e("Repository", "onActive:")
        AppContext.job = ApiClientFactory.create()
        MoviesLiveData(ottGenreName, page, this, 4)
    }



    // The similar-titles screen's name for the OTT genre load below.
    fun loadSimilarMovies(ottPage: Int, ottGenreName: String) = loadOttMovies(ottPage, ottGenreName)

    fun loadOttMovies(ottPage: Int, ottGenreName: String) {

        this.ottGenreName = ottGenreName

        // only call next page, if it has not been load
        if (this.ottPage.value == null || this.ottPage.value != ottPage) {
            // this will kick the switchmap and initiate a new request
            this.ottPage.value = ottPage
        }
    }

    /**
     * Passing the same page again starts no request. Only the first page or a different page does.
     */
    fun loadGenreMovies(genrePage: Int, genreName: String) {

        this.genreName = genreName

        // only call next page, if it has not been load
        if (this.genrePage.value == null || this.genrePage.value != genrePage) {
            // this will kick the switchmap and initiate a new request
            this.genrePage.value = genrePage
        }
    }

    fun loadPlatformMovies(platformPage: Int, platformId: String, genreNames: ArrayList<String>) {

        this.genreNames = genreNames

        // only call next page, if it has not been load
        if (this.platformPage.value == null || this.platformPage.value != platformPage) {
            // this will kick the switchmap and initiate a new request
            this.ottPlatformId = platformId
            this.platformPage.value = platformPage
        }
    }

}
