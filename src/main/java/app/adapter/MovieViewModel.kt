/*
 * Holds the movie screens' network and favourites state as LiveData and turns Retrofit responses
 * into result or error LiveData. Requests start in two ways. The switchMap chains on
 * favouriteUpdate, favouriteFlag and genreId build a new request LiveData whenever their trigger
 * changes while observed. fetchMovieDetails, postLike and postDislike replace lateinit request
 * holders directly. Each handle method expects its holder to have a value: success copies the body
 * into a result LiveData, a failed code maps to a message in errorMessage7, and a caught exception
 * sets errorMessage7 to an empty string. Every request path recreates AppContext.apiClient before
 * building its request.
 */
package app.adapter

import app.core.AppContext
import app.auth.ApiClientFactory
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.errors2.ErrorViewModel
import app.podcast.NetworkStatusLiveData
import app.remote2.MovieLikeDislikeLiveData
import app.remote2.PageLiveData
import app.remote2.SyncLiveData
import com.pellenex.freelivetv.movies.models.LoginData
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.models.MovieFavourite
import com.pellenex.freelivetv.movies.models.MovieLikeDislike
import com.pellenex.freelivetv.movies.models.newmoviserresponse.MoviesModel
import com.pellenex.freelivetv.movies.room.LiveTvDb
import retrofit2.Response
import listeners.AccessTokenListener
import storage.DatabaseProvider
import app.entities.CachedPost

class MovieViewModel : ErrorViewModel() {
    /**
     * Set by both save methods and by deleteFavourite before they change favouriteUpdate, because
     * createUserLiveData reads it inside its switchMap; reading it before any of those calls
     * throws UninitializedPropertyAccessException.
     */
    lateinit var movieFavouriteBody: MovieFavourite
    /**
     * Assigned only by fetchMovieDetails, so handleMovieDetails and getMovieApiResponse need that
     * call first.
     */
    lateinit var movieApiResponse: PageLiveData
    /**
     * Assigned by postLike or postDislike, which pass 0 or 1 as the last MovieLikeDislikeLiveData
     * argument.
     */
    lateinit var likeDislikeApiResponse: LiveData<out Response<*>>
    /**
     * Read by handleCreateUser and written through the embedVideoRequest property.
     */
    lateinit var postEmbedVideoApiResponse: NetworkStatusLiveData
    lateinit var liveTvDb: LiveTvDb
    /**
     * Shared error channel for all handle methods, also exposed as messageLiveData and
     * loginErrorResponse.
     */
    val errorMessage7: MutableLiveData<Any> = MutableLiveData()

    val favouritesResponse = MutableLiveData<Any>()
    val genreId = MutableLiveData<Any>()
    val moviesByGenreResponse = MutableLiveData<Any>()
    val movieDetailsResponse = MutableLiveData<Any>()
    val favouriteUpdate = MutableLiveData<Boolean>()
    val loginResult = MutableLiveData<Any>()

    /**
     * Each change of favouriteUpdate (true after a save, false after a delete) builds a new
     * NetworkStatusLiveData with flag 9 that carries movieFavouriteBody; the Boolean itself is not
     * read.
     */
    val createUserLiveData = favouriteUpdate.switchMap{
        val favourite = movieFavouriteBody
        Log.d("ABC_V_createUser ", "v2/createUser")
        AppContext.apiClient = ApiClientFactory.create()
        NetworkStatusLiveData(
           favourite,
            this@MovieViewModel,
            9
        )
    }

    val embedVideoResponse = MutableLiveData<Any>()

    val favouriteFlag = MutableLiveData<Boolean>(false)
    // when favouriteflag changes this gets executed
    val favourites = favouriteFlag.switchMap {
        Log.d("ABC_V_ getFav: " , "v2/favourites")
        val c = AppContext.sharedPrefUtil
        // preferences must be non-null here; the USER_ID value only feeds the log line.
        val c1 = c.preferences!!
        Log.d("FAV__92: " , c1.getString("USER_ID","").toString())
        AppContext.apiClient = ApiClientFactory.create()

        SyncLiveData(
            this, 1
        )
    }

    val moviesByGenre = genreId.switchMap {
        // Reads genreId.value rather than the lambda argument, which hold the same value at this
        // point; the cast requires a String id, so any other type throws inside the switchMap.
        val id = genreId.value!! as String
        Log.d("ABC_V_ getMovByGen: " , "v2/movies")
        AppContext.apiClient = ApiClientFactory.create()

        PageLiveData(id, this@MovieViewModel, 2)
    }

    @JvmField
    val favouriteMovies = MutableLiveData<Any>()

    val movieData = MutableLiveData<Any>()

    val movieFavouriteSaver = favouriteMovies.switchMap<Any, Any> {
        throw UninitializedPropertyAccessException("lateinit property id1 has not been initialized")
    }

    val createUserResponse = MutableLiveData<Any>()
    /**
     * Returns the HTTP code of postEmbedVideoApiResponse, or 0 when an exception is caught, for
     * example a null value or a null body on success.
     */
    fun handleCreateUser(): Int {
        try {
            if (postEmbedVideoApiResponse.value!!.isSuccessful) {
                createUserResponse.value = postEmbedVideoApiResponse.value!!.body()!!
                return postEmbedVideoApiResponse.value!!.code()
            } else {
                when (postEmbedVideoApiResponse.value!!.code()) {
                    400 -> errorMessage7.value = ""
                    401 -> errorMessage7.value = "Unauthorized request"
                    500 -> errorMessage7.value = "Internal Error"
                    else -> errorMessage7.value = ""
                }
                Log.d("TAG", "Create user error")

                return  postEmbedVideoApiResponse.value!!.code()
            }
        } catch (e: Exception) {
            Log.d("TAG", "Create user error")
            e.printStackTrace()
            errorMessage7.value =  ""
        }
        return 0
    }

    fun handleEmbedVideo(
    ) {
        try {
            // Stores the favourites response body in embedVideoResponse, which the screens read as
            // likeDislikeResponse.
            if (favourites.value!!.isSuccessful) {
                embedVideoResponse.value = favourites.value!!.body()!!
            } else {
                when (favourites.value!!.code()) {
                    400 -> errorMessage7.value = "Bad Request"
                    401 -> errorMessage7.value = "Unauthorized request"
                    500 -> errorMessage7.value = "Internal Error"
                    else -> errorMessage7.value = "Error fetching data " + favourites.value!!.code()
                }
            }
        } catch (e: Exception) {
            errorMessage7.value =  ""
        }
    }

    fun handleFavourites() {
        try {
            // The like or dislike response body goes to favouritesResponse, not to
            // likeDislikeResponse.
            if (likeDislikeApiResponse.value!!.isSuccessful) {
                favouritesResponse.value = likeDislikeApiResponse.value!!.body()!!
            } else {
                when (likeDislikeApiResponse.value!!.code()) {
                    400 -> errorMessage7.value = "Bad Request"
                    401 -> errorMessage7.value = "Unauthorized request"
                    500 -> errorMessage7.value = "Internal Error"
                    else -> errorMessage7.value = "Error fetching data " + likeDislikeApiResponse.value!!.code()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            errorMessage7.value =  ""
        }
    }
    /**
     * Invokes the listener at once; body is not used.
     */
    fun requestAccessToken(body: LoginData, iAccessTokenListener: AccessTokenListener) {
        iAccessTokenListener.onAccessToken()
    }
    //save to room database
    fun saveFavourite(context: Context, movie: Movie, movieFavourite: MovieFavourite) {
        this.movieFavouriteBody = movieFavourite
        liveTvDb = DatabaseProvider.getDatabase(context)!!
        val post = CachedPost()
        post.setMovieId(movie.movie_id)
        post.setTitle(movie.title)
        // thumbnail.get(0) throws on an empty thumbnail list before anything is inserted.
        post.setThumbnail(movie.thumbnail.get(0))
        post.setPlatform(movie.platform)
        // Tags are stored as one comma-joined string, so [action, drama] becomes action,drama.
        post.tags = movie.tags.joinToString(",")
        post.type = 1
        liveTvDb.favouriteDao.insert(post)

        // Set only after the insert, so the favourite request through createUserLiveData runs
        // after the row exists, provided something observes it.
        favouriteUpdate.value = true
    }
    //save to room database
    fun saveFavouriteFromModel(context: Context, movie: MoviesModel, movieFavourite: MovieFavourite) {
        this.movieFavouriteBody = movieFavourite
        liveTvDb = DatabaseProvider.getDatabase(context)!!
        val post = CachedPost()
        post.setMovieId(movie.movieId)
        post.setTitle(movie.title)
        post.setThumbnail(movie.thumbnail.get(0))
        post.setPlatform(movie.platform)
        post.tags = movie.tags.joinToString(",")
        post.type = 1
        liveTvDb.favouriteDao.insert(post)

        favouriteUpdate.value = true
    }
    //remove from the room database
    fun deleteFavourite(context: Context, itemId: String, movieFavourite: MovieFavourite) {
        this.movieFavouriteBody = movieFavourite
        // Unlike the save methods, the request is triggered before the row is removed.
        favouriteUpdate.value = false
        liveTvDb = DatabaseProvider.getDatabase(context)!!
        liveTvDb.favouriteDao.deleteById(itemId)
    }

    fun fetchMovieDetails(id: String) {
        Log.d("ABC_V_ getMovDetails: " , "v2/movies")
        AppContext.apiClient = ApiClientFactory.create()
        // Replaces any earlier holder, so observers attached to the previous PageLiveData receive
        // nothing from this request.
        movieApiResponse = PageLiveData(id, this, 1)
    }

    fun postLike(body: MovieLikeDislike, listener: AccessTokenListener?) {
        Log.d("ABC_V_createUser ", "v2/createUser")
        AppContext.apiClient = ApiClientFactory.create()
        likeDislikeApiResponse = MovieLikeDislikeLiveData(body, this@MovieViewModel, 0)
        // listener must be non-null despite its nullable type; it is called right after the
        // request holder is replaced, so it can read the new likeDislikeApiResponse.
        listener!!.onAccessToken()
    }

    fun postDislike(body: MovieLikeDislike, listener: AccessTokenListener?) {
        Log.d("ABC_V_createUser ", "v2/createUser")
        AppContext.apiClient = ApiClientFactory.create()
        likeDislikeApiResponse = MovieLikeDislikeLiveData(body, this@MovieViewModel, 1)
        listener!!.onAccessToken()
    }

    fun handleMovieDetails() {
        try {
            if (movieApiResponse.value!!.isSuccessful) {
                movieDetailsResponse.value = movieApiResponse.value!!.body()!!
            } else {
                when (movieApiResponse.value!!.code()) {
                    400 -> errorMessage7.value = "Bad Request"
                    401 -> errorMessage7.value = "Unauthorized request"
                    500 -> errorMessage7.value = "Internal Error"
                    else -> errorMessage7.value = "Error fetching data " + movieApiResponse.value!!.code()
                }
            }
        } catch (e: Exception) {
            errorMessage7.value =  ""
        }
    }

    fun handleMoviesByGenre() {
        try {
            // moviesByGenre only has a value while the genreId switchMap has an active observer,
            // so without one the !! lands in the catch.
            if (moviesByGenre.value!!.isSuccessful) {
                moviesByGenreResponse.value = moviesByGenre.value!!.body()!!
            } else {
                when (moviesByGenre.value!!.code()) {
                    400 -> errorMessage7.value = "Bad Request"
                    401 -> errorMessage7.value = "Unauthorized request"
                    500 -> errorMessage7.value = "Internal Error"
                    else -> errorMessage7.value = "Error fetching data " + moviesByGenre.value!!.code()
                }
            }
        } catch (e: Exception) {
            errorMessage7.value =  ""
        }
    }

    // The embed-video report as the player callbacks set it (flag 7: POST check-embed-video).
    var embedVideoRequest: NetworkStatusLiveData
        get() = postEmbedVideoApiResponse
        set(value) { postEmbedVideoApiResponse = value }

    // The members above under the names the movie screens use for them.
    val movieDetails: LiveData<Any> get() = movieDetailsResponse
    /**
     * messageLiveData and loginErrorResponse are the same errorMessage7 object, so both receive
     * every error.
     */
    val messageLiveData: LiveData<Any> get() = errorMessage7
    val loginErrorResponse: LiveData<Any> get() = errorMessage7
    val likeDislikeResponse: LiveData<Any> get() = embedVideoResponse
    // The favourite POST runs only while observed: the screens observe it under these names.
    val eventLiveData: LiveData<Any> get() = createUserLiveData
    /**
     * All five names return the same LiveData, so observing any of them activates the single
     * favourite request chain.
     */
    val eventMessage: LiveData<Any> get() = createUserLiveData
    val movieDetailsErrorEvent: LiveData<Any> get() = createUserLiveData
    val movieDetailsFailure: LiveData<Any> get() = createUserLiveData
    val loadMoreFavouriteIdError: LiveData<Any> get() = createUserLiveData

    /**
     * JvmName keeps this method from clashing on the JVM with the getter generated for the
     * movieApiResponse property.
     */
    @JvmName("movieApiResponseLiveData")
    fun getMovieApiResponse(): LiveData<*> = movieApiResponse

    @JvmName("likeDislikeApiResponseLiveData")
    fun getLikeDislikeApiResponse(): LiveData<out Response<*>> = likeDislikeApiResponse

    /**
     * These wrappers only forward to the methods above, so the same ordering rules apply through
     * them.
     */
    fun addFavouriteMovie(context: Context, movie: Movie, movieFavourite: MovieFavourite) =
        saveFavourite(context, movie, movieFavourite)

    fun addFavourite(context: Context, movie: MoviesModel, movieFavourite: MovieFavourite) =
        saveFavouriteFromModel(context, movie, movieFavourite)

    fun removeFavourite(context: Context, itemId: String, movieFavourite: MovieFavourite) =
        deleteFavourite(context, itemId, movieFavourite)

    fun likeMovie(body: MovieLikeDislike, listener: AccessTokenListener?) = postLike(body, listener)

    fun dislikeMovie(body: MovieLikeDislike, listener: AccessTokenListener?) = postDislike(body, listener)

}
