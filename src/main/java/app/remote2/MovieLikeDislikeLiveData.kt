/*
 * A LiveData of a Retrofit Response that starts a like or dislike request when it gains an active
 * observer. Mode 0 posts the downvote directly, and any other mode delegates to
 * likeDislikeRequest. Both paths first make sure AppContext.sharedPrefUtil is set. They then run
 * on the IO dispatcher under AppContext.dispatcherHolder, and the result handlers run on main,
 * where setting the value is allowed.
 */
package app.remote2

import retrofit2.Response
import android.util.Log
import androidx.lifecycle.LiveData
import app.core.AppContext
import app.auth.ApiClientFactory
import app.errors2.ErrorViewModel
import app.prefs.SharedPrefUtil
import com.pellenex.freelivetv.movies.models.MovieLikeDislike
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MovieLikeDislikeLiveData(private val dislike: MovieLikeDislike, private val callback: ErrorViewModel, private val mode: Int): LiveData<Response<*>>(), RemoteRepository {

    // The fetches deliver the response through setValue (see RemoteRepository).
    public override fun setValue(value: Response<*>?) = super.setValue(value)

    private fun launchLikeDislike() {
        // When dispatcherHolder is null, nothing is launched and no value is ever set.
        AppContext.dispatcherHolder?.let { dispatcherHolder ->
            val m  = dislike
            val n = callback
            // Lazily create the shared preferences helper singleton
            if (SharedPrefUtil.instance == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            // This is set before launching so that code reading AppContext.sharedPrefUtil, as the
            // request functions in this package do, finds an instance.
            AppContext.sharedPrefUtil = SharedPrefUtil.instance!!
            // The Job becomes the parent of this coroutine, so cancelling
            // AppContext.dispatcherHolder cancels the request. The same Job is also handed to the
            // response handler.
            CoroutineScope(Dispatchers.IO+dispatcherHolder).launch {
                try {
                    val apiService =
                        ApiClientFactory().apiService
                    val result = apiService.postMovieDownvote(m)

                    Log.e("Repository", "1onActive:" + result.code())

                    withContext(Dispatchers.Main){
                        result.movieDownvoteResponseHandler(this@MovieLikeDislikeLiveData, dispatcherHolder)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main){
                        e.movieLikeDislikeErrorHandler(n)
                    }
                }


            }

        }
    }

    /**
     * LiveData calls this each time the number of active observers rises from zero to one, so
     * observing again sends the request again.
     */
    override fun onActive() {
        when (mode) {
            0 -> launchLikeDislike()
            else -> {
                AppContext.dispatcherHolder?.let { dispatcherHolder ->
                    val m = dislike
                    val n = callback
                    // Lazily create the shared preferences helper singleton
                    if (SharedPrefUtil.instance == null) {
                        synchronized(SharedPrefUtil::class.java) {
                            if (SharedPrefUtil.instance == null) {
                                SharedPrefUtil.instance = SharedPrefUtil()
                            }
                        }
                    }
                    AppContext.sharedPrefUtil = SharedPrefUtil.instance!!
                    CoroutineScope(Dispatchers.IO+dispatcherHolder).launch {
                        likeDislikeRequest(m, this@MovieLikeDislikeLiveData, dispatcherHolder, n)
                    }
                }
            }
        }
    }

}
