/*
 * Sends a series like or dislike when the LiveData gets its first active observer, picking one of
 * two send routines by type. Both paths need AppContext.dispatcherHolder. Each ensures the shared
 * preferences singleton exists, then launches the request on the IO dispatcher as a child of that
 * job; the request code posts the result back through setValue.
 */
package app.remote2

import retrofit2.Response
import androidx.lifecycle.LiveData
import app.core.AppContext
import app.errors2.ErrorViewModel
import app.prefs.SharedPrefUtil
import com.pellenex.freelivetv.movies.models.SeriesLikeDislike
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LikeDislikeLiveData2(val dislike: SeriesLikeDislike, val callback:ErrorViewModel, val type:Int):LiveData<Response<*>>(), RemoteSource2 {

    // The fetches deliver the response through setValue (see RemoteRepository).
    public override fun setValue(value: Response<*>?) = super.setValue(value)

    override fun onActive() {
        // Type 0 goes to seriesLikeDislikeCoroutine, and every other value goes to
        // seriesLikeDislikeSend.
        when(type){
            0->{
                submitLikeDislike()
            }
            else->{
                val job = AppContext.dispatcherHolder
                // With no holder job, nothing is sent and no value is ever set. onActive runs
                // again each time observers come back after all of them left, so each such return
                // sends the request again.
                if (job != null) {
                    // lazily create the shared preferences singleton
                    if (SharedPrefUtil.instance == null) {
                        synchronized(SharedPrefUtil::class.java) {
                            if (SharedPrefUtil.instance == null) {
                                SharedPrefUtil.instance = SharedPrefUtil()
                            }
                        }
                    }
                    AppContext.sharedPrefUtil = SharedPrefUtil.instance!!
                    // The holder job is the parent here, so cancelling it also cancels this
                    // request.
                    CoroutineScope(Dispatchers.IO + job).launch {
                        seriesLikeDislikeSend(dislike, this@LikeDislikeLiveData2, job, callback)
                    }
                }
            }

        }

    }

    private fun submitLikeDislike() {
        val job = AppContext.dispatcherHolder
        if(job!=null) {
            // lazily create the shared preferences singleton
            if (SharedPrefUtil.instance == null) {
                synchronized(SharedPrefUtil::class.java) {
                    if (SharedPrefUtil.instance == null) {
                        SharedPrefUtil.instance = SharedPrefUtil()
                    }
                }
            }
            AppContext.sharedPrefUtil = SharedPrefUtil.instance!!
            CoroutineScope(Dispatchers.IO + job).launch {
                seriesLikeDislikeCoroutine(dislike, this@LikeDislikeLiveData2, job, callback)
            }
        }
    }
}
