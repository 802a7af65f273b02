/*
 * Holds the LiveData streams for the post detail screen and checks favourite status against the
 * local database. The post request is exposed through postDetailSource, postApi and getPostData,
 * all backed by the lateinit postApiResponse, so reading any of them before assignment throws. The
 * category value is mapped to a request stream that DbPostDataObserver kind 2 reads.
 */
package dbpost

import app.adapter.RequestActionCallback
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.pellenex.freelivetv.movies.room.LiveTvDb
import storage.DatabaseProvider
import app.errors2.ErrorViewModel
import app.remote2.PageLiveData

class DbPostViewModel : ErrorViewModel() {
    lateinit var postApiResponse: PageLiveData

    // The post request under the names DbPostActivity uses.
    var postDetailSource: PageLiveData
        get() = postApiResponse
        set(value) {
            postApiResponse = value
        }
    val postApi: LiveData<*>
        get() = postApiResponse

    lateinit var liveTvDb: LiveTvDb

    val errorLiveData = MutableLiveData<String>()

    val statusLiveData = MutableLiveData<Any>()

    /**
     * Loads every favourite id and checks membership, so the cost grows with the number of
     * favourites. As a side effect it initializes liveTvDb, and the !! throws if no database
     * instance is returned.
     */
    fun isFavourite(context: Context, itemId: String): Boolean {
        val defaultInstance = DatabaseProvider.defaultInstance(context)!!
        this.liveTvDb = defaultInstance
        return defaultInstance.favouriteDao().getFavouriteIds().contains(itemId)
    }

    val tokenLiveData = MutableLiveData<Any>()

    val categoryLiveData = MutableLiveData<String>()

    // Derived from categoryLiveData
    val categoryMediator = categoryLiveData.switchMap { RequestActionCallback(this, 6).invoke(it) as LiveData<Any?> }

    val postsLiveData = MutableLiveData<Any>()

    fun getPostData(): LiveData<*> {
        return postApiResponse
    }
}
