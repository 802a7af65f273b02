/*
 * A LiveData that launches one network request job when it becomes active and holds that job's
 * outcome as its value. flag picks the request. Each request method casts context and dependency
 * to the types that request needs, makes sure the shared SharedPrefUtil exists, and then starts
 * the job on Dispatchers.IO combined with App.scopeVar. The job is handed this object as its
 * ResponseObserver together with the view model, so results and errors travel back without the
 * caller holding the job.
 */
package app.podcast

import retrofit2.Response

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData
import app.remote2.observer.ResponseObserver
import com.pellenex.freelivetv.movies.App
import app.errors2.ErrorViewModel
import app.feed.callbacks.NetworkState
import app.games.SpecificGameViewModel
import app.games.GameDetailsViewModel
import app.callbacks.CategoryViewModel
import app.tracks.player.TracksViewModel
import livechannel.ChannelViewModel
import app.recommendation.RecommendationViewModel
import app.prefs.SharedPrefUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.remote2.CategoryItemsLoader
import app.remote2.FavouriteSync
import app.remote2.FetchItemCoroutine
import app.remote2.FetchWatchedMoviesJob
import app.remote2.LoadWatchedContinuation
import app.remote2.PostEmbedCoroutine
import app.remote2.PostFavouriteContinuation
import app.remote2.PublisherFavouriteSaver
import app.remote2.SelectedMoviesPostCoroutine
import app.remote2.SeriesFavouriteSaver
import app.remote2.UserDetailsSync
import app.remote2.WatchedItemsByUserFetcher
import com.pellenex.freelivetv.movies.models.EmbedVideoPostResponse
import com.pellenex.freelivetv.movies.models.MovieFavourite
import com.pellenex.freelivetv.movies.models.PostFavourite
import com.pellenex.freelivetv.movies.models.PublisherFavourite
import com.pellenex.freelivetv.movies.models.SeriesFavourite
import com.pellenex.freelivetv.movies.models.UserDetails
import com.pellenex.freelivetv.movies.models.postrecommendation.SelectedMoviesPostResponse

/**
 * The meaning of context and dependency depends on flag (flag 0, connectivity, is
 * ConnectivityLiveData). With 1..11, context is the request
 * payload and dependency is the view model passed to the job. Any other flag, including negatives,
 * falls to the series-favourite request.
 */
class NetworkStatusLiveData(var context: Any? = null, var dependency: Any? = null, val flag: Int = 0) :
    LiveData<Any>(), ResponseObserver {

    /** The response lambdas deliver their result through this (ResponseObserver). */
    public override fun setValue(value: Any?) = super.setValue(value)

    /**
     * The value as the request flags' readers take it: the retrofit Response (null before the
     * answer).
     */
    override fun getValue(): Response<*>? = super.getValue() as? Response<*>

    /**
     * LiveData calls onActive each time the active observer count rises from zero, so the request
     * is launched again whenever observers return after all had gone inactive. Flag 0, the
     * constructor default, matches no branch and also ends in postSeriesFavourite.
     */
    override fun onActive() {
        when(flag) {
            1 -> {
                postUserDetails()
            }
            2 -> {
                fetchProfile()
            }
            3 -> {
                fetchSearch()
            }
            4 -> {
                fetchCategories()
            }
            5 -> {
                fetchChannels()
            }
            6 -> {
                fetchArticles()
            }
            7 -> {
                postEmbedVideo()
            }
            8 -> {
                postSelectedMovies()
            }
            9 -> {
                postMovieFavourite()
            }
            10 -> {
                postPostFavourite()
            }
            11 -> {
                postPublisherFavourite()
            }
            else -> {
                postSeriesFavourite()
            }
        }
    }

    /**
     * If App.scopeVar is null the request is skipped without any signal to observers.
     * context must be a SeriesFavourite and dependency an ErrorViewModel, or activation throws
     * ClassCastException.
     */
    private fun postSeriesFavourite() {
        val scope = App.scopeVar
        // scopeVar is read once into a local, so the launch uses the same value that passed the
        // null test even if App.scopeVar changes meanwhile.
        if (scope != null) {
            // The casts run before the job is created, so a wrong payload or view model type
            // throws inside onActive on the caller's thread, not inside the coroutine.
            val child = context as SeriesFavourite
            val parent = dependency as ErrorViewModel
            // Double-checked locking: the unlocked test skips synchronisation once the instance
            // exists, and the second test inside the lock stops two threads that both saw null
            // from each creating one. Every request method repeats this block.
            if (SharedPrefUtil.sharedPrefUtil == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.sharedPrefUtil == null) {
                        SharedPrefUtil.sharedPrefUtil = SharedPrefUtil()
                    }
                }
            }
            // The shared instance is copied into App before the job is started.
            App.sharedPrefUtil = SharedPrefUtil.sharedPrefUtil!!

            // The job gets the payload, this LiveData as its observer, scopeVar and the view
            // model; the last argument is null in every request method. In
            // Dispatchers.IO.plus(scope), elements on the right replace those with the same key,
            // so a dispatcher inside scopeVar's context would override IO.
            CoroutineScope(Dispatchers.IO.plus(scope)).launch(block = asBlock(SeriesFavouriteSaver(child, this@NetworkStatusLiveData, scope, parent, null)))
        }
    }

    /**
     * Flag 11: context must be a PublisherFavourite and dependency an ErrorViewModel. Like every
     * request method, it is skipped with no signal while App.scopeVar is null.
     */
    private fun postPublisherFavourite() {
        val scope = App.scopeVar
        if (scope != null) {
            val child = context as PublisherFavourite
            val parent = dependency as ErrorViewModel
            if (SharedPrefUtil.sharedPrefUtil == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.sharedPrefUtil == null) {
                        SharedPrefUtil.sharedPrefUtil = SharedPrefUtil()
                    }
                }
            }
            App.sharedPrefUtil = SharedPrefUtil.sharedPrefUtil!!

            CoroutineScope(Dispatchers.IO.plus(scope)).launch(block = asBlock(PublisherFavouriteSaver(child, this@NetworkStatusLiveData, scope, parent, null)))
        }
    }

    /**
     * Flag 10: a PostFavourite payload with an ErrorViewModel, run by PostFavouriteContinuation.
     */
    private fun postPostFavourite() {
        val scope = App.scopeVar
        if (scope != null) {
            val child = context as PostFavourite
            val parent = dependency as ErrorViewModel
            if (SharedPrefUtil.sharedPrefUtil == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.sharedPrefUtil == null) {
                        SharedPrefUtil.sharedPrefUtil = SharedPrefUtil()
                    }
                }
            }
            App.sharedPrefUtil = SharedPrefUtil.sharedPrefUtil!!

            CoroutineScope(Dispatchers.IO.plus(scope)).launch(block = asBlock(PostFavouriteContinuation(child, this@NetworkStatusLiveData, scope, parent, null)))
        }
    }

    /**
     * Flag 9: a MovieFavourite payload with an ErrorViewModel, run by FavouriteSync.
     */
    private fun postMovieFavourite() {
        val scope = App.scopeVar
        if (scope != null) {
            val child = context as MovieFavourite
            val parent = dependency as ErrorViewModel
            if (SharedPrefUtil.sharedPrefUtil == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.sharedPrefUtil == null) {
                        SharedPrefUtil.sharedPrefUtil = SharedPrefUtil()
                    }
                }
            }
            App.sharedPrefUtil = SharedPrefUtil.sharedPrefUtil!!

            CoroutineScope(Dispatchers.IO.plus(scope)).launch(block = asBlock(FavouriteSync(child, this@NetworkStatusLiveData, scope, parent, null)))
        }
    }

    /**
     * Flag 8: the only posting request that takes a RecommendationViewModel instead of an
     * ErrorViewModel; its payload is a SelectedMoviesPostResponse.
     */
    private fun postSelectedMovies() {
        val scope = App.scopeVar
        if (scope != null) {
            val child = context as SelectedMoviesPostResponse
            val parent = dependency as RecommendationViewModel
            if (SharedPrefUtil.sharedPrefUtil == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.sharedPrefUtil == null) {
                        SharedPrefUtil.sharedPrefUtil = SharedPrefUtil()
                    }
                }
            }
            App.sharedPrefUtil = SharedPrefUtil.sharedPrefUtil!!

            CoroutineScope(Dispatchers.IO.plus(scope)).launch(block = asBlock(SelectedMoviesPostCoroutine(child, this@NetworkStatusLiveData, scope, parent, null)))
        }
    }

    /**
     * Flag 7: an EmbedVideoPostResponse payload with an ErrorViewModel, run by PostEmbedCoroutine.
     */
    private fun postEmbedVideo() {
        val scope = App.scopeVar
        if (scope != null) {
            val child = context as EmbedVideoPostResponse
            val parent = dependency as ErrorViewModel
            if (SharedPrefUtil.sharedPrefUtil == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.sharedPrefUtil == null) {
                        SharedPrefUtil.sharedPrefUtil = SharedPrefUtil()
                    }
                }
            }
            App.sharedPrefUtil = SharedPrefUtil.sharedPrefUtil!!

            CoroutineScope(Dispatchers.IO.plus(scope)).launch(block = asBlock(PostEmbedCoroutine(child, this@NetworkStatusLiveData, scope, parent, null)))
        }
    }

    /**
     * Requires context as a String and dependency as SpecificGameViewModel. Does nothing while
     * scopeVar is null.
     */
    private fun fetchArticles() {
        val scope = App.scopeVar
        if (scope != null) {
            // A null context fails this cast as well as a wrong type does, because the target type
            // String is non-null.
            val uuid = context as String
            val parent = dependency as SpecificGameViewModel
            if (SharedPrefUtil.sharedPrefUtil == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.sharedPrefUtil == null) {
                        SharedPrefUtil.sharedPrefUtil = SharedPrefUtil()
                    }
                }
            }
            App.sharedPrefUtil = SharedPrefUtil.sharedPrefUtil!!

            // Flag 6 launches LoadWatchedContinuation with the id and view model.
            CoroutineScope(Dispatchers.IO.plus(scope)).launch(block = asBlock(LoadWatchedContinuation(uuid, this@NetworkStatusLiveData, scope, parent, null)))
        }
    }

    /**
     * Flag 5: context is a String and dependency a TracksViewModel, both handed to
     * FetchItemCoroutine.
     */
    private fun fetchChannels() {
        val scope = App.scopeVar
        if (scope != null) {
            val uuid = context as String
            val parent = dependency as TracksViewModel
            if (SharedPrefUtil.sharedPrefUtil == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.sharedPrefUtil == null) {
                        SharedPrefUtil.sharedPrefUtil = SharedPrefUtil()
                    }
                }
            }
            App.sharedPrefUtil = SharedPrefUtil.sharedPrefUtil!!

            CoroutineScope(Dispatchers.IO.plus(scope)).launch(block = asBlock(FetchItemCoroutine(uuid, this@NetworkStatusLiveData, scope, parent, null)))
        }
    }

    /**
     * Flag 4: a String held as url with a CategoryViewModel, run by WatchedItemsByUserFetcher.
     */
    private fun fetchCategories() {
        val scope = App.scopeVar
        if (scope != null) {
            val url = context as String
            val parent = dependency as CategoryViewModel
            if (SharedPrefUtil.sharedPrefUtil == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.sharedPrefUtil == null) {
                        SharedPrefUtil.sharedPrefUtil = SharedPrefUtil()
                    }
                }
            }
            App.sharedPrefUtil = SharedPrefUtil.sharedPrefUtil!!

            // To add a request, add a flag branch in onActive and a method of this same shape:
            // cast, ensure SharedPrefUtil, copy it into App, launch.
            CoroutineScope(Dispatchers.IO.plus(scope)).launch(block = asBlock(WatchedItemsByUserFetcher(url, this@NetworkStatusLiveData, scope, parent, null)))
        }
    }

    /**
     * Flag 3: a String key with a ChannelViewModel, run by FetchWatchedMoviesJob.
     */
    private fun fetchSearch() {
        val scope = App.scopeVar
        if (scope != null) {
            val key = context as String
            val parent = dependency as ChannelViewModel
            if (SharedPrefUtil.sharedPrefUtil == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.sharedPrefUtil == null) {
                        SharedPrefUtil.sharedPrefUtil = SharedPrefUtil()
                    }
                }
            }
            App.sharedPrefUtil = SharedPrefUtil.sharedPrefUtil!!

            CoroutineScope(Dispatchers.IO.plus(scope)).launch(block = asBlock(FetchWatchedMoviesJob(key, this@NetworkStatusLiveData, scope, parent, null)))
        }
    }

    /**
     * Flag 2: a String path with a GameDetailsViewModel, run by CategoryItemsLoader.
     */
    private fun fetchProfile() {
        val scope = App.scopeVar
        if (scope != null) {
            val path = context as String
            val parent = dependency as GameDetailsViewModel
            if (SharedPrefUtil.sharedPrefUtil == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.sharedPrefUtil == null) {
                        SharedPrefUtil.sharedPrefUtil = SharedPrefUtil()
                    }
                }
            }
            App.sharedPrefUtil = SharedPrefUtil.sharedPrefUtil!!

            CoroutineScope(Dispatchers.IO.plus(scope)).launch(block = asBlock(CategoryItemsLoader(path, this@NetworkStatusLiveData, scope, parent, null)))
        }
    }

    /**
     * Flag 1: a UserDetails payload with an ErrorViewModel, run by UserDetailsSync.
     */
    private fun postUserDetails() {
        val scope = App.scopeVar
        if (scope != null) {
            val userDetails = context as UserDetails
            val parent = dependency as ErrorViewModel
            if (SharedPrefUtil.sharedPrefUtil == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.sharedPrefUtil == null) {
                        SharedPrefUtil.sharedPrefUtil = SharedPrefUtil()
                    }
                }
            }
            App.sharedPrefUtil = SharedPrefUtil.sharedPrefUtil!!

            CoroutineScope(Dispatchers.IO.plus(scope)).launch(block = asBlock(UserDetailsSync(userDetails, this@NetworkStatusLiveData, scope, parent, null)))
        }
    }

    /** A request job (a suspend lambda class) as the block launch takes (aliases.md: B9.K_2.y). */
    @Suppress("UNCHECKED_CAST")
    private fun asBlock(job: Any): suspend CoroutineScope.() -> Unit = job as suspend CoroutineScope.() -> Unit
}
