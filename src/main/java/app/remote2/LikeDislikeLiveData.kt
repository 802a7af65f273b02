/*
 * A LiveData that sends a vote request for a PostLikeDislike on the IO dispatcher once it gains an
 * active observer, running under the shared job AppContext.b, and posts the result back through
 * setValue. When mode is 0, postPostDownvote runs inline in launchSync, and any other mode hands
 * off to likeDislikeJob2. Both paths first make sure the SharedPrefUtil singleton exists and store
 * it in AppContext.sharedPrefUtil. Both do nothing while AppContext.b is null. Errors on the
 * launchSync path go to remoteCallErrorDispatcher on the main thread.
 */
package app.remote2

import retrofit2.Response
import app.core.AppContext
import android.util.Log
import app.auth.ApiClientFactory
import app.postdetails.callbacks.PostDetailsViewModel
import app.prefs.SharedPrefUtil
import androidx.lifecycle.LiveData
import com.pellenex.freelivetv.movies.models.PostLikeDislike
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LikeDislikeLiveData(
    private val dislike: PostLikeDislike,
    private val callback: PostDetailsViewModel,
    private val mode: Int
) :
    LiveData<Response<*>>() {

    // The fetches deliver the response through setValue (see RemoteRepository).
    public override fun setValue(value: Response<*>?) = super.setValue(value)


    /**
     * onActive runs each time the active observer count goes from zero to one, so every
     * reactivation launches a fresh request.
     */
    override fun onActive() {

        when (mode) {
            0 -> {
               launchSync()
               return
            }
            else -> {

                val b = AppContext.b
                if (b != null) {
                    // lazily create the shared preferences helper
                    if (SharedPrefUtil.instance == null) {
                        // The second null check under the lock stops two threads that both saw
                        // null from each creating an instance.
                        synchronized(SharedPrefUtil::class.java) {
                            if (SharedPrefUtil.instance == null) {
                                SharedPrefUtil.instance = SharedPrefUtil()
                            }
                        }
                    }
                    AppContext.sharedPrefUtil = SharedPrefUtil.instance!!
                    b.let {
                        // Adding b to the context makes the coroutine a child of that job, so
                        // cancelling b also cancels this request.
                        CoroutineScope(Dispatchers.IO + it).launch {
                            likeDislikeJob2(
                                dislike = dislike,
                                instance = this@LikeDislikeLiveData,
                                job = b,
                                callback = callback
                            )

                        }
                    }
                }
            }
        }

    }

    private fun launchSync() {
       val b = AppContext.b
        if (b != null) {
            // lazily create the shared preferences helper
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.sharedPrefUtil = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + b).launch {
                try {

                    val responseBody = ApiClientFactory().apiService
                        .postPostDownvote(
                            dislike
                        )
                    // Logs the HTTP status code at error level before delivery.
                    Log.e("Repository", "1onActive:" + responseBody.code())
                    withContext(Dispatchers.Main)
                    {
                        responseDeliveryTask(this@LikeDislikeLiveData, responseBody, b)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main)
                    {
                        remoteCallErrorDispatcher(e, callback)
                    }
                }
            }
        }
    }

}
