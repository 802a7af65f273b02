package app.lantedor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.callbacks2.MultiActionCallback
import storage.DatabaseProvider
import app.errors2.ErrorViewModel
import app.remote2.PageLiveData
import com.pellenex.freelivetv.movies.room.LiveTvDb

class SeriesViewModel : ErrorViewModel() {
    lateinit var seriesApiResponse: PageLiveData
    lateinit var likeDislikeApiResponse: LiveData<*>
    private val seriesLiveData = MutableLiveData<Any>()
    val likeDislikeLiveData = MutableLiveData<Any>()
    val episodesLiveData = MutableLiveData<Any>()
    private val favoritesLiveData = MutableLiveData<Any>()
    private val itemIdLiveData = MutableLiveData<Any>()
    val mediatorLiveData = Transformations.a(itemIdLiveData, MultiActionCallback(this, 10))
    val watchLiveData = MutableLiveData<Any>()
    private var database: LiveTvDb? = null

    /**
     * Loads every favourite id and checks membership, so the cost grows with the favourites table.
     * The !! throws if no database is returned, and the database is kept in the field.
     */
    fun isSaved(context: Context, itemId: String): Boolean {
        val db = DatabaseProvider.getDatabase(context)!!
        database = db
        return db.getFavouriteDao().getAllIds().contains(itemId)
    }
}
