/*
 * Holds the movie screen's LiveData streams and writes favourites to the local Room database.
 * genreMovies is derived from selectedGenre, so posting a genre starts a request. addFavourite
 * copies a Movie into a CachedPost row and inserts it.
 */
package app.dbmovie.observers

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import app.adapter.RequestActionCallback
import app.collections.CollectionUtils
import app.errors2.ErrorViewModel
import app.remote2.PageLiveData
import com.pellenex.freelivetv.movies.models.Movie
import retrofit2.Response
import com.pellenex.freelivetv.movies.room.LiveTvDb
import storage.DatabaseProvider
import app.entities.CachedPost

class DbMovieViewModel : ErrorViewModel() {

    /**
     * This must be assigned before either accessor below is read; until then a read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var movieApiResponse: PageLiveData
    // The details request as the screen sets and reads it.
    var movieDetailsResponse: PageLiveData
        get() = movieApiResponse
        set(value) { movieApiResponse = value }
    /**
     * movieDetailsResponse and this function both read and write the same movieApiResponse field.
     */
    @JvmName("movieDetailsResponseRef")
    fun getMovieDetailsResponse() = movieApiResponse
    lateinit var likeDislikeApiResponse: LiveData<Response<*>>
    // create a lateinit var for database
    lateinit var liveTvDb: LiveTvDb

    // movie live data
    val popularMovies = MutableLiveData<Any>()

    val latestMovies = MutableLiveData<Any>()

    val favouriteMovies = MutableLiveData<Any>()

    val selectedGenre = MutableLiveData<String>()

    /**
     * Each new selectedGenre value invokes RequestActionCallback with code 4 on that genre, and
     * genreMovies then switches to the LiveData it returns. The cast to LiveData<Response<*>> is
     * unchecked.
     */
    val genreMovies = selectedGenre.switchMap { RequestActionCallback(this, 4).invoke(it) as LiveData<Response<*>> }

    val searchResults = MutableLiveData<Any>()

    val watchedMovies = MutableLiveData<Any>()

    // add to favourite
    fun addFavourite(context: Context, movieModel: Movie) {
        liveTvDb = DatabaseProvider.getDatabase(context)!!
        val cachedPost = CachedPost().apply {
            movieId = movieModel.movie_id
            title = movieModel.title
            description = movieModel.description
            // Only the first thumbnail is kept, so an empty thumbnail list throws here.
            thumbnail = movieModel.thumbnail[0]
            url = movieModel.movie_url
            duration = movieModel.duration
            platform = movieModel.platform
            // The three list fields are stored as single comma-joined strings.
            tags = CollectionUtils.joinToString(movieModel.tags, ",")
            actors = CollectionUtils.joinToString(movieModel.actors, ",")
            directors = CollectionUtils.joinToString(movieModel.directors, ",")
            type = 1
        }

        liveTvDb.getFavouriteDao().insert(cachedPost)
    }


}
