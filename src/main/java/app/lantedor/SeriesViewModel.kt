/*
 * Holds the series screen's LiveData, including the series page and like/dislike responses and
 * plain MutableLiveData slots. It also holds a request stream driven by item ids.
 * seriesApiResponse and likeDislikeApiResponse are lateinit, so they must be assigned, directly or
 * through the source properties, before anything reads them. The favourites database is cached by
 * isSaved or set through liveTvDb. liveTvDb's getter fails until one of those has run.
 */
package app.lantedor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.adapter.RequestActionCallback
import storage.DatabaseProvider
import app.errors2.ErrorViewModel
import app.remote2.PageLiveData
import com.pellenex.freelivetv.movies.room.LiveTvDb
import retrofit2.Response

class SeriesViewModel : ErrorViewModel() {
    lateinit var seriesApiResponse: PageLiveData
    lateinit var likeDislikeApiResponse: LiveData<Response<*>>
    // The names the series screen sets and observes them by.
    var seriesDetailSource: PageLiveData
        get() = seriesApiResponse
        set(value) { seriesApiResponse = value }
    val seriesDetails: LiveData<Response<*>>
        get() = seriesApiResponse
    var likeDislikeSource: LiveData<Response<*>>
        get() = likeDislikeApiResponse
        set(value) { likeDislikeApiResponse = value }
    // The request's messages ("Unauthorized request", ...), for the login retry.
    val authError: LiveData<String>
        get() = errorMessage
    val seriesLiveData = MutableLiveData<Any>()
    val likeDislikeLiveData = MutableLiveData<Any>()
    val episodesLiveData = MutableLiveData<Any>()
    val favoritesLiveData = MutableLiveData<Any>()
    val itemIdLiveData = MutableLiveData<Any>()
    /**
     * Each item id set on itemIdLiveData builds a request through RequestActionCallback and
     * switches to that request's response, but only while this LiveData is observed.
     */
    val mediatorLiveData = itemIdLiveData.switchMap { RequestActionCallback(this, 10).invoke(it) as LiveData<Response<*>> }
    val watchLiveData = MutableLiveData<Any>()
    private var database: LiveTvDb? = null
    // The database as the favourite action sets and uses it.
    var liveTvDb: LiveTvDb
        get() = database!!
        set(value) { database = value }

    /**
     * Loads and caches the database, then checks the id against all favourite ids, and it fails if
     * the provider returns null.
     */
    fun isSaved(context: Context, itemId: String): Boolean {
        val db = DatabaseProvider.getDatabase(context)!!
        database = db
        return db.getFavouriteDao().getAllIds().contains(itemId)
    }

    // Getter calls as their callers write them.
    @JvmName("likeDislikeApiResponseRef")
    fun getLikeDislikeApiResponse() = likeDislikeApiResponse
    @JvmName("seriesApiResponseRef")
    fun getSeriesApiResponse() = seriesApiResponse
}
