/*
 * Holds the series screen's request triggers and results. Each trigger LiveData is wired through
 * switchMap to a TvDetailsTransformation, so setting it starts a new request while the result has
 * an active observer. Like and dislike skip switchMap: they replace likeDislikeApiResponse
 * directly and then call the listener. Each handle method reads the latest Response from its
 * source. On success it publishes the body to a result LiveData; on failure it writes a message
 * for the HTTP code to errorMessage17. Any exception, including a null value or body, writes an
 * empty string. saveFavourite and removeFavourite set the request body, set loading to start the
 * favourite request, and update the local favourites table.
 */
package tvdetails

import app.auth.ErrorType
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.errors2.ErrorViewModel
import app.remote2.LikeDislikeLiveData2
import app.auth.ApiClientFactory
import app.core.AppContext
import com.pellenex.freelivetv.movies.models.DetailsOfSeries
import com.pellenex.freelivetv.movies.models.SeriesFavourite
import com.pellenex.freelivetv.movies.models.SeriesLikeDislike
import com.pellenex.freelivetv.movies.room.LiveTvDb
import listeners.AccessTokenListener
import storage.DatabaseProvider
import app.entities.CachedPost
import retrofit2.Response

class TvDetailsViewModel : ErrorViewModel() {

    private val seriesDetailsSource = MutableLiveData<Boolean>()
    val seriesDetailsResult: LiveData<Any> =
        seriesDetailsSource.switchMap(TvDetailsTransformation(this, 3))
    val seriesDetailsData = MutableLiveData<Any>()


    // Expose the result of the Create User API call as a LiveData
    val loading = MutableLiveData<Boolean>()
    /**
     * saveFavourite sets loading to true and removeFavourite sets it to false, and each setting
     * starts a request with the current seriesFavouriteBody.
     */
    val createUserResult: LiveData<Any> = loading.switchMap(TvDetailsTransformation(this, 1))
    val responseData = MutableLiveData<Any>()
    // The favourite request's response, as the series screens log it.
    val requestTrigger: LiveData<Any>
        get() = createUserResult

    val seasonIdInput = MutableLiveData<String>()
    val seasonDetailsResponse: LiveData<Any> =
        seasonIdInput.switchMap(TvDetailsTransformation(this, 2))

    // Expose the result of the get Favourites API call as a LiveData
    val favouriteFlag = MutableLiveData(false)
    /**
     * The flag starts at false, so switchMap sees that value and the favourites request runs as
     * soon as favouritesResponse gets its first active observer.
     */
    val favouritesResponse: LiveData<Any> =
        favouriteFlag.switchMap(TvDetailsTransformation(this, 0))
  
    /**
     * Only seasonIdInput is set here; seasonDetailsResponse swaps in the new request when it is
     * observed.
     */
    fun requestSeasonDetails(seasonId: String) {
        seasonIdInput.value = seasonId
    }

    /**
     * Reading this before the first postLike or postDislike throws. In handleLikeDislikeResponse
     * that exception is caught and becomes an empty error message.
     */
    lateinit var likeDislikeApiResponse: LiveData<Response<*>>

    val errorMessage17 = MutableLiveData<String>()

    val detailsResult = MutableLiveData<Any>()

    val likeDislikeResult = MutableLiveData<Any>()

    val episodesResult = MutableLiveData<Any>()

    lateinit var liveTvDb: LiveTvDb
    lateinit var seriesFavouriteBody: SeriesFavourite


    fun postLike(body: SeriesLikeDislike, listener: AccessTokenListener) {
        val tag = "ABC_V_createUser "
        val category = "v2/createUser"
        Log.d(tag, category)
        AppContext.apiClient = ApiClientFactory.create()
        // The last argument is 0 for like and 1 for dislike. A new LiveData replaces the old one,
        // so the listener is called only after the assignment, and observers must attach to the
        // new instance.
        likeDislikeApiResponse = LikeDislikeLiveData2(body, this, 0)
        listener.onAccessToken()
    }

    fun postDislike(body: SeriesLikeDislike, listener: AccessTokenListener) {
        val tag = "ABC_V_createUser "
        val category = "v2/createUser"
        Log.d(tag, category)
        AppContext.apiClient = ApiClientFactory.create()
        likeDislikeApiResponse = LikeDislikeLiveData2(body, this, 1)
        listener.onAccessToken()
    }

    fun handleLikeDislikeResponse() {
        val error = errorMessage17
        try {
            // Each step re-reads value. A null value fails the cast and lands in the catch, as
            // does a null body on success. For example, a 404 gives "Error fetching data 404".
            if ((likeDislikeApiResponse.value as Response<*>).isSuccessful) {
                likeDislikeResult.value = (likeDislikeApiResponse.value as Response<*>).body()!!
            } else {
                when ((likeDislikeApiResponse.value as Response<*>).code()) {
                    401 -> error.value = "Unauthorized request"
                    400 -> error.value = "Bad Request"
                    500 -> error.value = "Internal Error"
                    else -> error.value =
                        "Error fetching data ${(likeDislikeApiResponse.value as Response<*>).code()}"
                }
            }
        } catch (error0: Exception) {
            error0.printStackTrace()
            error.value = ""
        }
    }

    fun saveFavourite(context: Context, series: DetailsOfSeries, seriesFavourite: SeriesFavourite) {
        seriesFavouriteBody = seriesFavourite
        // The database is fetched on every call and asserted non-null, and liveTvDb keeps it
        // afterwards.
        liveTvDb = DatabaseProvider.getDatabase(context)!!
        val cachedPost = CachedPost()
        cachedPost.seriesId = series.series_id
        cachedPost.title = series.title
        // Only the first thumbnail is kept, so an empty list throws before loading changes. Tags
        // become one comma-joined string, so [drama, crime] becomes "drama,crime".
        cachedPost.thumbnail = series.thumbnail[0]
        cachedPost.platform = series.platform
        cachedPost.tags = series.tags.joinToString(",")
        cachedPost.type = 2
        // Loading is set before the insert, so the request starts even if the insert throws.
        loading.value = true
        liveTvDb.getFavouriteDao().insert(cachedPost)
    }

    fun removeFavourite(
        context: Context,
        itemId: String,
        seriesFavourite: SeriesFavourite,
    ) {
        seriesFavouriteBody = seriesFavourite
        // Loading is set before the database is fetched, so the request starts even if the fetch
        // fails.
        loading.value = false
        liveTvDb = DatabaseProvider.getDatabase(context)!!
        liveTvDb.getFavouriteDao().deleteById(itemId)
    }

    fun handleFavouritesResponse() {
        val error = errorMessage17
        // This is the LiveData that switchMap returned, so its value is whatever the favourites
        // request last delivered.
        val response = favouritesResponse
        try {
            if ((response.value as Response<*>).isSuccessful) {
                detailsResult.value = (response.value as Response<*>).body()!!
            } else {
                when ((response.value as Response<*>).code()) {
                    401 -> error.value = "Unauthorized request"
                    400 -> error.value = "Bad Request"
                    500 -> error.value = "Internal Error"
                    else -> error.value =
                        "Error fetching data ${(response.value as Response<*>).code()}"
                }
            }
        } catch (error0: Exception) {
            error.value = ""
        }
    }

    fun handleEpisodesResponse() {
        val error = errorMessage17
        val response = seasonDetailsResponse
        try {
            if ((response.value as Response<*>).isSuccessful) {
                // Same handling as the favourites handler, here publishing to episodesResult.
                episodesResult.value = (response.value as Response<*>).body()!!
            } else {
                when ((response.value as Response<*>).code()) {
                    401 -> error.value = "Unauthorized request"
                    400 -> error.value = "Bad Request"
                    500 -> error.value = "Internal Error"
                    else -> error.value =
                        "Error fetching data ${(response.value as Response<*>).code()}"
                }
            }
        } catch (error0: Exception) {
            error.value = ""
        }
    }

    // Getter calls as their callers write them.
    @JvmName("detailsResultRef")
    fun getDetailsResult() = detailsResult
    @JvmName("episodesResultRef")
    fun getEpisodesResult() = episodesResult
    @JvmName("errorMessage17Ref")
    fun getErrorMessage17() = errorMessage17
    @JvmName("favouritesResponseRef")
    fun getFavouritesResponse() = favouritesResponse
    @JvmName("seasonDetailsResponseRef")
    fun getSeasonDetailsResponse() = seasonDetailsResponse
    @JvmName("seriesDetailsDataRef")
    fun getSeriesDetailsData() = seriesDetailsData
    @JvmName("seriesDetailsResultRef")
    fun getSeriesDetailsResult() = seriesDetailsResult
    @JvmName("likeDislikeApiResponseRef")
    fun getLikeDislikeApiResponse() = likeDislikeApiResponse
    // The like/dislike response, as the older series screen observes it after a token refresh.
    fun accessTokenResult() = likeDislikeApiResponse
    // Network errors, as the series screen observes them.
    val errorTypes1: LiveData<ErrorType>
        get() = errorTypes
}
