/*
 * Holds the home screen's LiveData and turns two inputs into network loads: each toggleLoading
 * makes loadingState build a SyncLiveData, and each new page from updatePage makes pageState build
 * a NewsLiveData for that page. Both loads first replace the shared AppContext.apiClient with a
 * fresh client.
 */
package app.home2

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.core.AppContext
import app.errors2.ErrorViewModel
import app.auth.ApiClientFactory
import app.podcast.NetworkStatusLiveData
import app.remote2.NewsLiveData
import app.remote2.SyncLiveData

class HomeViewModel : ErrorViewModel() {

    val homeScreen = MutableLiveData<String>()
    val popularMovies = MutableLiveData<Any?>()
    val popularMoviesLive = MutableLiveData<Any?>()

    val loading = MutableLiveData(false)
    val bannerData = MutableLiveData<Any?>()

    // every change of loading starts a fresh home screen load
    val loadingState = loading.switchMap {
        Log.d("ABC_V_ getHomeScreen: ","v2/home")
        AppContext.apiClient = ApiClientFactory.create()
        SyncLiveData(
            this,
            3
        )
    }

    val page = MutableLiveData<Int>()

    val pageResult = MutableLiveData<Any?>()
    val pageState = page.switchMap {
        val lPage: Int = page.value!!
        Log.d("ABC_V_ getLatNews: ","v2/home")
        AppContext.apiClient = ApiClientFactory.create()
        NewsLiveData(lPage,this, 0)
    }

    val errorData = MutableLiveData<Any?>()

    /** The latest news page (ArrayList<Posts>), as HomeFragment observes it. */
    val latestNews: MutableLiveData<Any?>
        get() = pageResult

    /** Set to 1 when the featured rows are to be shown again after a reload. */
    val featured = MutableLiveData<Int>()

    lateinit var createUserApiResponse: NetworkStatusLiveData

    fun toggleLoading() {
        // The non-null assertion relies on loading starting as false, and each call flips it so
        // the loadingState mapping runs again.
        loading.value = !loading.value!!
    }

    fun updatePage(arg:Int){
        // Only a different page number is published: with page at 2, updatePage(2) just logs,
        // while updatePage(3) sets page to 3 and pageState requests NewsLiveData(3, this, 0).
        if (page.value == null || page.value != arg ){
            Log.d("114__",page.value.toString() + " " + arg.toString()!!)
            page.value = arg
        } else {
            Log.d("114__",page.value.toString())
        }
    }
}
