package app.zalrotor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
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

    // A new details request is made for each value posted to categoryId
    val pubDetailsResponse: LiveData<Any> = Transformations.a(categoryId) { input ->
        pubDetailsApiResponse = PageLiveData(input)
        pubDetailsApiResponse
    }
    val publisherPosts = MutableLiveData<Any>()

    /**
     * The field is assigned only inside the mapping above. Calling this before categoryId has
     * produced a value throws UninitializedPropertyAccessException.
     */
    fun getPubDetailsApiResponse(): LiveData<Any> {
        return pubDetailsApiResponse
    }

    private lateinit var pubDetailsApiResponse: PageLiveData

    /**
     * liveTvDb is reassigned on every call, and the check is a membership test over all favourite
     * ids.
     */
    fun isFavourite(context: Context, itemId: String): Boolean {
        liveTvDb = DatabaseProvider.getDatabase(context)!!
        return liveTvDb.favouriteDao.favouriteIds.contains(itemId)
    }
}
