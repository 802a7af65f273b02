package app.zalrotor

import retrofit2.Response
import app.adapter.RequestActionCallback
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import storage.DatabaseProvider
import app.errors2.ErrorViewModel
import app.remote2.PageLiveData
import com.pellenex.freelivetv.movies.room.LiveTvDb

class ZalroTorViewModel : ErrorViewModel() {
    /**
     * liveTvDb is set by isFavourite or by the click listener; reading it before either runs
     * throws.
     */
    lateinit var liveTvDb: LiveTvDb
    val errorMessage2 = MutableLiveData<String>()
    val loading = MutableLiveData<Any>()
    var category = ""
    val categoryId: MutableLiveData<Int> = MutableLiveData<Int>()
    val posts = MutableLiveData<Any>()

    // A new request for the publisher's posts (RequestActionCallback 8: the page categoryId of the
    // publisher category) is made for each value posted to categoryId
    @Suppress("UNCHECKED_CAST")
    val pubDetailsResponse: LiveData<Response<*>> = categoryId.switchMap { input ->
        RequestActionCallback(this, 8).invoke(input) as LiveData<Response<*>>
    }
    val publisherPosts = MutableLiveData<Any>()

    /**
     * The publisher's own details (set by the screen as publisherSource). Calling this before it is
     * set throws UninitializedPropertyAccessException.
     */
    fun getPubDetailsApiResponse(): LiveData<Response<*>> {
        return pubDetailsApiResponse
    }

    private lateinit var pubDetailsApiResponse: PageLiveData
    var publisherSource: PageLiveData
        get() = pubDetailsApiResponse
        set(value) { pubDetailsApiResponse = value }
    val galdeTec: LiveData<Response<*>>
        get() = pubDetailsApiResponse

    /**
     * liveTvDb is reassigned on every call, and the check is a membership test over all favourite
     * ids.
     */
    fun isFavourite(context: Context, itemId: String): Boolean {
        liveTvDb = DatabaseProvider.getDatabase(context)!!
        return liveTvDb.favouriteDao.favouriteIds.contains(itemId)
    }
}
